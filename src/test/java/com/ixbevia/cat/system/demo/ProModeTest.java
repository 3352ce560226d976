package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import com.ixbevia.cat.system.demo.profile.owner.VboxDeviceReceiver;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.OpenProfileOwnerGuideActivity;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.bind.ProfileOwnerFragment;
import app.profileowner.ProfileOwnerPrefs;

/** Pro mode from home's second page: the guide, provisioning, the profile's app grid and its commands. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WorkProfileDevice.Dpm.class, WorkProfileDevice.Launcher.class})
public final class ProModeTest {
    @Before
    public void newUser() {
        ProfileOwnerPrefs.getAppInfos().clear();
        ProfileOwnerPrefs.save();
        ProfileOwnerPrefs.setProModeOpen(false);
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity openProModePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.getHomeFragment().getBinding().pager.setCurrentItem(1, false);
        idle();
        return main;
    }

    private static ProfileOwnerFragment page(MainActivity main) {
        return (ProfileOwnerFragment) main.getHomeFragment().appListLazy.getValue();
    }

    private static String text(Activity activity, int id) {
        return Html.fromHtml(activity.getString(id)).toString();
    }

    /**
     * A new user on a phone without a work profile sees the empty page; its button opens the guide,
     * which turns its pages by itself; provisioning answered OK makes the profile, and the page then
     * shows the grid and wakes the profile.
     */
    @Test
    public void guideOpensFromHomeAndProvisioningTurnsProModeOn() throws Exception {
        WorkProfileDevice.phone(true);
        MainActivity main = openProModePage();
        ProfileOwnerFragment page = page(main);
        // No profile answers the wake-up, so pro mode stays off.
        assertEquals(View.VISIBLE, page.getMainBinding().emptyLayout.container.getVisibility());
        assertEquals(View.GONE, page.getMainBinding().recyclerView.getVisibility());
        assertFalse(ProfileOwnerPrefs.store.getBoolean("key_is_Pro_Mode_Open", false));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.find(main, main.getString(R.string.pro_mode_open)).performClick();
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenProfileOwnerGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        OpenProfileOwnerGuideActivity guide = Robolectric.buildActivity(OpenProfileOwnerGuideActivity.class, guideIntent).setup().get();
        idle();
        assertEquals(1, guide.getBinding().viewPager.getCurrentItem());
        assertEquals(text(guide, 2131952163), guide.getBinding().tipText.getText().toString());
        // The loop ticks every 2 s on a background dispatcher.
        Thread.sleep(2300);
        idle();
        assertEquals(2, guide.getBinding().viewPager.getCurrentItem());
        assertEquals(text(guide, 2131952164), guide.getBinding().tipText.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        guide.getBinding().openButton.performClick();
        Intent provisioning = shadowOf(guide).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE, provisioning.getAction());
        assertEquals(VboxDeviceReceiver.ComponentHelper.getComponentName(guide),
                provisioning.getParcelableExtra(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME));

        // The system makes the profile and tells its owner there, then reports OK to the guide.
        WorkProfileDevice.profileMade();
        new VboxDeviceReceiver().onReceive(guide, new Intent(android.app.admin.DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE));
        assertTrue(WorkProfileDevice.Dpm.profileEnabled);
        WorkProfileDevice.forwardFilters();
        shadowOf(guide).receiveResult(provisioning, Activity.RESULT_OK, null);
        idle();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(ProfileOwnerPrefs.store.getBoolean("key_is_Pro_Mode_Open", false));

        shadowOf(main).receiveResult(guideIntent, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, page.getMainBinding().recyclerView.getVisibility());
        assertEquals(View.GONE, page.getMainBinding().emptyLayout.container.getVisibility());
        Intent wake = shadowOf(main).getNextStartedActivity();
        assertNotNull(wake);
        assertEquals("com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", wake.getAction());
        assertEquals(3, wake.getIntExtra("event_action_custom", -1));
        // This side's own copy is off, so the wake-up can only go through the system's forwarder.
        java.util.List<android.content.pm.ResolveInfo> targets = main.getPackageManager().queryIntentActivities(wake, 0);
        assertEquals(1, targets.size());
        assertEquals(WorkProfileDevice.FORWARDER, targets.get(0).activityInfo.getComponentName());
    }
    private static com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo app(String name, String pkg) {
        return new com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo(name, pkg, "/data/app/" + pkg + "/base.apk", false);
    }

    /** A phone whose work profile this app owns, with pro mode on. */
    private static void phoneWithProfile() {
        WorkProfileDevice.phone(true);
        WorkProfileDevice.profileMade();
        new VboxDeviceReceiver().onReceive(org.robolectric.RuntimeEnvironment.getApplication(),
                new Intent(android.app.admin.DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE));
        WorkProfileDevice.forwardFilters();
        ProfileOwnerPrefs.setProModeOpen(true);
    }

    private static Intent started(Activity activity, String action) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (action.equals(intent.getAction())) return intent;
        }
        throw new AssertionError("nothing started " + action);
    }

    private static Intent command(int id, com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo info) {
        return new Intent(app.owner.ProfileOwnerUtils.ACTION_BASIC_MODE_EMPTY).putExtra("event_action_custom", id)
                .putExtra("key_app_change_package", api.client.ApiFactory.moshi.adapter(com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo.class).toJson(info));
    }

    /**
     * The page wakes the profile; the profile answers with its apps (command 4) and the grid shows
     * them after its add cell; an app-added and an app-removed command change the grid.
     */
    @Test
    public void profileCommandsFillAndChangeTheGrid() throws Exception {
        phoneWithProfile();
        java.util.Map<String, com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo> inProfile = ProfileOwnerPrefs.getAppInfos();
        inProfile.clear();
        inProfile.put("org.example.notes", app("Notes", "org.example.notes"));
        inProfile.put("org.example.maps", app("Maps", "org.example.maps"));
        ProfileOwnerPrefs.save();
        MainActivity main = openProModePage();
        Intent wake = started(main, "com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY");

        // The forwarder hands the wake-up to the profile's endpoint, which sends its list back.
        Activity profileSide = Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity.class, wake).setup().get();
        Intent list = started(profileSide, app.owner.ProfileOwnerUtils.ACTION_BASIC_MODE_EMPTY);
        assertEquals(4, list.getIntExtra("event_action_custom", -1));
        assertEquals(WorkProfileDevice.FORWARDER, profileSide.getPackageManager().queryIntentActivities(list, 0).get(0).activityInfo.getComponentName());
        assertTrue(profileSide.isFinishing());
        Activity endpoint = Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.BasicModeEmptyActivity.class, list).setup().get();
        idle();
        assertTrue(endpoint.isFinishing());
        ProfileOwnerFragment page = page(main);
        assertEquals(java.util.List.of("", "Notes", "Maps"), names(page));
        assertTrue(Screens.texts(main).containsAll(java.util.List.of("Notes", "Maps")));

        Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.BasicModeEmptyActivity.class, command(6, app("Clock", "org.example.clock"))).setup();
        idle();
        Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.BasicModeEmptyActivity.class, command(7, app("Notes", "org.example.notes"))).setup();
        idle();
        assertEquals(java.util.List.of("", "Maps", "Clock"), names(page));
        java.util.List<String> shown = Screens.texts(main);
        assertTrue(shown.contains("Clock") && !shown.contains("Notes"));
    }

    private static java.util.List<String> names(ProfileOwnerFragment page) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object item : page.getAppAdapter().items) {
            names.add(((com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo) item).appName);
        }
        return names;
    }
    private static void installed(String pkg, String label) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void packageBroadcast(String action, String pkg, boolean replacing) {
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, android.net.Uri.parse("package:" + pkg))
                .putExtra(Intent.EXTRA_REPLACING, replacing));
        idle();
    }

    /** Uninstalled from the profile while the phone's personal side keeps it: known, not installed here. */
    private static void uninstalledHere(String pkg) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(pkg);
        WorkProfileDevice.Dpm.keptByPersonalSide.add(pkg);
    }

    private static String saved() {
        return ProfileOwnerPrefs.store.getString(ProfileOwnerPrefs.KEY_APPS, "");
    }

    /**
     * In the profile, the device-admin service keeps the saved app list in step with package
     * changes: an install is added, a removal dropped; hidden apps and updates change nothing, and
     * nothing is heard once the service is gone.
     */
    @Test
    public void packageChangesReachTheSavedList() {
        WorkProfileDevice.phone(true);
        WorkProfileDevice.profileMade();
        org.robolectric.android.controller.ServiceController<com.ixbevia.cat.system.demo.profile.owner.VboxDeviceService> service =
                Robolectric.buildService(com.ixbevia.cat.system.demo.profile.owner.VboxDeviceService.class).create();
        installed("org.example.notes", "Notes");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.notes", false);
        assertTrue(saved().contains("\"app_name\":\"Notes\",\"package_name\":\"org.example.notes\""));

        installed("org.example.secret", "Secret");
        DevicePolicyManager dpm = (DevicePolicyManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DEVICE_POLICY_SERVICE);
        dpm.setApplicationHidden(VboxDeviceReceiver.ComponentHelper.getComponentName(org.robolectric.RuntimeEnvironment.getApplication()), "org.example.secret", true);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.secret", false);
        assertFalse(saved().contains("org.example.secret"));

        // Uninstalled from the profile; the phone's personal side still has it.
        uninstalledHere("org.example.notes");
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "org.example.notes", true);
        assertTrue(saved().contains("org.example.notes"));
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "org.example.notes", false);
        assertFalse(saved().contains("org.example.notes"));

        service.destroy();
        installed("org.example.maps", "Maps");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.maps", false);
        assertFalse(saved().contains("org.example.maps"));
    }
    /**
     * The page's menu: "profile space" opens the profile's main screen with the grid's packages;
     * "reset" asks first, its OK locked for the countdown, then tells the profile to remove itself
     * and shows the empty page.
     */
    @Test
    public void menuOpensTheProfileSpaceAndResetsProMode() {
        phoneWithProfile();
        MainActivity main = openProModePage();
        ProfileOwnerFragment page = page(main);
        Intent wake = started(main, "com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY");
        Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.BasicModeEmptyActivity.class, command(6, app("Maps", "org.example.maps"))).setup();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getBinding().menuButton.performClick();
        idle();
        Screens.find(main, main.getString(R.string.pro_mode_menu_profile_space)).performClick();
        idle();
        Intent space = started(main, wake.getAction());
        assertEquals(2, space.getIntExtra("event_action_custom", -1));
        assertEquals(java.util.List.of("org.example.maps"), space.getStringArrayListExtra("key_profile_owner_apps"));
        Activity profileSide = Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity.class, space).setup().get();
        Intent profileMain = shadowOf(profileSide).getNextStartedActivity();
        assertEquals(com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity.class.getName(), profileMain.getComponent().getClassName());
        assertEquals(java.util.List.of("org.example.maps"), profileMain.getStringArrayListExtra("key_profile_owner_apps"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getBinding().menuButton.performClick();
        idle();
        Screens.find(main, main.getString(R.string.pro_mode_menu_reset)).performClick();
        idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(2131952247), shadowOf(dialog).getMessage().toString());
        android.widget.Button ok = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertFalse(ok.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ok.isEnabled());
        assertEquals(main.getString(2131952193), ok.getText().toString());
        ok.performClick();
        idle();
        Intent reset = started(main, wake.getAction());
        assertEquals(11, reset.getIntExtra("event_action_custom", -1));
        assertFalse(ProfileOwnerPrefs.store.getBoolean("key_is_Pro_Mode_Open", true));
        assertEquals(View.VISIBLE, page.getMainBinding().emptyLayout.container.getVisibility());
        // In the profile, its owner removes it.
        Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity.class, reset).setup();
        DevicePolicyManager dpm = (DevicePolicyManager) main.getSystemService(android.content.Context.DEVICE_POLICY_SERVICE);
        assertEquals(1, shadowOf(dpm).getWipeCalledTimes());
    }
    /**
     * In the profile, the main screen's grid has the add cell; a tap on an app it starts through the personal side sends
     * command 1; the personal side's endpoint starts the app in the profile's user through
     * LauncherApps, and starts nothing for a user that is not its profile.
     */
    @Test
    public void commandStartsAProfileAppInTheProfileUser() throws Exception {
        phoneWithProfile();
        ComponentName chat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(chat);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(chat, launcher);
        ProfileOwnerPrefs.getAppInfos().put("com.tencent.mm", app("Chat", "com.tencent.mm"));
        ProfileOwnerPrefs.save();

        int personalUid = android.os.Process.myUid();
        org.robolectric.shadows.ShadowProcess.setUid(WorkProfileDevice.PROFILE_USER * 100000 + personalUid % 100000);
        Intent command;
        try {
            com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity profileMain =
                    Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity.class).setup().get();
            androidx.recyclerview.widget.RecyclerView grid = profileMain.getBinding().contentView;
            // The list loads on a background dispatcher.
            int at = -1;
            for (int i = 0; i < 100 && at < 0; i++) {
                Thread.sleep(20);
                idle();
                at = profileMain.getAdapter().items.indexOf(app("Chat", "com.tencent.mm"));
            }
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            grid.findViewHolderForAdapterPosition(at).itemView.performClick();
            command = started(profileMain, app.owner.ProfileOwnerUtils.ACTION_BASIC_MODE_EMPTY);
            // The add cell leads before the profile's apps and opens the phone's app list.
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            started(profileMain, "com.ixbevia.cat.system.demo.profile.owner.START_BASIC_MODE_PHONE_INSTALLED_LIST_ACTIVITY");
            assertTrue(profileMain.isFinishing());
        } finally {
            org.robolectric.shadows.ShadowProcess.setUid(personalUid);
        }
        assertEquals(1, command.getIntExtra("event_action_custom", -1));
        assertEquals(WorkProfileDevice.PROFILE_USER, command.getIntExtra("key_profile_owner_user_id", -1));

        Activity endpoint = Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.BasicModeEmptyActivity.class, command).setup().get();
        assertTrue(endpoint.isFinishing());
        assertEquals(java.util.List.of(chat.flattenToShortString() + " as " + android.os.UserHandle.of(WorkProfileDevice.PROFILE_USER)), WorkProfileDevice.Launcher.started);
        Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.BasicModeEmptyActivity.class,
                new Intent(command).putExtra("key_profile_owner_user_id", 11)).setup();
        assertEquals(1, WorkProfileDevice.Launcher.started.size());
    }
    private static View cell(ProfileOwnerFragment page, int position) {
        return page.getMainBinding().recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A tap on an app of the grid opens its menu, whose clear-data item asks first and then tells
     * the profile's main screen (command 8); a tap on the add cell opens the phone's app list, and
     * the app picked there is sent to the profile (command 5).
     */
    @Test
    public void gridMenusAnAppAndSendsAPickedAppToTheProfile() {
        phoneWithProfile();
        MainActivity main = openProModePage();
        ProfileOwnerFragment page = page(main);
        Robolectric.buildActivity(com.ixbevia.cat.system.demo.profile.owner.ui.act.BasicModeEmptyActivity.class, command(6, app("Maps", "org.example.maps"))).setup();
        idle();
        String toProfileMain = "com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_MAIN_ACTIVITY";

        cell(page, 1).performClick();
        idle();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickText(menu, main.getString(R.string.app_menu_clear));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet != menu && sheet.isShowing() && !menu.isShowing());
        clickText(sheet, main.getString(R.string.app_clear_confirm));
        Intent clear = started(main, toProfileMain);
        assertEquals(8, clear.getIntExtra("event_action_custom", -1));
        assertEquals("org.example.maps", clear.getStringExtra("key_install_app_package_name"));
        assertEquals(WorkProfileDevice.FORWARDER, main.getPackageManager().queryIntentActivities(clear, 0).get(0).activityInfo.getComponentName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cell(page, 0).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity.class.getName(), pick.getComponent().getClassName());
        com.ixbevia.cat.system.demo.bean.AppInfo notes = new com.ixbevia.cat.system.demo.bean.AppInfo("Notes", "org.example.notes", "/data/app/org.example.notes/base.apk", "", true, 0);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("intent_key_application_info", notes));
        idle();
        Intent send = started(main, toProfileMain);
        assertEquals(5, send.getIntExtra("event_action_custom", -1));
        assertEquals("org.example.notes", send.getStringExtra("key_install_app_package_name"));
        assertEquals("/data/app/org.example.notes/base.apk", send.getStringExtra("key_install_app_source_dir"));
    }

    private static void clickText(android.app.Dialog dialog, String text) {
        Screens.find(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }
    private static void tapGuide(MainActivity main, String text) {
        View view = Screens.find(main, text);
        while (!(view instanceof com.xuexiang.xui.widget.guidview.GuideCaseView)) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /**
     * The first time the menu opens, its guide walks through refresh, the profile-space tip and
     * reset, one step per tap, and then clears its flag.
     */
    @Test
    public void menuGuideShowsItsStepsOnce() {
        phoneWithProfile();
        ProfileOwnerPrefs.store.putBoolean("key_pro_mode_menu_guide", true);
        MainActivity main = openProModePage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getBinding().menuButton.performClick();
        idle();
        String refresh = "找不到已经安装的应用，点击这里刷新";
        String reset = "点击这里\n重置增强模式";
        tapGuide(main, refresh);
        tapGuide(main, main.getString(R.string.pro_mode_guide_tip));
        assertTrue(page(main).menuGuideShown);
        tapGuide(main, reset);
        assertFalse(page(main).menuGuideShown);
        assertFalse(ProfileOwnerPrefs.store.getBoolean("key_pro_mode_menu_guide", true));
        java.util.List<String> shown = Screens.texts(main);
        assertFalse(shown.contains(refresh) || shown.contains(reset));
    }
    /** When the phone refuses a work profile, the guide says why first; its button still asks the system. */
    @Test
    public void refusedProvisioningIsExplainedBeforeAsking() {
        WorkProfileDevice.phone(false);
        OpenProfileOwnerGuideActivity guide = Robolectric.buildActivity(OpenProfileOwnerGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        guide.getBinding().openButton.performClick();
        idle();
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text(guide, 2131952192), ((android.widget.TextView) dialog.findViewById(2131362997)).getText().toString());
        android.widget.Button ok = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(guide.getString(2131952191), ok.getText().toString());
        ok.performClick();
        idle();
        assertEquals(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE, shadowOf(guide).getNextStartedActivity().getAction());
    }
}
