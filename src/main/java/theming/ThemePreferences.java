package theming;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The chosen theme, kept in the default shared preferences. themeMode: 0 plain, 1 black (OLED),
 * 2 system colours (Material You). nightMode uses AppCompatDelegate's values: 1 light, 2 dark,
 * -1 follow the system.
 */
public final class ThemePreferences {
    private static final String KEY_THEME_MODE = "theme_mode";
    private static final String KEY_NIGHT_MODE = "night_mode";

    private final SharedPreferences prefs;
    public int themeMode;
    public int nightMode;

    public ThemePreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        themeMode = prefs.getInt(KEY_THEME_MODE, 0);
        nightMode = prefs.getInt(KEY_NIGHT_MODE, -1);
    }

    /** Writes both values back. */
    public void save() {
        prefs.edit().putInt(KEY_THEME_MODE, themeMode).putInt(KEY_NIGHT_MODE, nightMode).apply();
    }
}
