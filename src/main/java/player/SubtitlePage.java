package player;

import android.view.View;

/** A page that shows the current subtitle, with a hint shown while there is none yet. */
public final class SubtitlePage {
    public final View hintView;
    public final View subtitleView;
    public final SubtitleSource source;

    public SubtitlePage(View hintView, View subtitleView, SubtitleSource source) {
        this.hintView = hintView;
        this.subtitleView = subtitleView;
        this.source = source;
    }
}
