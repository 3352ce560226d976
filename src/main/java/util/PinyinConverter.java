package util;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Spells Chinese characters in pinyin (without tone marks) so names can be searched and indexed
 * by Latin letters. Uses the platform transliterator (API 29+); below that, text is returned as
 * it is.
 */
public final class PinyinConverter {
    private static volatile PinyinConverter instance;

    private final Transliterator transliterator;

    private PinyinConverter() {
        Transliterator created = null;
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                created = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (RuntimeException e) {
                // No transliteration data on this device: names are compared as written.
                created = null;
            }
        }
        transliterator = created;
    }

    public static PinyinConverter getInstance() {
        if (instance == null) {
            synchronized (PinyinConverter.class) {
                if (instance == null) {
                    instance = new PinyinConverter();
                }
            }
        }
        return instance;
    }

    /** The text with each Chinese character replaced by its pinyin, e.g. "微信" gives "wei xin". */
    public String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (transliterator == null) {
            return text;
        }
        return transliterator.transliterate(text).toLowerCase(Locale.ROOT);
    }
}
