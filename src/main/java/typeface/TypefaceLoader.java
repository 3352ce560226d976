package typeface;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

/** Bridges downloadable-font requests to resource font callbacks. */
public final class TypefaceLoader {

    private TypefaceLoader() {
    }

    /** Passes a font request's outcome to the resource FontCallback it was made for. */
    public static final class CallbackAdapter extends FontsContractCompat.FontRequestCallback {
        /** May be null: then outcomes are dropped. */
        public final ResourcesCompat.FontCallback fontCallback;

        public CallbackAdapter(ResourcesCompat.FontCallback fontCallback) {
            this.fontCallback = fontCallback;
        }

        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            if (fontCallback != null) {
                fontCallback.onFontRetrieved(typeface);
            }
        }

        @Override
        public void onTypefaceRequestFailed(int reason) {
            if (fontCallback != null) {
                fontCallback.onFontRetrievalFailed(reason);
            }
        }
    }
}
