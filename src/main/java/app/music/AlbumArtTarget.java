package app.music;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;

import display.ScreenSize;
import engine.DiskCacheStrategy;
import request.RequestOptions;
import target.ImageTarget;
import transform.StackBlurTransformation;
import transformation.MultiTransformation;

/**
 * Takes the decoded cover bitmap. Success feeds both the blurred background and the cover view;
 * failure shows a bundled fallback image.
 */
public final class AlbumArtTarget extends ImageTarget<Bitmap> {
    public final MusicPlayerActivity activity;

    public AlbumArtTarget(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        MusicPlayerActivity musicPlayerActivity = this.activity;
        // The same bitmap is run through both blur transformations and sized to the screen, then
        // loaded into the activity's background target.
        com.bumptech.glide.l_2 requestBuilder = (com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) com.bumptech.glide.b_2.e(musicPlayerActivity.getBinding().imgBackground).m().D(bitmap).a(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.b)).k(musicPlayerActivity.getBinding().imgBackground.getDrawable())).s(new MultiTransformation<>(new BlurTransformation(ScreenSize.width(), ScreenSize.height()), new StackBlurTransformation(50, 3)), true)).i(ScreenSize.width(), ScreenSize.height());
        requestBuilder.A(musicPlayerActivity.backgroundTarget, requestBuilder);
        // The cover view gets the unblurred bitmap.
        musicPlayerActivity.getBinding().imgCover.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        MusicPlayerActivity musicPlayerActivity = this.activity;
        // The activity's failure handler runs before the cover falls back to the resource.
        MusicPlayerActivity.onCoverLoadFailed(musicPlayerActivity);
        musicPlayerActivity.getBinding().imgCover.setImageResource(2131755008);
    }

    /**
     * Nothing to release; the views keep their last image.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
