package card;

/**
 * The padding a card leaves around its content for a shadow of the given size, as cardview
 * computes it for its pre-Lollipop shadow drawable.
 */
public final class ShadowPaddingCalculator {
    // The shadow is drawn taller than it is wide, so it looks lit from above.
    private static final float SHADOW_MULTIPLIER = 1.5f;
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private ShadowPaddingCalculator() {
    }

    /** With corner overlap prevented, the part of a rounded corner outside the content is added. */
    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
