// Stand-in for emoji2's FontRequestEmojiCompatConfig metadata loader (package-private in the served library), with the members a merged runnable uses.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** Emoji configuration whose metadata comes from a downloadable font. */
public class g_2 {
    private g_2() {
    }

    /** Loads the emoji font named by a font request and reports the result to its callback once. */
    public static class b_2 {
        public final Context a;
        public final FontRequest request;
        public final FontRequestEmojiCompatConfig.FontProviderHelper c;
        /** Guards {@link #h}. */
        public final Object d = new Object();
        /** Null when nothing waits for the result any more. */
        public EmojiCompat.MetadataRepoLoaderCallback h;

        public b_2(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper helper,
                EmojiCompat.MetadataRepoLoaderCallback callback) {
            this.a = context.getApplicationContext();
            this.request = request;
            this.c = helper;
            this.h = callback;
        }

        /** The font the provider returned for the request; its result code says whether it can be used. */
        public FontsContractCompat.FontInfo d() {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = c.fetchFonts(a, request);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("provider not found", e);
            }
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** Drops the callback, so a late result reaches nobody. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
