package app.file.list;

import android.content.Context;
import android.content.Intent;

import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import java.util.ArrayList;

import app.file.db.PrivacyFileInfo;

/**
 * Hands file lists between the vault list and the file picker without putting them in intents,
 * which could not carry large lists.
 */
public final class FilePickerIntents {
    /** Vault items of the opening list, so the picker can leave out files already hidden. */
    public static ArrayList<PrivacyFileInfo> cachedItems;
    /** Files the user picked; the vault list copies and clears it when the picker returns. */
    public static final ArrayList<PrivacyFileInfo> items = new ArrayList<>();

    private FilePickerIntents() {
    }

    /** Opens the picker for a single APK file, e.g. a plugin to install. */
    public static Intent createFileSelectIntent(Context context) {
        Intent intent = new Intent(context, FileSelectActivity.class);
        intent.putExtra("type_arg_multiple_choice", false);
        intent.putExtra("type_arg_file_type", "type_app");
        return intent;
    }
}
