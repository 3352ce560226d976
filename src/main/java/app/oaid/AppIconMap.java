package app.oaid;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The launcher icons the user can switch to, by tag, in the order the chooser lists them. Each
 * tag names an icon resource; the app's own launcher icon (mipmap 2131755008) is the one the
 * chooser labels "china", every other icon is labelled "other".
 */
public final class AppIconMap {
    private static final Map<String, Integer> ICONS;

    static {
        LinkedHashMap<String, Integer> icons = new LinkedHashMap<>();
        icons.put("china", 2131755008);
        // A disguise: the launcher entry shows a calculator, as the lock screen is one.
        icons.put("calculator", com.ixbevia.cat.system.demo.R.drawable.ic_icon_calculator);
        ICONS = Collections.unmodifiableMap(icons);
    }

    private AppIconMap() {
    }

    public static Map<String, Integer> getIcons() {
        return ICONS;
    }
}
