/*
 * Fills one playlist row from a song record: title, cover loaded by Glide from the file path,
 * artist and duration, with fallback text for missing values. A row is styled as now playing only
 * while the player is actually playing and the song's key matches currentSong's id; all other rows
 * get the default colours.
 */
package app.music;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.bumptech.glide.Glide;

import com.ixbevia.cat.system.demo.R;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.bind.PlaylistItemBinding;
import app.oaid.FileKeyHelper;
import app.runtime.ViewUtils;
import androidx.viewbinding.ViewBinding;

public final class PlaylistViewHolder extends BaseRecyclerViewHolder<PrivacySongInfo, PlaylistItemBinding, PlaylistAdapter> {
    @Override
    public final void bind(int position, Object obj) {
        PrivacySongInfo song = (PrivacySongInfo) obj;
        PlaylistItemBinding viewBinding = (PlaylistItemBinding) this.binding;
        TextView titleView = viewBinding.txtTitle;
        String title = song.title;
        // A null or empty title falls back to the file name.
        if (title == null || title.length() == 0) {
            title = song.fileName;
        }
        titleView.setText(title);

        ImageView imgCover = viewBinding.imgCover;
        Glide.with(imgCover).load(song.filePath).placeholder(R.drawable.img_song_cover).into(imgCover);

        MusicPlayerController.INSTANCE.getClass();

        String filePath = song.filePath;
        // The row is matched by the key FileKeyHelper computes from the file path, compared with
        // currentSong.songId.
        String key = FileKeyHelper.getKey(filePath);
        boolean isCurrent;
        Player player;
        // This needs both a known current song and a playing player, so while paused no row is
        // styled as current.
        if (MusicPlayerController.currentSong != null && (player = MusicPlayerController.player) != null && player.isPlaying()) {
            isCurrent = key.equals(MusicPlayerController.currentSong.songId);
        } else {
            isCurrent = false;
        }
        TextView artistView = viewBinding.txtSubtitle;
        TextView durationView = viewBinding.txtDuration;
        ImageView playingIcon = viewBinding.indicatorDot;
        if (!isCurrent) {
            // Non-current rows reset every style that the current branch sets, because holders are
            // reused for other positions.
            playingIcon.setImageDrawable(null);
            viewBinding.indicatorContainer.setVisibility(View.GONE);
            titleView.setTextColor(Color.parseColor("#000000"));
            int parseColor = Color.parseColor("#bbbbb9");
            artistView.setTextColor(parseColor);
            durationView.setTextColor(parseColor);
            artistView.setAlpha(1.0f);
            durationView.setAlpha(1.0f);
        } else {
            viewBinding.indicatorContainer.setVisibility(View.VISIBLE);
            Glide.with(playingIcon).load(R.drawable.ic_now_playing).into(playingIcon);
            // The current row uses the app's primary colour throughout, with subtitle and duration
            // at 0.6 alpha.
            int color = this.itemView.getContext().getColor(R.color.primary);
            titleView.setTextColor(color);
            artistView.setTextColor(color);
            durationView.setTextColor(color);
            artistView.setAlpha(0.6f);
            durationView.setAlpha(0.6f);
        }
        String artist = song.artist;
        if (artist == null || artist.length() == 0) {
            // A missing artist shows the placeholder text instead of an empty line.
            artist = "未知";
        }
        artistView.setText(artist);

        Long length = song.duration;
        // A null duration, or one that formats to an empty string, shows the same placeholder.
        String durationText = length != null ? ViewUtils.formatDuration(length) : null;
        if (durationText == null || durationText.length() == 0) {
            durationText = "未知";
        }
        durationView.setText(durationText);
    }

    public PlaylistViewHolder(ViewBinding binding, BaseRecyclerAdapter adapter) {
        super(binding, adapter);
    }
}
