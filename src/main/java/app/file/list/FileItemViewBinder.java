/*
 * Binds one file row of the file list. It sets the name, date and size, then picks an icon based
 * on the file type or extension. It restores the checkbox state from the item and wires the
 * checkbox, row and item-view click handlers. It sets the visibility of the checkbox and row for
 * the adapter's mode. For audio rows outside header mode, it shows a playing indicator when
 * MusicPlayerController is playing this file.
 */
package app.file.list;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.ixbevia.cat.system.demo.App;
import com.bumptech.glide.Glide;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.file.db.FileUtils;
import app.file.db.PrivacyFileInfo;
import app.music.MusicPlayerController;
import app.oaid.FileKeyHelper;
import app.runtime.ViewUtils;
import app.view.ViewHelper;
import ui.binding.FileItemBinding;

import java.util.Date;

public final class FileItemViewBinder extends BaseRecyclerViewHolder<PrivacyFileInfo, FileItemBinding, FileListAdapter> {
    public FileItemViewBinder(androidx.viewbinding.ViewBinding viewBinding, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(viewBinding, baseRecyclerAdapter);
    }

    @Override
    public void bind(int i, Object v) {
        PrivacyFileInfo privacyFileInfo = (PrivacyFileInfo) v;
        FileItemBinding fileItemBinding = binding;
        // The old listener is removed before setChecked further down. Otherwise a recycled holder
        // would report the new item's restored state to the listener built for the previous item.
        fileItemBinding.checkBox.setOnCheckedChangeListener(null);

        fileItemBinding.nameText.setText(privacyFileInfo.fileName);

        // originDate is treated as epoch milliseconds and formatted with the shared dateFormat
        // from FileUtils.
        String format = FileUtils.dateFormat.format(new Date(privacyFileInfo.originDate));
        fileItemBinding.dateText.setText(format);

        // The size is formatted with the application context, so the units follow the device
        // locale. For example, 1536000 bytes shows as about 1.5 MB.
        String formatFileSize = Formatter.formatFileSize(App.instance, privacyFileInfo.originSize);
        fileItemBinding.sizeText.setText(formatFileSize);

        String path = privacyFileInfo.filePath;
        // Photos, videos and audio load a thumbnail from the file path through Glide. App packages
        // use ViewUtils.loadImage, and every other type gets a fixed icon chosen by extension.
        switch (privacyFileInfo.fileType) {
            case "type_photo":
            case "type_video":
            case "type_audio":

                ImageView imgView = fileItemBinding.iconView;
                Glide.with(imgView).load(path).placeholder(2131231263).into(imgView);


                break;
            case "type_app":

                ViewUtils.loadImage(fileItemBinding.iconView, privacyFileInfo.filePath, 0, 28);
                break;

            default:
                // The extension comes from the item's lazyValue. Matching is exact, so an
                // uppercase "PDF" falls to the default icon.
                String ext = (String) privacyFileInfo.lazyValue.getValue();
                //pdf,xlsx,xls,docx,doc,pptx,ppt,xml,json,txt,zip
                switch (ext) {
                    case "pdf":
                        fileItemBinding.iconView.setImageResource(2131231264);
                        break;
                    case "xlsx":
                    case "xls":
                        fileItemBinding.iconView.setImageResource(2131231262);
                        break;
                    case "docx":
                    case "doc":
                        fileItemBinding.iconView.setImageResource(2131231267);
                        break;
                    case "pptx":
                    case "ppt":
                        fileItemBinding.iconView.setImageResource(2131231265);
                        break;
                    case "xml":
                    case "json":
                    case "txt":
                        fileItemBinding.iconView.setImageResource(2131231266);
                        break;
                    case "zip":

                        fileItemBinding.iconView.setImageResource(2131231268);
                        break;
                    // Any other extension, including an empty one, gets the same icon that serves
                    // as the placeholder for thumbnails.
                    default:
                        fileItemBinding.iconView.setImageResource(2131231263);
                        break;
                }
        }

        // The item's paused field holds the checked state of the row.
        boolean checked = privacyFileInfo.paused;
        fileItemBinding.checkBox.setChecked(checked);
        FileListAdapter fileListAdapter = adapter;
        // Listeners are attached only when the adapter has one set, and only after setChecked, so
        // restoring the state does not fire a selection event.
        if (fileListAdapter.selectionListener != null) {
            fileItemBinding.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, privacyFileInfo, i, 0));
        }
        if (fileListAdapter.itemClickListener != null) {
            fileItemBinding.root.setOnClickListener(new ItemClickListener(this, privacyFileInfo, i));
        }
        FileItemClickListener fileItemClickListener = new FileItemClickListener(privacyFileInfo, this);
        itemView.setOnClickListener(fileItemClickListener);
        // The integers used here are View constants: 0 is VISIBLE and 8 is GONE. When selectable
        // is false, both the row root and the checkbox are made visible. When it is true, the
        // checkbox shows only in upperFragmentMode.
        boolean selectable = fileListAdapter.selectable;
        if (!selectable) {
            fileItemBinding.root.setVisibility(0);
            fileItemBinding.checkBox.setVisibility(0);
        } else {
            boolean upperFragmentMode = fileListAdapter.upperFragmentMode;
            if (upperFragmentMode) {
                fileItemBinding.checkBox.setVisibility(0);
            } else {
                fileItemBinding.checkBox.setVisibility(8);
            }
            fileItemBinding.root.setVisibility(View.GONE);
        }
        View playingIndicator = fileItemBinding.playingIndicator;
        ImageView playButton = fileItemBinding.playButton;
        // The play button and indicator are cleared unless this is an audio row and the adapter is
        // not in header mode. This also resets a recycled holder that last showed a playing track.
        if (fileListAdapter.showHeader || !ViewHelper.equalsNullSafe(privacyFileInfo.fileType, "type_audio")) {
            playButton.setImageDrawable(null);
            playingIndicator.setVisibility(View.GONE);
            return;
        }

        // The file's key is compared with the current song's id, so a file counts as playing only
        // if FileKeyHelper gives the same key the player stored.
        String keyOf = FileKeyHelper.getKey(path);
        // Playing only when the player runs and its current item is this file
        androidx.media3.common.Player player;
        boolean playing;
        if (MusicPlayerController.currentSong != null && (player = MusicPlayerController.player) != null && player.isPlaying()) {
            playing = keyOf.equals(MusicPlayerController.currentSong.songId);
        } else {
            playing = false;
        }
        if (playing) {
            playingIndicator.setVisibility(View.VISIBLE);
            Glide.with(playButton).load(2131231530).into(playButton);
            return;
        }
        playButton.setImageDrawable(null);
        playingIndicator.setVisibility(View.GONE);
    }


}
