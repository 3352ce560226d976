package com.ixbevia.cat.system.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the program as a launcher does (the README's start command): the Application from the manifest, then the
 * launcher activity, then each screen the program opens by itself, accepting the agreement as a new user does.
 * Prints each screen's text and writes its PNG. The stand-in backend runs at api.base.url meanwhile, and the
 * phone's OpenID service is there; the backend's log is printed at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public final class StartProgram {
    @Test
    public void start() throws Exception {
        backend.BackendServer server = new backend.BackendServer(java.net.URI.create(System.getProperty("api.base.url")).getPort()).start();
        Context context = RuntimeEnvironment.getApplication();
        Screens.openIdService(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        for (int step = 1; intent != null && step <= 5; step++) {
            Class<? extends Activity> screen = Screens.screenOf(context, intent);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Images load on background threads and land on the main thread a moment later.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + step + ": " + screen.getSimpleName() + " " + Screens.texts(activity)
                    + " -> " + Screens.png(activity, step + "-" + screen.getSimpleName()));
            // Lets the screen's animations and timers run, as a user who waits would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null && activity instanceof com.ixbevia.cat.system.demo.ui.act.LoginActivity) {
                System.out.println("   (accepts the agreement)");
                ((com.ixbevia.cat.system.demo.ui.act.LoginActivity) activity).getBinding().loginButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        // Registration runs in the background after the agreement.
        for (long end = System.currentTimeMillis() + 5_000; server.log.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        System.out.println("== backend log: " + server.log);
        System.out.println("== stored session: user " + session.AnalyticsSession.session.userId + ", session " + session.AnalyticsSession.session.sessionId);
        if (activity instanceof com.ixbevia.cat.system.demo.ui.act.MainActivity) {
            System.out.println("   (Settings, then Unregister this device)");
            ((com.ixbevia.cat.system.demo.ui.act.MainActivity) activity).getBinding().tabLayout.getTabAt(3).select();
            shadowOf(Looper.getMainLooper()).idle();
            Screens.find(activity, activity.getString(R.string.settings_unregister)).performClick();
            // The answer reaches the settings page on the main thread a moment after the server has it.
            for (long end = System.currentTimeMillis() + 5_000; session.AnalyticsSession.isLoggedIn() && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== backend log: " + server.log);
            System.out.println("== stored session: user " + session.AnalyticsSession.session.userId + ", session " + session.AnalyticsSession.session.sessionId);
        }
        server.stop();
    }
}
