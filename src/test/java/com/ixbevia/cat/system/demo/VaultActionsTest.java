package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.file.db.PrivacyFileDao;
import app.file.db.PrivacyFileInfo;

/** What a vault list does with its files: delete, export back, open in another app, and the selection's details. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public final class VaultActionsTest {
    DeviceMedia media;
    File red;
    File blue;
    File notes;

    @Before
    public void deviceWithFiles() throws Exception {
        VaultTest.empty();
        media = DeviceMedia.install();
        red = media.add("DCIM/red.png", DeviceMedia.png(0xffff0000), 1, 1_700_000_000L);
        blue = media.add("DCIM/blue.png", DeviceMedia.png(0xff0000ff), 1, 1_700_000_060L);
        notes = media.add("Download/notes.txt", "shopping list".getBytes(), 0, 1_700_000_120L);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The photo list with both images added; the first tile (the newest, blue) checked in selection mode. */
    static FileManagerActivity photosWithFirstChecked() throws InterruptedException {
        MainActivity main = VaultTest.tools();
        FileManagerActivity photos = VaultTest.openList(main, VaultTest.toolkit(main).getBinding().photoCard);
        VaultTest.addFromDevice(photos, 2);
        Screens.until(() -> photos.getAdapter().items.size() == 2);
        RecyclerView list = photos.getBinding().list;
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(com.ixbevia.cat.system.demo.R.id.item_selected).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return photos;
    }

    static void confirm() {
        // Its buttons are wired once it has shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delete the checked file after confirming: it leaves the list, the disk and the database; the other stays. */
    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        FileManagerActivity photos = photosWithFirstChecked();
        PrivacyFileInfo gone = (PrivacyFileInfo) photos.getAdapter().getSelectedItems().get(0);
        assertEquals(blue.getAbsolutePath(), gone.fileOriginPath);
        File vaultCopy = new File(gone.filePath);
        assertTrue(vaultCopy.isFile());
        photos.getBinding().sectionOne.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(VaultTest.dialogTexts(ask).contains(photos.getString(2131951916, photos.getString(2131951934))));
        confirm();
        Screens.until(() -> photos.getAdapter().items.size() == 1);
        assertTrue(!vaultCopy.exists());
        assertEquals(List.of(red.getAbsolutePath()), VaultTest.originPaths(photos.getAdapter().items));
        // The database keeps only the other file: a restart lists one photo.
        VaultTest.restart();
        MainActivity again = VaultTest.tools();
        Screens.until(() -> VaultTest.toolkit(again).getBinding().otherCount.getText().length() > 0);
        assertEquals(again.getString(2131951914, 1), VaultTest.toolkit(again).getBinding().photoCount.getText().toString());
        assertEquals(red.getAbsolutePath(), PrivacyFileDao.photoFiles.get(0).fileOriginPath);
    }

    /** Export the checked file: it is copied back to the path it came from, with its time, and handed to the media scanner. */
    @Test
    public void exportPutsTheFileBackWhereItCameFrom() throws Exception {
        FileManagerActivity photos = photosWithFirstChecked();
        byte[] content = java.nio.file.Files.readAllBytes(blue.toPath());
        // The user had removed the original from the phone after hiding it.
        assertTrue(blue.delete());
        photos.getBinding().sectionFour.performClick();
        confirm();
        // The copy goes back; the media scanner is then asked to index it (Robolectric's scanner records the
        // request but never reports completion, so the list stays in selection mode here).
        Screens.until(() -> org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(blue.getAbsolutePath()));
        assertTrue(java.util.Arrays.equals(content, java.nio.file.Files.readAllBytes(blue.toPath())));
        assertEquals(1_700_000_060_000L, blue.lastModified());
        // The vault keeps its copy.
        assertEquals(2, photos.getAdapter().items.size());
    }

    /** A note changed on the phone and added again: its vault copy takes the new text, and the list keeps one row for it. */
    @Test
    public void aChangedFileAddedAgainReplacesItsVaultCopy() throws Exception {
        MainActivity main = VaultTest.tools();
        FileManagerActivity documents = VaultTest.openList(main, VaultTest.toolkit(main).getBinding().documentCard);
        VaultTest.addFromDevice(documents, 1);
        Screens.until(() -> documents.getAdapter().items.size() == 2);
        File vaultCopy = new File(((PrivacyFileInfo) documents.getAdapter().items.get(1)).filePath);
        media.add("Download/notes.txt", "shopping list, eggs".getBytes(), 0, 1_700_000_500L);
        VaultTest.addFromDevice(documents, 1, (View) documents.selectAllTextHolder.getValue());
        Screens.until(() -> ((PrivacyFileInfo) documents.getAdapter().items.get(1)).originDate == 1_700_000_500_000L);
        assertEquals("shopping list, eggs", new String(java.nio.file.Files.readAllBytes(vaultCopy.toPath())));
        assertEquals(List.of(notes.getAbsolutePath()), VaultTest.originPaths(documents.getAdapter().items));
    }

    /** An APK is kept under an extra suffix (so it no longer looks like an APK); exported, it gets its own name back. */
    @Test
    public void exportedAppGetsItsNameBack() throws Exception {
        File apk = DeviceMedia.install().add("Download/tool.apk", "not really an app".getBytes(), 0, 1_700_000_180L);
        MainActivity main = VaultTest.tools();
        FileManagerActivity apps = VaultTest.openList(main, VaultTest.toolkit(main).getBinding().appCard);
        VaultTest.addFromDevice(apps, 1);
        Screens.until(() -> apps.getAdapter().items.size() == 2);
        PrivacyFileInfo kept = (PrivacyFileInfo) apps.getAdapter().items.get(1);
        assertTrue(kept.filePath.endsWith(".apk.privacy-hidden.apk-privacy-suffix"));
        assertTrue(apk.delete());
        RecyclerView list = apps.getBinding().list;
        list.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).findViewById(com.ixbevia.cat.system.demo.R.id.item_selected).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        apps.getBinding().sectionFour.performClick();
        confirm();
        Screens.until(() -> org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(apk.getAbsolutePath()));
        assertEquals("not really an app", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
    }

    /** Tapping a photo opens the previewer: the pager shows it, the header names it, and paging moves the header along. */
    @Test
    public void aPhotoOpensInThePreviewer() throws Exception {
        MainActivity main = VaultTest.tools();
        FileManagerActivity photos = VaultTest.openList(main, VaultTest.toolkit(main).getBinding().photoCard);
        VaultTest.addFromDevice(photos, 2);
        Screens.until(() -> photos.getAdapter().items.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.getBinding().list.getChildAt(0).performClick();
        Intent open = shadowOf(photos).getNextStartedActivity();
        com.flyjingfish.openimagelib.OpenImageActivity viewer =
                org.robolectric.Robolectric.buildActivity(com.flyjingfish.openimagelib.OpenImageActivity.class, open).setup().get();
        Screens.until(() -> "blue.png".contentEquals(((android.widget.TextView) viewer.findViewById(com.ixbevia.cat.system.demo.R.id.tv_name)).getText()));
        assertEquals(0, viewer.pager.getCurrentItem());
        assertTrue(Screens.texts(viewer).containsAll(List.of("blue.png", "2023-11-14 ")));
        // The page shows the image itself; a tap on it slides the header in.
        Screens.until(() -> viewer.getSupportFragmentManager().findFragmentByTag("f0") != null);
        android.widget.ImageView page = (android.widget.ImageView) viewer.getSupportFragmentManager().findFragmentByTag("f0").getView();
        Screens.until(() -> page.getDrawable() != null);
        page.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.png(viewer, "vault-preview");
        viewer.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("red.png", ((android.widget.TextView) viewer.findViewById(com.ixbevia.cat.system.demo.R.id.tv_name)).getText().toString());
    }

    /** In selection mode the previewer shows a check box and the thumbnail strip; checking there counts in the list. */
    @Test
    public void checkingInThePreviewerSelectsInTheList() throws Exception {
        FileManagerActivity photos = photosWithFirstChecked();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.getBinding().list.getChildAt(1).performClick();
        Intent open = shadowOf(photos).getNextStartedActivity();
        com.flyjingfish.openimagelib.OpenImageActivity viewer =
                org.robolectric.Robolectric.buildActivity(com.flyjingfish.openimagelib.OpenImageActivity.class, open).setup().get();
        android.widget.TextView name = viewer.findViewById(com.ixbevia.cat.system.demo.R.id.tv_name);
        Screens.until(() -> "red.png".contentEquals(name.getText()));
        android.widget.CheckBox box = viewer.findViewById(com.ixbevia.cat.system.demo.R.id.preview_check);
        RecyclerView strip = viewer.findViewById(com.ixbevia.cat.system.demo.R.id.preview_thumbnails);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(!box.isChecked());
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, photos.getAdapter().getSelectedItems().size());
        assertEquals(photos.getString(2131951930, 2), photos.getBinding().titleBar.getCenterText().getText().toString());
    }

    /** Tapping a video opens the previewer on its video page, whose player plays the vault's copy of the video. */
    @Test
    public void aVideoPlaysOnItsPage() throws Exception {
        java.util.concurrent.atomic.AtomicInteger decoded = h264Decoder();
        DeviceMedia.install().add("Movies/clip.mp4", mp4(5), 3, 1_700_000_200L);
        MainActivity main = VaultTest.tools();
        FileManagerActivity videos = VaultTest.openList(main, VaultTest.toolkit(main).getBinding().videoCard);
        VaultTest.addFromDevice(videos, 1);
        Screens.until(() -> videos.getAdapter().items.size() == 1);
        String vaultCopy = ((PrivacyFileInfo) videos.getAdapter().items.get(0)).filePath;
        frameReader(vaultCopy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        videos.getBinding().list.getChildAt(0).performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.flyjingfish.openimagelib.OpenImageActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.flyjingfish.openimagelib.OpenImageActivity.class, open).setup();
        com.flyjingfish.openimagelib.OpenImageActivity viewer = screen.get();
        Screens.until(() -> viewer.getSupportFragmentManager().findFragmentByTag("f0") != null);
        androidx.fragment.app.Fragment page = viewer.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(page instanceof app.file.list.VideoPreviewFragment);
        assertTrue(page.getView().findViewById(com.ixbevia.cat.system.demo.R.id.preview_video_player)
                instanceof com.ixbevia.cat.system.demo.ui.act.file.FilePreviewVideoPlayer);
        assertEquals("clip.mp4", ((android.widget.TextView) viewer.findViewById(com.ixbevia.cat.system.demo.R.id.tv_name)).getText().toString());
        // Once the cover is shown and the previewer has opened, the page's player plays through its decoder.
        String key = ((app.file.list.VideoPreviewFragment) page).videoKey;
        java.util.function.Supplier<tv.danmaku.ijk.media.player.IMediaPlayer> decoder = () -> {
            app.scale.view.ExoPlayerHolder holder = app.scale.view.PlayerManager.players.get(key);
            return holder == null || holder.playerManager == null ? null : holder.playerManager.getMediaPlayer();
        };
        java.util.function.BooleanSupplier playing = () -> decoder.get() != null && decoder.get().isPlaying() && decoded.get() > 0;
        for (int i = 0; i < 1000 && !playing.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue(playing.getAsBoolean());
        assertEquals(vaultCopy, decoder.get().getDataSource());
        // Loaded, the page shows its start button, which pauses and plays the video.
        assertEquals(View.VISIBLE, ((app.file.list.VideoPreviewFragment) page).player.getStartButton().getVisibility());
        screen.pause().stop().destroy();
        assertTrue(!app.scale.view.PlayerManager.players.containsKey(key));
    }

    /**
     * The phone's H.264 decoder: Robolectric's MediaCodec, which hands each frame back as a 16x16 picture
     * (blank) and counts it.
     */
    private static java.util.concurrent.atomic.AtomicInteger h264Decoder() {
        java.util.concurrent.atomic.AtomicInteger frames = new java.util.concurrent.atomic.AtomicInteger();
        android.media.MediaFormat format = new android.media.MediaFormat();
        format.setString(android.media.MediaFormat.KEY_MIME, "video/avc");
        android.media.MediaCodecInfo.CodecProfileLevel baseline = new android.media.MediaCodecInfo.CodecProfileLevel();
        baseline.profile = android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        baseline.level = android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel1;
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName("device.avc.decoder").setIsEncoder(false).setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                        .newBuilder().setMediaFormat(format).setIsEncoder(false).setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[]{baseline})
                        .setColorFormats(new int[]{android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("device.avc.decoder", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 384, (in, out) -> {
            if (in.hasRemaining()) {
                frames.incrementAndGet();
            }
            in.position(in.limit());
            out.put(new byte[Math.min(384, out.remaining())]);
        }));
        return frames;
    }

    /**
     * The phone's frame reader: Robolectric's MediaMetadataRetriever, which knows a file it is handed by
     * descriptor under the file's path; this video's first frame is a red 16x16 picture, as encoded.
     */
    private static void frameReader(String path) throws java.io.IOException {
        org.robolectric.shadows.util.DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                java.lang.reflect.Field number = java.io.FileDescriptor.class.getDeclaredField("fd");
                number.setAccessible(true);
                return java.nio.file.Files.readSymbolicLink(java.nio.file.Paths.get("/proc/self/fd/" + number.getInt(fd))).toString();
            } catch (ReflectiveOperationException | java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(0xffff0000);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(new File(path).getCanonicalPath(), -1, red);
    }

    /**
     * A real H.264 video in an MP4 file: 16x16 pixels, one frame a second. Each frame is an IDR picture of one
     * macroblock sent uncoded (I_PCM), red.
     */
    private static byte[] mp4(int frames) {
        // Baseline profile, level 1; SPS fields: ids 0, 16 frame numbers, POC type 0 (16 values), 1 reference frame,
        // 1x1 macroblocks, frames only, direct 8x8, no cropping, no VUI. PPS: ids 0, CAVLC, one slice group,
        // defaults, deblocking control present.
        byte[] sps = cat(new byte[]{0x67, 0x42, 0x00, 0x0A}, bits("1 1 1 1 010 0 1 1 1 1 0 0 1"));
        byte[] pps = cat(new byte[]{0x68}, bits("1 1 0 0 1 1 1 0 00 1 1 1 1 0 0 1"));
        java.io.ByteArrayOutputStream samples = new java.io.ByteArrayOutputStream();
        int sampleSize = 0;
        for (int i = 0; i < frames; i++) {
            // Slice header: first macroblock 0, I slice, PPS 0, frame 0, idr_pic_id alternating (successive IDR
            // pictures differ), POC 0, no marking, QP delta 0, no deblocking; then mb_type I_PCM, alignment,
            // 256 luma and 2x64 chroma samples, the stop bit.
            byte[] nal = cat(new byte[]{0x65}, bits("1 0001000 1 0000 " + (i % 2 == 0 ? "1" : "010") + " 0000 0 0 1 010 000011010"),
                    fill(256, 81), fill(64, 90), fill(64, 240), new byte[]{(byte) 0x80});
            sampleSize = 4 + nal.length;
            samples.writeBytes(cat(ints(nal.length), nal));
        }
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0x200), "isomavc1".getBytes());
        byte[] mdat = box("mdat", samples.toByteArray());
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] avc1 = box("avc1", new byte[6], shorts(1), new byte[16], shorts(16, 16), ints(0x480000, 0x480000, 0), shorts(1),
                new byte[32], shorts(24, -1), box("avcC", new byte[]{1, 0x42, 0x00, 0x0A, (byte) 0xFF, (byte) 0xE1},
                        shorts(sps.length), sps, new byte[]{1}, shorts(pps.length), pps));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), avc1), box("stts", ints(0, 1, frames, 1)),
                box("stsc", ints(0, 1, 1, frames, 1)), box("stsz", ints(0, sampleSize, frames)),
                box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("vmhd", ints(1), new byte[8]), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1, frames), shorts(0x55C4, 0)),
                box("hdlr", ints(0, 0), "vide".getBytes(), new byte[13]), minf);
        byte[] trak = box("trak", box("tkhd", ints(3, 0, 0, 1, 0, frames, 0, 0), new byte[8], matrix, ints(16 << 16, 16 << 16)), mdia);
        byte[] moov = box("moov", box("mvhd", ints(0, 0, 0, 1, frames, 0x10000), shorts(0x100), new byte[10], matrix, new byte[24], ints(2)), trak);
        return cat(ftyp, mdat, moov);
    }

    /** An MP4 box: its size, its type, then its content. */
    private static byte[] box(String type, byte[]... content) {
        byte[] body = cat(content);
        return cat(ints(8 + body.length), type.getBytes(), body);
    }

    private static byte[] cat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    private static byte[] ints(int... values) {
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(4 * values.length);
        for (int value : values) {
            out.putInt(value);
        }
        return out.array();
    }

    private static byte[] shorts(int... values) {
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(2 * values.length);
        for (int value : values) {
            out.putShort((short) value);
        }
        return out.array();
    }

    private static byte[] fill(int length, int value) {
        byte[] out = new byte[length];
        java.util.Arrays.fill(out, (byte) value);
        return out;
    }

    /** Bits written as 0s and 1s (spaces between fields), packed into bytes, the last one padded with 0s. */
    private static byte[] bits(String fields) {
        String bits = fields.replace(" ", "");
        byte[] out = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                out[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return out;
    }

    /** A document opens in an outside viewer: a view intent with the vault file's content URI from the app's FileProvider. */
    @Test
    public void aDocumentOpensInAnOutsideViewer() throws Exception {
        MainActivity main = VaultTest.tools();
        FileManagerActivity documents = VaultTest.openList(main, VaultTest.toolkit(main).getBinding().documentCard);
        VaultTest.addFromDevice(documents, 1);
        Screens.until(() -> documents.getAdapter().items.size() == 2);
        PrivacyFileInfo file = (PrivacyFileInfo) documents.getAdapter().items.get(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        documents.getBinding().list.getChildAt(1).performClick();
        Intent view = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("files.com.black.cat.system.demo.authorities", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI names the vault copy under the provider's vault folder.
        assertEquals("/vault/" + file.filePath.substring(app.runtime.ViewUtils.privacyDir().getPath().length() + 1),
                view.getData().getPath());
    }

    /** The details of a selection: how many files and their size together. */
    @Test
    public void selectionDetailsShowCountAndSize() throws Exception {
        FileManagerActivity photos = photosWithFirstChecked();
        photos.getBinding().sectionTwo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String size = android.text.format.Formatter.formatFileSize(photos, blue.length());
        assertTrue(VaultTest.dialogTexts(dialog).contains(photos.getString(2131951919, 1, size)));
    }
}
