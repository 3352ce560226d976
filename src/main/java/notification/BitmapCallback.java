package notification;

import android.graphics.Bitmap;

/** Gets the cover loaded for the media notification; null when there is none. */
public interface BitmapCallback {
    void onCoverBitmap(Bitmap bitmap);
}
