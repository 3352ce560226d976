package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.Context;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.ixbevia.cat.vsystem.core.system.remote.RemoteServerProvider;
import com.ixbevia.cat.vsystem.core.system.remote.persistentdata.PersistentDataBlockService;
import com.ixbevia.cat.vsystem.daemon.DaemonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import accounts.IAccountManager;
import app.context.AppContextHolder;
import app.core.AccountManagerHolder;
import app.setting.ISettingsProvider;
import app.storage.FilePaths;
import app.systemservice.AccountManagerClient;
import app.systemservice.SettingsProviderClient;
import app.util.AppUtils;
import settings.provider.SettingsProviderService;
import shortcut.AppShortcutInfo;
import system.accounts.AccountManagerContract;

/**
 * The other services the registry creates at boot, each asked through the app's own client: the
 * persistent-data block, settings, accounts, storage and content observers.
 */
@RunWith(RobolectricTestRunner.class)
public final class VirtualServicesTest {

    @Test
    public void persistentDataBlockKeepsWhatIsWritten() throws Exception {
        byte[] block = {7, 1, 2, 9};
        assertEquals(4, AccountManagerHolder.persistentData.getService().write(block));
        assertArrayEquals(block, AccountManagerHolder.persistentData.getService().read());
        // Saved: a new service instance reads the same block.
        assertArrayEquals(block, new PersistentDataBlockService().read());
    }

    @Test
    public void settingsAreKeptForTheirUser() throws Exception {
        ISettingsProvider settings = new SettingsProviderClient().getService();
        settings.putSetting("lock_pattern_size", 0, 1, "4");
        assertEquals("4", settings.getSetting("lock_pattern_size", 0, 1));
        // Another virtual user does not see it; its answer falls back to the phone's setting.
        assertNull(settings.getSetting("lock_pattern_size", 3, 1));
        assertEquals("4", new SettingsProviderService().getSetting("lock_pattern_size", 0, 1));
    }

    @Test
    public void savedAccountsComeBackWhenTheRegistryStarts() throws Exception {
        IAccountManager accounts = new AccountManagerClient().getService();
        Account account = new Account("ana@example.com", "com.example.mail");
        accounts.addAccountExplicitly(account, "pw", null, 0);

        // A new start: the accounts in memory are gone until the registry's boot reads them back.
        AccountManagerContract.instance.userAccounts.clear();
        assertEquals(0, accounts.getAccountsByType("com.example.mail", 0, 0).length);
        Robolectric.buildContentProvider(RemoteServerProvider.class).create();
        assertArrayEquals(new Account[]{account}, accounts.getAccountsByType("com.example.mail", 0, 0));
        assertEquals("pw", accounts.getPassword(account, 0));
    }

    @Test
    public void bootDropsTheGuestsLeftoverNotificationChannels() {
        NotificationManager phone = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        String guestGroup = AppUtils.buildGroupKey(0, "com.example.tiny", "chats");
        String guestChannel = AppUtils.buildChannelKey(0, "messages", "com.example.tiny");
        phone.createNotificationChannelGroup(new NotificationChannelGroup(guestGroup, "Chats"));
        phone.createNotificationChannel(new NotificationChannel(guestChannel, "Messages", NotificationManager.IMPORTANCE_LOW));
        phone.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_LOW));

        Robolectric.buildContentProvider(RemoteServerProvider.class).create();
        assertNull(phone.getNotificationChannelGroup(guestGroup));
        assertNull(phone.getNotificationChannel(guestChannel));
        // The app's own channels stay.
        assertEquals("Downloads", phone.getNotificationChannel("downloads").getName().toString());
    }

    @Test
    public void bootStartsTheDaemonWhenItIsEnabled() {
        AppShortcutInfo shortcuts = new AppShortcutInfo();
        shortcuts.daemonEnabled = true;
        AppContextHolder.shortcutInfo = shortcuts;
        try {
            Robolectric.buildContentProvider(RemoteServerProvider.class).create();
        } finally {
            AppContextHolder.shortcutInfo = null;
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void storageVolumesPointAtTheUsersVirtualStorage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StorageVolume phone = new StorageVolumeBuilder("emulated", new File("/storage/emulated/0"), "Internal",
                Process.myUserHandle(), "mounted").setIsPrimary(true).setIsEmulated(true).build();
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(phone);

        StorageVolume[] volumes = AccountManagerHolder.storageManager.getService().getVolumeList(2, "com.example.tiny");
        assertEquals(1, volumes.length);
        assertEquals(FilePaths.emulatedStorageDir(2), volumes[0].getPathFile());
    }

    @Test
    public void contentObserversHearChangesBelowTheirUri() throws Exception {
        List<Uri> heard = new ArrayList<>();
        IContentObserver observer = new IContentObserver.Stub() {
            @Override
            public void onChange(boolean selfChange, Uri uri, int userId) {
                heard.add(uri);
            }

            @Override
            public void onChangeEtc(boolean selfChange, Uri[] uris, int flags, int userId) {
            }
        };
        Uri notes = Uri.parse("content://com.example.tiny.notes/notes");
        AccountManagerHolder.contentService.getService().registerContentObserver(notes, true, observer, 0);
        AccountManagerHolder.contentService.getService().notifyChange(Uri.withAppendedPath(notes, "4"), null, false, 0, 0);
        AccountManagerHolder.contentService.getService().notifyChange(Uri.parse("content://com.example.other/x"), null, false, 0, 0);
        AccountManagerHolder.contentService.getService().unregisterContentObserver(observer);
        AccountManagerHolder.contentService.getService().notifyChange(notes, null, false, 0, 0);

        assertEquals(List.of(Uri.withAppendedPath(notes, "4")), heard);
    }
}
