/*
 * Downloads a media item described by an SsManifest. The constructor adjusts the item's URI so it
 * points at the manifest. getStreamKeys expands the parsed manifest into one segment for each
 * format and chunk of every stream element. The parser, cache data source factory and executor are
 * handed to SegmentDownloader.
 */
package app.media.dash;

import android.net.Uri;

import androidx.media3.common.h_2;

import cache.CacheDataSource;

import datasource.DataSpec;

import mediautil.Util;

import offline.Manifest;
import offline.SegmentDownloader;

import smoothstreaming.SsManifest;
import smoothstreaming.SsManifestParser;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

public final class DashDownloader extends SegmentDownloader<SsManifest> {
    
    public DashDownloader(
            h_2      mediaItem,
            CacheDataSource.Factory cacheDataSourceFactory,
            Executor executor) {
        // withManifestUri runs before the superclass sees the item, because its result is an
        // argument to super.
        super(withManifestUri(mediaItem), new SsManifestParser(), cacheDataSourceFactory, executor);
    }
    
    public DashDownloader() {
        super(null, null, null, null);
        if (true) {
            throw null;
        }
    }
    
    // Appends "Manifest" to the item's URI when its path does not already name the manifest.
    private static h_2 withManifestUri(h_2 mediaItem) {
        androidx.media3.common.h_2.b_2 localConfiguration = mediaItem.a();
        h_2.g_2 localConfiguration2 = mediaItem.b;
        // getClass() makes a null mediaItem.b throw NullPointerException here.
        localConfiguration2.getClass();
        Uri uri = localConfiguration2.a;
        String str;
        if ((str = uri.getPath()) != null) {
            Matcher matcher = Util.manifestPattern.matcher(str);
            // Only a path that matches manifestPattern with group 1 absent is extended. A null
            // path, a non-matching path, or one where group 1 matched keeps the URI unchanged.
            if (matcher.matches() && matcher.group(1) == null) {
                uri = Uri.withAppendedPath(uri, "Manifest");
            }
        }
        // The possibly updated URI goes into the copy obtained from mediaItem.a(), and a new item
        // is built from it.
        localConfiguration.b = uri;
        return localConfiguration.a();
    }
    
    @Override
    public final ArrayList getStreamKeys(CacheDataSource dataSource, Manifest manifest, boolean removing) {
        SsManifest ssManifest = (SsManifest) manifest;
        ArrayList<SegmentDownloader.Segment> streamKeys = new ArrayList<>();
        // For example, two stream elements, each with 3 formats and 10 chunks, give 2 x 3 x 10 =
        // 60 segments. Each segment starts at its chunk's start time and requests the URI built
        // from the format and chunk indexes.
        for (SsManifest.StreamElement adaptationSet : ssManifest.streamElements) {
            for (int i2 = 0; i2 < adaptationSet.formats.length; i2++) {
                for (int i3 = 0; i3 < adaptationSet.chunkCount; i3++) {
                    streamKeys.add(new SegmentDownloader.Segment(adaptationSet.chunkStartTimesUs[i3],
                            new DataSpec(adaptationSet.buildRequestUri(i2, i3))));
                }
            }
        }
        // The removing flag does not change the list returned.
        return streamKeys;
    }
    
}
