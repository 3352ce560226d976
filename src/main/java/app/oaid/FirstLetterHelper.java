package app.oaid;

import java.util.Locale;

import kotlin.Pair;

import util.PinyinConverter;

/**
 * Index letter of a name for the A-Z side bar: first is "A".."Z" (from the pinyin of a Chinese
 * name), or "#" for anything else; second is the name's pinyin.
 */
public final class FirstLetterHelper {
    private FirstLetterHelper() {
    }

    public static Pair<String, String> parse(String name) {
        String pinyin = PinyinConverter.getInstance().toPinyin(name).trim();
        String letter = "#";
        if (!pinyin.isEmpty()) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                letter = String.valueOf(first).toUpperCase(Locale.ROOT);
            }
        }
        return new Pair<>(letter, pinyin);
    }
}
