package edge;

import android.view.View;
import android.view.Window;

/** From API 29 the system would add its own contrast scrim to transparent bars; it is turned off. */
public final class BarStylerApi29 extends BarStyler {
    @Override
    public void apply(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View decorView,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.apply(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(navigationBarStyle.scrimColor == 0);
    }
}
