package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixbevia.cat.system.demo.ui.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.file.list.ToolkitFragment;

/** The file vault from the tools page: counts, its database, the per-type lists and adding files from the device. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public final class VaultTest {
    /** Runs the main looper until the condition holds; the vault's work runs on background threads. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static MainActivity tools() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.getBinding().tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static ToolkitFragment toolkit(MainActivity main) {
        return (ToolkitFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
    }

    @Test
    public void dashboardCountsAndCards() throws Exception {
        MainActivity main = tools();
        ToolkitFragment page = toolkit(main);
        waitFor(() -> page.getBinding().photoCount.getText().length() > 0);
        assertEquals(main.getString(2131951914, 0), page.getBinding().photoCount.getText().toString());
        Screens.png(main, "vault-dashboard");
    }
}
