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
    File red;
    File blue;
    File notes;

    @Before
    public void deviceWithFiles() throws Exception {
        VaultTest.empty();
        DeviceMedia media = DeviceMedia.install();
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

    /** Tapping a video opens the previewer on its video page, with the player. */
    @Test
    public void aVideoOpensOnItsPlayerPage() throws Exception {
        DeviceMedia.install().add("Movies/clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, 3, 1_700_000_200L);
        MainActivity main = VaultTest.tools();
        FileManagerActivity videos = VaultTest.openList(main, VaultTest.toolkit(main).getBinding().videoCard);
        VaultTest.addFromDevice(videos, 1);
        Screens.until(() -> videos.getAdapter().items.size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        videos.getBinding().list.getChildAt(0).performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        com.flyjingfish.openimagelib.OpenImageActivity viewer =
                org.robolectric.Robolectric.buildActivity(com.flyjingfish.openimagelib.OpenImageActivity.class, open).setup().get();
        Screens.until(() -> viewer.getSupportFragmentManager().findFragmentByTag("f0") != null);
        androidx.fragment.app.Fragment page = viewer.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(page instanceof app.file.list.VideoPreviewFragment);
        assertTrue(page.getView().findViewById(com.ixbevia.cat.system.demo.R.id.preview_video_player)
                instanceof com.ixbevia.cat.system.demo.ui.act.file.FilePreviewVideoPlayer);
        assertEquals("clip.mp4", ((android.widget.TextView) viewer.findViewById(com.ixbevia.cat.system.demo.R.id.tv_name)).getText().toString());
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
