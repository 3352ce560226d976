package app.file.list;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.ixbevia.cat.system.demo.App;

/**
 * Glide loader of an APK file's app icon: the archive at the path is parsed and its icon read,
 * as the file picker reads the label. Plain paths and vault copies of APKs both qualify.
 */
public final class ApkFileLoaderFactory implements ModelLoader<String, Drawable> {

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull String path, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(path), new IconFetcher(path));
    }

    @Override
    public boolean handles(@NonNull String path) {
        return path.endsWith(".apk") || path.endsWith(".apk-privacy-suffix");
    }

    /** Reads the icon off the main thread, where Glide calls loadData. */
    private static final class IconFetcher implements DataFetcher<Drawable> {
        private final String path;

        IconFetcher(String path) {
            this.path = path;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
            PackageManager packageManager = App.instance.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
            ApplicationInfo applicationInfo = packageInfo == null ? null : packageInfo.applicationInfo;
            if (applicationInfo == null) {
                callback.onLoadFailed(new IllegalArgumentException("Not an APK: " + path));
                return;
            }
            // The icon is read from the archive only when both source paths point at it.
            applicationInfo.sourceDir = path;
            applicationInfo.publicSourceDir = path;
            callback.onDataReady(applicationInfo.loadIcon(packageManager));
        }

        @Override
        public void cleanup() {
            // Nothing is held open between loadData and here.
        }

        @Override
        public void cancel() {
            // The read is one blocking call; there is nothing to interrupt.
        }

        @NonNull
        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
