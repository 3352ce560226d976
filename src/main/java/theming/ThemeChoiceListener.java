package theming;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;

import dynamic.DynamicTheme;

/**
 * Handles a pick in the theme chooser: 0 system colours (or the plain theme without Material You),
 * 1 light, 2 dark, 3 black (OLED). Saves it, applies the night mode, closes the dialog and
 * recreates the activity so the theme takes effect.
 */
public final class ThemeChoiceListener implements DialogInterface.OnClickListener {
    private final ThemePreferences preferences;
    private final Context context;

    public ThemeChoiceListener(ThemePreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 1:
                preferences.themeMode = 0;
                preferences.nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case 2:
                preferences.themeMode = 0;
                preferences.nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            case 3:
                // Black is a dark theme.
                preferences.themeMode = 1;
                preferences.nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            default:
                preferences.themeMode = DynamicTheme.isAvailable() ? 2 : 0;
                preferences.nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;
        }
        preferences.save();
        AppCompatDelegate.setDefaultNightMode(preferences.nightMode);
        dialog.dismiss();
        if (context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }
}
