package notification;

import android.graphics.Bitmap;

/** The media notification's picture slot. */
public interface MediaNotifier {
    /** Shows bitmap (null clears it) at the given slot. */
    void setImage(Bitmap bitmap, int slot);
}
