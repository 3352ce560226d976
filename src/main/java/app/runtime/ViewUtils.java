package app.runtime;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixbevia.cat.system.demo.App;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * View-side helpers shared by the file vault and the music player: image loading, the vault
 * directory, durations and the cover animation.
 */
public final class ViewUtils {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private ViewUtils() {
    }

    /**
     * Directory that holds the vault's files, each under its original path plus a name suffix.
     */
    public static File privacyDir() {
        File dir = new File(App.context.getFilesDir(), "privacy");
        dir.mkdirs();
        return dir;
    }

    /**
     * Prefix stripped from a vault path to get back the original path: the vault directory itself,
     * since vault paths are built as privacyDir() + original path + suffix.
     */
    public static File getStorageDir() {
        return privacyDir();
    }

    /**
     * "m:ss" below an hour, "h:mm:ss" from an hour up; the argument is in milliseconds.
     */
    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Endless clockwise turn of the view, one turn per duration; the caller starts it.
     */
    public static ObjectAnimator createAnimator(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * Image or video file (Glide takes a video's first frame) with rounded corners of radiusDp.
     */
    public static void loadImage(ImageView view, String path, int placeholder, int radiusDp) {
        Glide.with(view).load(new File(path)).placeholder(placeholder).error(placeholder)
                .transform(new RoundedCorners(dpToPx(view, radiusDp))).into(view);
    }

    /**
     * Cover art embedded in an audio file; the placeholder stands in when there is none.
     */
    public static void load(ImageView view, String path, int placeholder, int radiusDp) {
        byte[] picture = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            picture = retriever.getEmbeddedPicture();
        } catch (RuntimeException e) {
            // Unreadable or missing file: fall back to the placeholder.
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        Glide.with(view).load(picture).placeholder(placeholder).error(placeholder)
                .transform(new RoundedCorners(dpToPx(view, radiusDp))).into(view);
    }

    /**
     * Icon of the APK at path, read from the archive itself since it is not installed.
     */
    public static void loadAppIcon(ImageView view, String path, int placeholder, int radiusDp) {
        PackageManager pm = view.getContext().getPackageManager();
        Drawable icon = null;
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info != null && info.applicationInfo != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Resources are looked up through these paths, which the archive parse leaves unset.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            icon = appInfo.loadIcon(pm);
        }
        Glide.with(view).load(icon).placeholder(placeholder).error(placeholder)
                .transform(new RoundedCorners(dpToPx(view, radiusDp))).into(view);
    }

    /**
     * EXIF data of a content:// uri, an android_asset url or a plain file path; an unreadable
     * source gives an empty set, so every attribute reads as its default.
     */
    public static ExifInterface readExif(Context context, String path) {
        try {
            return openExif(context, path);
        } catch (IOException e) {
            try {
                return new ExifInterface(new ByteArrayInputStream(new byte[0]));
            } catch (IOException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
    }

    private static ExifInterface openExif(Context context, String path) throws IOException {
        if (path.startsWith("content://")) {
            try (InputStream in = context.getContentResolver().openInputStream(android.net.Uri.parse(path))) {
                if (in == null) {
                    throw new IOException("Cannot open " + path);
                }
                return new ExifInterface(in);
            }
        }
        if (path.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                return new ExifInterface(in);
            }
        }
        return new ExifInterface(path);
    }

    private static int dpToPx(View view, int dp) {
        // RoundedCorners needs a radius above zero.
        return Math.max(1, Math.round(dp * view.getResources().getDisplayMetrics().density));
    }
}
