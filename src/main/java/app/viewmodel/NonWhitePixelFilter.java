package app.viewmodel;

/** Palette filter that leaves out pure white pixels. */
public final class NonWhitePixelFilter implements androidx.palette.graphics.Palette.Filter {
    /**
     * Only exact opaque white is rejected. Near-white shades still pass.
     */
    @Override
    public final boolean isAllowed(int rgb, float[] hsl) {
        return rgb != android.graphics.Color.parseColor("#FFFFFF");
    }
}
