package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import com.ixbevia.cat.system.demo.bean.AppInfo;

/** The app picker: the phone's launchable apps by letter, search, picking one, and the installed-apps permission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class AppPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Apps on the phone: each with a launcher activity, and one without (a service-only package). */
    private void phoneHas(String... packagesAndLabels) {
        for (int i = 0; i < packagesAndLabels.length; i += 2) {
            String name = packagesAndLabels[i];
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = packagesAndLabels[i + 1];
            info.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
            shadowOf(app.getPackageManager()).installPackage(info);
            if (name.endsWith(".service")) continue;
            ComponentName main = new ComponentName(name, name + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    private static List<String> shown(PhoneInstalledListActivity picker) {
        List<String> names = new java.util.ArrayList<>();
        for (Object item : picker.getAdapter().items) names.add(((AppInfo) item).appName);
        return names;
    }

    /** From home's add-app button: the picker lists the phone's apps by letter; tapping one and confirming returns it. */
    @Test
    public void addAppButtonOpensThePickerAndAPickedAppComesBack() throws Exception {
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        phoneHas("com.example.notes", "Notes", "com.example.bank", "Bank", "com.example.service", "Sync");
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.getBinding().actionButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneInstalledListActivity.class.getName(), open.getComponent().getClassName());

        PhoneInstalledListActivity picker = Robolectric.buildActivity(PhoneInstalledListActivity.class, open).setup().get();
        Screens.until(() -> picker.getAdapter().items.size() == 2);
        assertEquals(List.of("Bank", "Notes"), shown(picker));
        assertTrue(Screens.texts(picker).containsAll(List.of("Choose an app", "B", "Bank", "com.example.bank", "N", "Notes")));
        Screens.png(picker, "picker");

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((android.view.View) Screens.find(picker, "Notes").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AppInfo picked = shadowOf(picker).getResultIntent().getParcelableExtra("intent_key_application_info");
        assertEquals("com.example.notes", picked.packageName);
        assertEquals("/data/app/com.example.notes/base.apk", picked.appFilePath);
    }

    /** Search: one letter matches the index letter, other text the name or its pinyin; an empty search shows all. */
    @Test
    public void searchMatchesLetterNameAndPinyin() throws Exception {
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        phoneHas("com.example.notes", "Notes", "com.example.bank", "Bank", "com.example.wx", "微信");
        PhoneInstalledListActivity picker = Robolectric.buildActivity(PhoneInstalledListActivity.class).setup().get();
        Screens.until(() -> picker.getAdapter().items.size() == 3);
        PhoneInstalledListActivity.filter(picker, "n");
        assertEquals(List.of("Notes"), shown(picker));
        PhoneInstalledListActivity.filter(picker, "an");
        assertEquals(List.of("Bank"), shown(picker));
        PhoneInstalledListActivity.filter(picker, "xin");
        assertEquals(List.of("微信"), shown(picker));
        PhoneInstalledListActivity.filter(picker, "");
        assertEquals(3, shown(picker).size());
    }

    /**
     * Without the installed-apps permission the list and letter bar give way to the request; "Allow" asks for it with
     * the tip over the screen, and once it is granted the list loads.
     */
    @Test
    public void withoutThePermissionThePickerAsksForIt() throws Exception {
        phoneHas("com.example.notes", "Notes");
        PhoneInstalledListActivity picker = Robolectric.buildActivity(PhoneInstalledListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, picker.getBinding().recyclerView.getVisibility());
        assertEquals(android.view.View.GONE, picker.getBinding().indexBar.getVisibility());
        assertFalse(Screens.texts(picker).contains("Notes"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.find(picker, "Allow").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The tip shows over the screen while the system asks.
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof tip.TipPopupWindow);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(List.of("com.android.permission.GET_INSTALLED_APPS"), List.of(names));
        shadowOf(app).grantPermissions(names);
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}));
        Screens.until(() -> shown(picker).equals(List.of("Notes")));
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals(android.view.View.VISIBLE, picker.getBinding().recyclerView.getVisibility());
    }

    /**
     * The letter bar: each touch on a letter reports it once, the second touch too (the list scrolls to it), and
     * letters set later are laid out in rows for their own count.
     */
    @Test
    public void letterBarReportsEachTouchOnceAndLaysOutNewLetters() throws Exception {
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        phoneHas("com.example.notes", "Notes", "com.example.bank", "Bank");
        PhoneInstalledListActivity picker = Robolectric.buildActivity(PhoneInstalledListActivity.class).setup().get();
        Screens.until(() -> picker.getAdapter().items.size() == 2);
        com.ixbevia.cat.system.demo.widget.WaveSideBarView bar = picker.getBinding().indexBar;
        List<String> reported = new java.util.ArrayList<>();
        com.ixbevia.cat.system.demo.widget.WaveSideBarView.OnLetterChangeListener scroll = bar.listener;
        bar.setOnTouchLetterChangeListener(new com.ixbevia.cat.system.demo.widget.WaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                reported.add(letter);
                scroll.onLetterChanged(letter);
            }

            @Override
            public void onTouchDown() {
                scroll.onTouchDown();
            }
        });
        // "N" and then "B" in the default letters (#, ☆, A..Z), each touched at the bar's right edge and held.
        for (int row : new int[]{15, 3}) {
            float y = (row + 0.5f) * bar.getHeight() / bar.getLetters().length;
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(List.of("N", "B"), reported);

        bar.setLetters(new String[]{"B", "N"});
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals((bar.getHeight() - bar.paddingTop) / 2, bar.itemHeight);
    }
}
