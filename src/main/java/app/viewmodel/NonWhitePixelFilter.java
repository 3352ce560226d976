package app.viewmodel;

/** Palette filter that leaves out pure white pixels. */
public final class NonWhitePixelFilter implements y2.b_2.c_2 {
    /**
     * Only exact opaque white is rejected. Near-white shades still pass.
     */
    @Override
    public final boolean a(float[] hsl, int rgb) {
        return rgb != android.graphics.Color.parseColor("#FFFFFF");
    }
}
