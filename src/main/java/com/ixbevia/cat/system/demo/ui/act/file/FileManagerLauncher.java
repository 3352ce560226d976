/*
 * Starts FileManagerActivity from any context, passing the screen title and the file type as
 * string extras.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import android.content.Context;
import android.content.Intent;

public final class FileManagerLauncher {
    public static final void start(Context context, String title, String type) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra("arg_view_file_type",type);
        intent.putExtra("arg_view_title",title);
        context.startActivity(intent);
    }
}
