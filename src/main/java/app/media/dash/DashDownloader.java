package app.media.dash;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.offline.SegmentDownloader;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Downloads every chunk of every format of every stream element in a manifest parsed by
 * SsManifestParser.
 */
public final class DashDownloader extends SegmentDownloader<SsManifest> {
    
    public DashDownloader(
            MediaItem mediaItem,
            CacheDataSource.Factory cacheDataSourceFactory,
            Executor executor) {
        super(withManifestUri(mediaItem), new SsManifestParser(), cacheDataSourceFactory, executor);
    }
    
    // Not usable without a media item: construction always fails, as before.
    public DashDownloader() {
        this(noMediaItem(), null, null);
    }

    private static MediaItem noMediaItem() {
        throw new UnsupportedOperationException("DashDownloader needs a media item");
    }
    
    // Appends "Manifest" to the item's URI when its path names an .ism/.isml without it.
    private static MediaItem withManifestUri(MediaItem mediaItem) {
        // getClass() makes a missing local configuration fail at once with a NullPointerException.
        mediaItem.localConfiguration.getClass();
        return mediaItem.buildUpon().setUri(Util.fixSmoothStreamingIsmManifestUri(mediaItem.localConfiguration.uri)).build();
    }
    
    @Override
    protected final List<SegmentDownloader.Segment> getSegments(DataSource dataSource, SsManifest ssManifest, boolean removing) {
        ArrayList<SegmentDownloader.Segment> streamKeys = new ArrayList<>();
        // Makes one segment per format and chunk pair. For example, 2 formats with 10 chunks give
        // 20 segments, each timed by its chunk's start time.
        for (SsManifest.StreamElement adaptationSet : ssManifest.streamElements) {
            for (int i2 = 0; i2 < adaptationSet.formats.length; i2++) {
                for (int i3 = 0; i3 < adaptationSet.chunkCount; i3++) {
                    streamKeys.add(new SegmentDownloader.Segment(adaptationSet.getStartTimeUs(i3),
                            new DataSpec(adaptationSet.buildRequestUri(i2, i3))));
                }
            }
        }
        return streamKeys;
    }
    
}
