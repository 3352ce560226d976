/*
 * Bundles what an image source needs: a content query, a source factory, a content resolver and
 * the image header parsers, all fixed at construction.
 */
package app.image2;

import app.source.DefaultSourceFactory;
import app.source.SourceFactory;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageSourceContext {
    public final ContentQuery query;
    public final SourceFactory sourceFactory;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> imageHeaderParsers;

    /**
     * The list is stored by reference and never copied, so later changes the caller makes to it
     * show through imageHeaderParsers.
     */
    public ImageSourceContext(ArrayList arrayList, ContentQuery contentQuery, DefaultSourceFactory sourceFactory, ContentResolver contentResolver) {
        this.query = contentQuery;
        this.sourceFactory = sourceFactory;
        this.contentResolver = contentResolver;
        this.imageHeaderParsers = arrayList;
    }
}
