/*
 * Handles a tap on a file row and routes it by file type. Audio rows sync the shared music
 * player's queue with the audio files in the list, seek to the tapped song and open the player
 * screen with a shared-element transition. Photo and video rows open a full-screen gallery over
 * the whole list, starting at the tapped row. Any other file goes to an outside app through a
 * content URI. Taps within 500 ms of the previous accepted tap are dropped.
 */
package app.file.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.media3.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import app.config.DebugConfig;
import app.context.AppContextHolder;
import app.file.db.PrivacyFileInfo;
import app.music.MediaItemBuilder;
import app.music.MusicPlayerController;
import app.music.PrivacySongInfo;
import app.oaid.FileKeyHelper;
import com.flyjingfish.openimagelib.OpenImage;
import android.app.ActivityOptions;
import app.view.ViewHelper;
import ui.binding.FileItemBinding;

public final class FileItemClickListener implements View.OnClickListener { public FileItemClickListener(PrivacyFileInfo fileItem, FileItemViewBinder holder) { this.fileItem = fileItem; this.holder = holder; }
@Override
public final void onClick(View view) {
if (SystemClock.uptimeMillis() - lastClickTime <= 500) return;
lastClickTime = SystemClock.uptimeMillis();
if (ViewHelper.equalsNullSafe(fileItem.fileType, "type_audio")) {
FileListAdapter adapter = (FileListAdapter) holder.adapter;
// Adapters built with showHeader true ignore audio taps entirely: no queue change, no seek, no
// player screen.
if (adapter.showHeader) return;
MusicPlayerController controller = MusicPlayerController.INSTANCE;
ArrayList dataList = adapter.items;
// The queue rebuild and the playlist copy run under the controller's monitor, so other code that
// synchronizes on the same instance sees them as one step.
synchronized (controller) {

 // With no player yet the queue is left alone, but the seek and the player screen below still run.
 if (MusicPlayerController.player != null) {

 ArrayList<MediaItem> newList = new ArrayList<>();
 ArrayList songs = new ArrayList();

 Iterator iterator = dataList.iterator();

 // Only audio rows are collected, in list order; each becomes a song record keyed by its path plus
 // a matching MediaItem, so newList and songs stay index-aligned.
 while (iterator.hasNext()) {
 Object next = iterator.next();
 PrivacyFileInfo fileInfo = (PrivacyFileInfo) next;
 if (ViewHelper.equalsNullSafe(fileInfo.fileType, "type_audio")) {
 PrivacySongInfo songInfo = new PrivacySongInfo(fileInfo.filePath, fileInfo.fileName, FileKeyHelper.getKey(fileInfo.filePath), fileInfo.musicTitle, fileInfo.musicArtist, fileInfo.duration);
 MediaItem mediaItem = MediaItemBuilder.toMediaItem(songInfo);
 newList.add(mediaItem);

 songs.add(songInfo);
 }
 }

 ArrayList currentList = MusicPlayerController.playlist;
 // Replace the player's queue only when the audio list changed.
 if (currentList.size() != songs.size() || !currentList.containsAll(songs)) {

 // Example: 3 saved songs against 4 audio rows differ by size and force a rebuild, while the same
 // 3 songs in another order pass containsAll and keep the queue. The player is stopped, then given
 // the new items with resetPosition false, and the saved playlist is overwritten to match.
 MusicPlayerController.player.stop();

 MusicPlayerController.player.setMediaItems(newList, false);

 currentList.clear();
 currentList.addAll(songs);
 MusicPlayerController.savePlaylist();
 }
 }
}
synchronized (controller) {
// The seek uses the same path-derived key given to each song record, so it looks up the tapped
// file in the queue just built.
controller.seekToMedia(FileKeyHelper.getKey(fileItem.filePath));
}
Intent intent = new Intent(holder.itemView.getContext(), MusicPlayerActivity.class);
intent.putExtra("filePath", fileItem.filePath);
// The transition animates the row's pw1 image into the player screen's view named share_image; the
// cast requires the row's context to be an Activity.
Bundle options = ActivityOptions.makeSceneTransitionAnimation((Activity) holder.itemView.getContext(), ((FileItemBinding) holder.binding).pw1, "share_image").toBundle();
((Activity) holder.itemView.getContext()).startActivity(intent, options);
return;
}
if (ViewHelper.equalsNullSafe(fileItem.fileType, "type_photo") || ViewHelper.equalsNullSafe(fileItem.fileType, "type_video")) {
FileListAdapter adapter = (FileListAdapter) holder.adapter;
Bundle parameters = new Bundle();
parameters.putBoolean("file_preview_upper_fragment_mode", adapter.upperFragmentMode);
OpenImage specialImageShowBuilder = OpenImage.with(holder.itemView.getContext());

// The row's parent is cast to RecyclerView, so the row must be a direct child of the list.
specialImageShowBuilder.recyclerView = (RecyclerView) holder.itemView.getParent();
specialImageShowBuilder.holderFactory = PreviewHolderFactory.INSTANCE;
specialImageShowBuilder.scaleType = ImageView.ScaleType.CENTER_CROP;
specialImageShowBuilder.keepScaleType = true;

// Every adapter item, headers and other files included, goes into the gallery, so the tapped row's
// adapter position indexes the same list for both clickPosition and showPosition.
specialImageShowBuilder.images.addAll(adapter.items);

specialImageShowBuilder.clickPosition = specialImageShowBuilder.showPosition = holder.getAdapterPosition();
VideoPreviewFactory imageProviderImpl = new VideoPreviewFactory();
// A fresh random key on each tap ties this gallery to its own VideoPreviewFactory in the loader.
specialImageShowBuilder.dataKey = UUID.randomUUID().toString();
com.flyjingfish.openimagelib.ImageLoadUtils imageDataLoader = com.flyjingfish.openimagelib.ImageLoadUtils.getInstance();
String key = specialImageShowBuilder.dataKey;
imageDataLoader.setVideoFragmentCreate(key, imageProviderImpl);
// The adapter's upperFragmentMode reaches the upper-layer fragment through the parameters bundle.
specialImageShowBuilder.setUpperLayerFragmentCreate(new ViewHelper(2), parameters);
specialImageShowBuilder.themeRes = 2132018533;
specialImageShowBuilder.show();
return;
}
// Files of any other type go to openFile, with the suffix taken from the item's lazily computed
// value.
openFile(fileItem.filePath, (String) fileItem.lazyValue.getValue(), holder.itemView.getContext());
}
public final PrivacyFileInfo fileItem;
public final FileItemViewBinder holder;
public long lastClickTime;

/**
 * Builds an ACTION_VIEW intent for the file through the app's FileProvider authority, with the
 * MIME type looked up from the suffix; an unknown suffix yields a null type. NEW_TASK lets any
 * Context start it, and the read grant lets the receiving app open the content URI. Any Throwable,
 * such as a path outside the provider's roots or no app for the intent, ends in a stack trace and
 * a toast.
 */
public static void openFile(String path, String suffix, Context context) { try {
String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
Intent intent = new Intent(Intent.ACTION_VIEW);
intent.addCategory(Intent.CATEGORY_DEFAULT);
intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
File file = new File(path);
Uri uri = FileProvider.getUriForFile(context, "files.com.black.cat.system.demo.authorities", file);
intent.setDataAndType(uri, mime);
context.startActivity(intent);
} catch (Throwable e) {
e.printStackTrace();
DebugConfig.showToast(AppContextHolder.get().getResources().getString(R.string.no_apps_support));
}
}
}
