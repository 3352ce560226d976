package com.ixbevia.cat.system.demo;

import android.app.Application;
import android.content.Context;

import app.ui.FontHelper;

import com.tencent.mmkv.MMKV;

/**
 * The application: holds the process-wide instance and sets up the stores before any screen runs.
 */
public final class App extends Application {
    public static App instance;

    /** The application context, for callers that need a Context but no Application. */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // The key/value stores are read by the first screen, so they are opened first.
        MMKV.initialize(this);
        // The font helper throws until the UI library is given the application.
        FontHelper.application = this;
    }
}
