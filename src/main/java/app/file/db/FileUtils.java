/*
 * Holds a shared timestamp formatter and a helper that returns the extension of a path.
 */
package app.file.db;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class   FileUtils {
    /**
     * Gives a 19-character text whose first 11 characters are the date plus the following space,
     * which PrivacyFileInfo.getDateText relies on.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    // Lower-cased text after the last '.' of the path
    public static final String getExtension(final String path) {

        final String substring;
        final int length = path.length();
        // With no '.', lastIndexOf returns -1, so the whole path comes back lower-cased. A
        // trailing '.' gives an empty string, and a null path throws.
        substring = path.substring(path.lastIndexOf(".") + 1, length).toLowerCase(Locale.CHINA);
        return substring;
    }
}
