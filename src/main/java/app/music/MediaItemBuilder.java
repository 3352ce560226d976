/*
 * Turns a stored song record into a Media3 MediaItem for the player. The song id becomes the media
 * id and is also put in the metadata extras under "media_id", where MusicPlayerController reads it
 * back. The file path is exposed as a content URI through a FileProvider.
 */
package app.music;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import com.ixbevia.cat.system.demo.App;

import java.io.File;

public final class MediaItemBuilder {
    public static final MediaItem toMediaItem(PrivacySongInfo privacySongInfo) {
        String mediaId = privacySongInfo.songId;
        Bundle bundle = new Bundle();
        bundle.putString("media_id", mediaId);
        // A song without an id throws NullPointerException here, before any URI or item is built.
        mediaId.getClass();
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        Uri contentUri = FileProvider.getUriForFile(App.instance, "files.com.black.cat.system.demo.authorities", new File(privacySongInfo.filePath));
        MediaMetadata metadata = new MediaMetadata.Builder().setExtras(bundle).build();
        return new MediaItem.Builder().setMediaId(mediaId).setUri(contentUri).setMediaMetadata(metadata).build();
    }
}
