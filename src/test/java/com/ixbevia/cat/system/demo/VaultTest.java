package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixbevia.cat.system.demo.ui.act.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.view.View;


import android.widget.TextView;

import app.file.db.PrivacyFileDao;
import app.file.db.PrivacyFileInfo;
import com.ixbevia.cat.system.demo.ui.act.CalcActivity;
import com.ixbevia.cat.system.demo.ui.act.ChangeAppIconActivity;
import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;
import com.ixbevia.cat.system.demo.ui.act.file.db.GlobalDataBase;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import ui.binding.LayoutToolkitBinding;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import app.file.list.ToolkitFragment;
import app.runtime.ViewUtils;

/** The file vault from the tools page: counts, its database, the per-type lists and adding files from the device. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public final class VaultTest {
    /** Screens opened by a test, closed by a restart. */
    static final List<org.robolectric.android.controller.ActivityController<?>> OPEN = new ArrayList<>();

    /** A restart: the open screens close, and the new process starts with no lists loaded. */
    static void restart() {
        for (org.robolectric.android.controller.ActivityController<?> screen : OPEN) {
            screen.pause().stop().destroy();
        }
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idle();
        forgetLists();
    }

    static MainActivity tools() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        OPEN.add(screen);
        MainActivity main = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getBinding().tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The page wires its cards once the vault's lists have loaded.
        Screens.until(() -> toolkit(main).getBinding().otherCount.getText().length() > 0);
        return main;
    }

    static ToolkitFragment toolkit(MainActivity main) {
        return (ToolkitFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
    }

    /** The user adds two images and a document from the device; the dashboard counts them and the photo list shows both under their date. */
    @Test
    public void addImagesAndADocumentFromTheDevice() throws Exception {
        DeviceMedia media = DeviceMedia.install();
        long day = 1_700_000_000L;
        File red = media.add("DCIM/red.png", DeviceMedia.png(0xffff0000), 1, day);
        File blue = media.add("DCIM/blue.png", DeviceMedia.png(0xff0000ff), 1, day + 60);
        File notes = media.add("Download/notes.txt", "shopping list".getBytes(), 0, day + 120);
        // The user has given the app all-files access.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = tools();
        ToolkitFragment page = toolkit(main);
        Screens.until(() -> page.getBinding().photoCount.getText().length() > 0);

        FileManagerActivity photos = openList(main, page.getBinding().photoCard);
        assertTrue(Screens.texts(photos).contains(photos.getString(2131951927)));
        addFromDevice(photos, 2);
        // The photo grid: newest first, no date rows between tiles; the first-run guide points at a tile.
        Screens.until(() -> photos.getAdapter().items.size() == 2);
        assertEquals(List.of(blue.getAbsolutePath(), red.getAbsolutePath()), originPaths(photos.getAdapter().items));
        File vaultCopy = new File(((PrivacyFileInfo) photos.getAdapter().items.get(0)).filePath);
        assertTrue(vaultCopy.isFile() && vaultCopy.getPath().startsWith(ViewUtils.privacyDir().getPath()));
        assertEquals(blue.length(), vaultCopy.length());
        assertTrue(Screens.texts(photos).stream().anyMatch(t -> t.startsWith("\u957f\u6309\u6b64\u5904")));
        Screens.png(photos, "vault-photos");

        FileManagerActivity documents = openList(main, page.getBinding().documentCard);
        addFromDevice(documents, 1);
        // Other types list under a date row.
        Screens.until(() -> documents.getAdapter().items.size() == 2);
        PrivacyFileInfo header = (PrivacyFileInfo) documents.getAdapter().items.get(0);
        assertTrue(header.isUnset());
        assertEquals(notes.getAbsolutePath(), originPaths(documents.getAdapter().items).get(0));
        Screens.png(documents, "vault-documents");
        assertTrue(Screens.texts(documents).containsAll(List.of(header.getDateText(), "notes.txt")));
        Screens.png(documents, "vault-documents");

        // Back on the tools page the counts follow.
        Screens.until(() -> main.getString(2131951914, 1).contentEquals(page.getBinding().documentCount.getText()));
        assertEquals(main.getString(2131951914, 2), page.getBinding().photoCount.getText().toString());
        assertEquals(main.getString(2131951914, 3), page.getBinding().otherCount.getText().toString());

        // A restart: the lists are read again from the database.
        restart();
        MainActivity again = tools();
        ToolkitFragment reopened = toolkit(again);
        Screens.until(() -> reopened.getBinding().otherCount.getText().length() > 0);
        assertEquals(main.getString(2131951914, 2), reopened.getBinding().photoCount.getText().toString());
        assertEquals(main.getString(2131951914, 1), reopened.getBinding().documentCount.getText().toString());
        FileManagerActivity photosAgain = openList(again, reopened.getBinding().photoCard);
        Screens.until(() -> photosAgain.getAdapter().items.size() == 2);
    }

    /**
     * Without all-files access the picker says why and its retry opens the system's access page; back from
     * it with access given, the picker lists the device's images, and the space-needed dialog sums the checked ones.
     */
    @Test
    public void pickerAsksForAllFilesAccessAndShowsTheSpaceNeeded() throws Exception {
        DeviceMedia media = DeviceMedia.install();
        File red = media.add("DCIM/red.png", DeviceMedia.png(0xffff0000), 1, 1_700_000_000L);
        media.add("DCIM/blue.png", DeviceMedia.png(0xff0000ff), 1, 1_700_000_060L);
        MainActivity main = tools();
        FileManagerActivity photos = openList(main, toolkit(main).getBinding().photoCard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.getBinding().statusView.getEmptyView().findViewById(2131362188).performClick();
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<FileSelectActivity> controller =
                Robolectric.buildActivity(FileSelectActivity.class, pick).setup();
        FileSelectActivity picker = controller.get();
        assertEquals(3, picker.getBinding().statusView.getViewStatus());
        assertTrue(Screens.texts(picker).contains(picker.getString(com.ixbevia.cat.system.demo.R.string.privacy_disabled_all_files_access)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.getBinding().statusView.getErrorView().findViewById(com.ixbevia.cat.system.demo.R.id.ktx_retry_tv).performClick();
        Intent settings = shadowOf(picker).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals("package:" + picker.getPackageName(), settings.getDataString());

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        controller.pause().resume();
        Screens.until(() -> picker.getAdapter().maxSelectable == 2);
        assertEquals(android.view.View.VISIBLE, picker.getBinding().list.getVisibility());
        PrivacyFileInfo first = (PrivacyFileInfo) picker.getAdapter().items.get(1);
        assertEquals(red.getAbsolutePath(), first.fileOriginPath);
        picker.getAdapter().itemClickListener.onItemClick(1, first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.getBinding().sectionTwo.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String size = android.text.format.Formatter.formatFileSize(picker, red.length());
        assertTrue(dialogTexts(dialog).contains(picker.getString(com.ixbevia.cat.system.demo.R.string.tip_need_quota_to_add, 1, size)));
    }

    /**
     * On a phone before Android 11 the picker asks for the storage permission: its retry asks the system with
     * the tip over the screen; once granted the tip goes and the picker lists the device's images.
     * (Robolectric here has Android 15's framework only: the phone's version is set to 10 for the picker.)
     */
    @Test
    public void pickerOnAnOlderPhoneAsksForStorageWithTheTip() throws Exception {
        DeviceMedia media = DeviceMedia.install();
        File red = media.add("DCIM/red.png", DeviceMedia.png(0xffff0000), 1, 1_700_000_000L);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        MainActivity main = tools();
        FileManagerActivity photos = openList(main, toolkit(main).getBinding().photoCard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.getBinding().statusView.getEmptyView().findViewById(2131362188).performClick();
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        int sdk = android.os.Build.VERSION.SDK_INT;
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", android.os.Build.VERSION_CODES.Q);
        try {
            FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, pick).setup().get();
            assertEquals(3, picker.getBinding().statusView.getViewStatus());
            assertTrue(Screens.texts(picker).contains(picker.getString(com.ixbevia.cat.system.demo.R.string.privacy_disabled_storage_permission)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            picker.getBinding().statusView.getErrorView().findViewById(com.ixbevia.cat.system.demo.R.id.ktx_retry_tv).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The tip shows at the top of the picker while the system asks.
            android.widget.PopupWindow tip = shadowOf(app).getLatestPopupWindow();
            assertTrue(tip instanceof tip.TipPopupWindow && tip.isShowing());
            assertEquals(picker, ((tip.TipPopupWindow) tip).anchor);
            assertTrue(Screens.find(tip.getContentView(), picker.getString(com.ixbevia.cat.system.demo.R.string.tip_permission_need_storage)).isShown());
            Screens.find(tip.getContentView(), picker.getString(com.ixbevia.cat.system.demo.R.string.tip_permission_need_storage_msg));
            Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
            String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            // The media reads exist from Android 13: the phone is asked for the storage read they stand for.
            assertEquals(List.of(android.Manifest.permission.READ_EXTERNAL_STORAGE), List.of(names));

            shadowOf(app).grantPermissions(names);
            shadowOf(picker).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}));
            Screens.until(() -> picker.getAdapter().maxSelectable == 1);
            assertEquals(View.VISIBLE, picker.getBinding().list.getVisibility());
            assertEquals(red.getAbsolutePath(), ((PrivacyFileInfo) picker.getAdapter().items.get(0)).fileOriginPath);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertTrue(!tip.isShowing());
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    static List<String> dialogTexts(android.app.Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    /**
     * A long press on a tile starts selection mode; checking tiles counts them in the title and slides the
     * bottom bar in; select all checks every file; back leaves selection mode and hides the bar again.
     */
    @Test
    public void selectionModeCountsAndShowsTheBottomBar() throws Exception {
        DeviceMedia media = DeviceMedia.install();
        media.add("DCIM/red.png", DeviceMedia.png(0xffff0000), 1, 1_700_000_000L);
        media.add("DCIM/blue.png", DeviceMedia.png(0xff0000ff), 1, 1_700_000_060L);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = tools();
        FileManagerActivity photos = openList(main, toolkit(main).getBinding().photoCard);
        addFromDevice(photos, 2);
        Screens.until(() -> photos.getAdapter().items.size() == 2);
        androidx.recyclerview.widget.RecyclerView list = photos.getBinding().list;
        Screens.png(photos, "vault-photos-before-selection");
        assertTrue(list.getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photos.getAdapter().upperFragmentMode);
        assertEquals(photos.getString(com.ixbevia.cat.system.demo.R.string.title_cancel), photos.getBinding().titleBar.getLeftText().getText().toString());
        android.widget.CompoundButton box = list.getChildAt(0).findViewById(com.ixbevia.cat.system.demo.R.id.item_selected);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(photos.getString(2131951930, 1), photos.getBinding().titleBar.getCenterText().getText().toString());
        assertEquals(1, photos.getAdapter().getSelectedItems().size());
        assertTrue(((android.widget.CompoundButton) list.getChildAt(0).findViewById(com.ixbevia.cat.system.demo.R.id.item_selected)).isChecked());
        android.widget.RelativeLayout.LayoutParams bar = (android.widget.RelativeLayout.LayoutParams) photos.getBinding().sectionFive.getLayoutParams();
        assertEquals(0, bar.bottomMargin);
        Screens.png(photos, "vault-selection");

        TextView selectAll = (TextView) photos.selectAllTextHolder.getValue();
        assertEquals(photos.getString(2131951929), selectAll.getText().toString());
        selectAll.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, photos.getAdapter().getSelectedItems().size());
        assertEquals(photos.getString(2131951930, 2), photos.getBinding().titleBar.getCenterText().getText().toString());
        assertEquals(photos.getString(2131951913), selectAll.getText().toString());

        photos.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!photos.getAdapter().upperFragmentMode && !photos.isFinishing());
        assertEquals(View.GONE, photos.getBinding().titleBar.getCenterText().getVisibility());
        assertEquals(-display.DensityUtil.dpToPx(photos, 57.0F), bar.bottomMargin);
    }

    /** The lists of the app's old version (JSON files in box_data) move into the database once, and the files go. */
    @Test
    public void oldListsAreImportedOnce() throws Exception {
        File old = new File(ViewUtils.privacyDir(), "/storage/emulated/0/DCIM/old.png.privacy-hidden");
        old.getParentFile().mkdirs();
        java.nio.file.Files.write(old.toPath(), DeviceMedia.png(0xff00ff00));
        File conf = new File(org.robolectric.RuntimeEnvironment.getApplication().getDir("box_data", 0), "typePhotoJsonFile.conf");
        java.nio.file.Files.writeString(conf.toPath(), "[{\"file_name\":\"old.png\",\"file_path\":\"" + old.getAbsolutePath()
                + "\",\"date_time\":\"2023-11-14 22:13:20\",\"original_date\":1700000000,\"size\":\"1 KB\",\"origin_size\":"
                + old.length() + ",\"date\":\"2023-11-14 \",\"fileSuffix\":\"png\"}]");
        MainActivity main = tools();
        ToolkitFragment page = toolkit(main);
        Screens.until(() -> page.getBinding().photoCount.getText().length() > 0);
        assertEquals(main.getString(2131951914, 1), page.getBinding().photoCount.getText().toString());
        assertTrue(!conf.exists());
        PrivacyFileInfo imported = PrivacyFileDao.photoFiles.get(0);
        assertEquals("/storage/emulated/0/DCIM/old.png", imported.fileOriginPath);
        // Seconds are taken to 13 digits (milliseconds).
        assertEquals(1700000000000L, imported.originDate);
        assertTrue(imported.id != null);

        // Loading again after a restart adds nothing.
        restart();
        MainActivity again = tools();
        ToolkitFragment reopened = toolkit(again);
        Screens.until(() -> reopened.getBinding().photoCount.getText().length() > 0);
        assertEquals(main.getString(2131951914, 1), reopened.getBinding().photoCount.getText().toString());
    }

    static FileManagerActivity openList(MainActivity main, View card) {
        Intent intent = click(main, card);
        assertEquals(FileManagerActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<FileManagerActivity> screen = Robolectric.buildActivity(FileManagerActivity.class, intent).setup();
        OPEN.add(screen);
        FileManagerActivity list = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** From the list's add button: the picker lists the device's files of the type, the user checks them all and confirms. */
    static void addFromDevice(FileManagerActivity list, int expected) throws InterruptedException {
        addFromDevice(list, expected, list.getBinding().statusView.getEmptyView().findViewById(2131362188));
    }

    /** The same from another add button, e.g. the title's while the list has files. */
    static void addFromDevice(FileManagerActivity list, int expected, View button) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, pick).setup().get();
        Screens.until(() -> picker.getAdapter().maxSelectable == expected);
        int n = picker.getAdapter().items.size();
        for (int i = 0; i < n; i++) {
            Object item = picker.getAdapter().items.get(i);
            if (!((PrivacyFileInfo) item).isUnset()) {
                picker.getAdapter().itemClickListener.onItemClick(i, (PrivacyFileInfo) item);
            }
        }
        assertEquals(expected, picker.getAdapter().getSelectedItems().size());
        picker.getBinding().sectionThree.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(list).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> originPaths(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) {
            if (!((PrivacyFileInfo) item).isUnset()) out.add(((PrivacyFileInfo) item).fileOriginPath);
        }
        return out;
    }

    /** Empties the vault as a new install has it: the database's rows and the in-memory lists over them. */
    @Before
    public void emptyVault() throws Exception {
        empty();
    }

    static void empty() throws Exception {
        OPEN.clear();
        Thread clear = new Thread(() -> GlobalDataBase.getInstance().clearAllTables());
        clear.start();
        clear.join();
        forgetLists();
    }

    /** The lists a new process starts with: nothing loaded until the tools page reads the database. */
    static void forgetLists() {
        for (List<?> list : List.of(PrivacyFileDao.photoFiles, PrivacyFileDao.videoFiles, PrivacyFileDao.audioFiles,
                PrivacyFileDao.documentFiles, PrivacyFileDao.zipFiles, PrivacyFileDao.appFiles)) {
            list.clear();
        }
        PrivacyFileDao.otherFiles = null;
    }

    /** Each card of the tools page opens its screen: the seven vault lists by type, password, calculator, icon and music. */
    @Test
    public void dashboardCardsOpenTheirScreens() throws Exception {
        MainActivity main = tools();
        ToolkitFragment page = toolkit(main);
        LayoutToolkitBinding b = page.getBinding();
        Screens.until(() -> b.otherCount.getText().length() > 0);
        for (TextView count : List.of(b.photoCount, b.videoCount, b.audioCount, b.documentCount, b.appCount, b.zipCount, b.otherCount)) {
            assertEquals(main.getString(2131951914, 0), count.getText().toString());
        }
        Screens.png(main, "vault-dashboard");
        View[] lists = {b.photoCard, b.videoCard, b.audioCard, b.documentCard, b.appCard, b.zipCard, b.allFilesCard};
        String[] types = {"type_photo", "type_video", "type_audio", "type_document", "type_app", "type_zip", "type_all_file"};
        for (int i = 0; i < lists.length; i++) {
            Intent intent = click(main, lists[i]);
            assertEquals(FileManagerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("arg_view_file_type"));
        }
        assertEquals(SettingPasswordActivity.class.getName(), click(main, b.passwordCard).getComponent().getClassName());
        Intent calc = click(main, b.calcCard);
        assertEquals(CalcActivity.class.getName(), calc.getComponent().getClassName());
        assertTrue(!calc.getBooleanExtra("action_check_password", true) && !calc.getBooleanExtra("action_go_to_main_act", true));
        assertEquals(ChangeAppIconActivity.class.getName(), click(main, b.changeIconCard).getComponent().getClassName());
        assertEquals(MusicPlayerActivity.class.getName(), click(main, b.musicCard).getComponent().getClassName());
    }

    static Intent click(MainActivity main, View card) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
