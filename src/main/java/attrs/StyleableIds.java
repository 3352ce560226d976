/*
 * Holds one fixed array of five attribute resource ids, filled once when the class loads.
 */
package attrs;

public final class StyleableIds {
    public static final int[] attrIds;

    static {
        attrIds = new int[] {
                16843071,
                16843072,
                2130969406,
                2130969407,
                2130969870,
        };
    }
}
