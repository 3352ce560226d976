package app.task2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/** Builds the intent that opens a finished download in the app that handles its type. */
public final class Navigator {
    public static final Navigator instance = new Navigator();

    /** The app's FileProvider (manifest), so the viewer may read the file. */
    private static final String AUTHORITY = "files.com.black.cat.system.demo.authorities";

    private Navigator() {
    }

    public Intent buildIntent(Context context, DownloadTask job) {
        File file = new File(job.info.filePath);
        String mime = job.info.mimeType;
        // Without a type from the server, the file's extension decides it.
        if (mime == null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException outsideSharedFolder) {
            // The provider shares only its own folder; a download saved elsewhere goes as a file uri.
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
