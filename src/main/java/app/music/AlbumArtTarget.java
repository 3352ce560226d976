/*
 * Takes a bitmap loaded by Glide for the music player screen and shows it in two places: as is in
 * the cover view, and blurred and stretched to screen size in the background view. If loading
 * fails, it calls the activity's loadCover and puts a fixed image resource in the cover view.
 * Clearing does nothing.
 */
package app.music;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import display.ScreenUtil;
import transform.StackBlurTransformation;

public final class AlbumArtTarget extends CustomTarget<Bitmap> {
    public final MusicPlayerActivity activity;

    public AlbumArtTarget(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        MusicPlayerActivity musicPlayerActivity = this.activity;
        // A second Glide request works on the bitmap already in memory, so the disk cache is off.
        // The current background drawable is the placeholder, so the old background stays until
        // the new blur is ready. Both blur passes run in order at screen width and height.
        Glide.with(musicPlayerActivity.getBinding().backgroundImage).asBitmap().load(bitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).placeholder(musicPlayerActivity.getBinding().backgroundImage.getDrawable()).transform(new MultiTransformation<>(new BlurTransformation(ScreenUtil.width(), ScreenUtil.height()), new StackBlurTransformation(50, 3))).override(ScreenUtil.width(), ScreenUtil.height()).into(musicPlayerActivity.getBinding().backgroundImage);
        // The cover gets the original bitmap, without blur or resizing.
        musicPlayerActivity.getBinding().cover.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        MusicPlayerActivity musicPlayerActivity = this.activity;
        MusicPlayerActivity.loadCover(musicPlayerActivity);
        musicPlayerActivity.getBinding().cover.setImageResource(2131755008);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
