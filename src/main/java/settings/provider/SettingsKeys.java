/*
 * Answers whether a key is one of the setting names declared as public static final String
 * constants on Settings.System. The names are gathered once by reflection into a set held through
 * a SoftReference. The set may be reclaimed under memory pressure and is then rebuilt on the next
 * call under a class-level lock.
 */
package settings.provider;

import android.provider.Settings;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public final class SettingsKeys {

    /**
     * Set to hold the keys of settings that are in the `Settings.System` class.
     */
    public static SoftReference<Set<String>> keysCache;

    /**
     * Checks if a given key corresponds to a setting defined in `Settings.System`.
     *
     * @param key The setting key to check.
     * @return `true` if the key matches a system setting, `false` otherwise.
     */
    public static boolean isSystemSetting(String key) {
        Set<String> keys = null;

        // double check
        if (keysCache != null) {
            keys = keysCache.get();
        }

        if (keys == null) {
            synchronized (SettingsKeys.class) {
                // Checked again inside the lock because another thread may have built the set
                // while this one waited.
                if (keysCache != null) {
                    keys = keysCache.get();
                }
                if (keys == null) {
                    // If reflection fails partway, whatever was collected is still cached, so
                    // lookups answer from that partial set until it is reclaimed.
                    keys = new HashSet<>();
                    try {
                        // Iterate over all the fields in the Settings.System class
                        Field[] allFields = Settings.System.class.getDeclaredFields();
                        if (allFields != null) {
                            for (Field field : allFields) {
                                // Only public static final String constants
                                if ((field.getModifiers() & Modifier.PUBLIC) != 0 &&
                                        (field.getModifiers() & Modifier.STATIC) != 0 &&
                                        (field.getModifiers() & Modifier.FINAL) != 0 &&
                                        field.getType() == String.class) {
                                    // Add the field value to the set of keys
                                    keys.add((String) field.get(null));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    keysCache = new SoftReference<>(keys);
                }
            }
        }

        // Matching is exact and case-sensitive against the constant values.
        return keys.contains(key);
    }
}
