package theming;

import com.ixbevia.cat.system.demo.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The style applied for each themeMode of {@link ThemePreferences}. The app has one theme style;
 * the light, dark and black variants come from the night mode, so every mode maps to it.
 */
public final class Themes {
    public static final Map<Integer, Integer> styles;

    static {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, R.style.AppTheme);
        map.put(1, R.style.AppTheme);
        map.put(2, R.style.AppTheme);
        styles = Collections.unmodifiableMap(map);
    }

    private Themes() {
    }
}
