/*
 * Holds one shared int array containing a single fixed attribute identifier.
 */
package app.scale.view;

public final class Attrs {
    public static final int[] themeAttrs = new int[] { 2130969489 };
}
