package app.music;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.media3.common.StreamKey;
import androidx.media3.common.h_2;
import androidx.media3.common.i_2;

import com.ixbevia.cat.system.demo.App;

import java.io.File;
import java.util.Collections;
import java.util.List;

import collect.ServiceRequest;
import util.Assertions;

public final class MediaItemBuilder {
    /**
     * The song id becomes the media id. It is also stored under "media_id" in the metadata extras,
     * where onMediaMetadataChanged reads it back.
     */
    public static final h_2 toMediaItem(PrivacySongInfo privacySongInfo) {
        String mediaId = privacySongInfo.id;
        Bundle bundle = new Bundle();
        bundle.putString("media_id", mediaId);

        h_2.c_2.a_2 builder = new h_2.c_2.a_2();
        h_2.e_2.a_2 builder2 = new h_2.e_2.a_2();
        List<StreamKey> emptyList = Collections.emptyList();
        ServiceRequest request = ServiceRequest.EMPTY;
        h_2.f_2.a_2 builder3 = new h_2.f_2.a_2();
        h_2.h_3 defaultValue = h_2.h_3.d;
        // Throws NullPointerException when the song has no id.
        mediaId.getClass();
        // The file must lie under a path shared by this FileProvider authority, or getUriForFile
        // throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(App.instance, "files.com.black.cat.system.demo.authorities", new File(privacySongInfo.filePath));

        i_2.a_2 metadataBuilder = new i_2.a_2();
        metadataBuilder.H = bundle;
        i_2 metadata = new i_2(metadataBuilder);
        Assertions.checkState(builder2.b == null || builder2.a != null);

        h_2.g_2 localConfiguration = null;
        if (contentUri != null) {
            localConfiguration = new h_2.g_2(contentUri, null, builder2.a != null ? new h_2.e_2(builder2) : null, null, emptyList, null, request, null, -9223372036854775807L);
        }
        return new h_2(mediaId, new h_2.d_2(builder), localConfiguration, new h_2.f_2(builder3), metadata, defaultValue);
    }
}
