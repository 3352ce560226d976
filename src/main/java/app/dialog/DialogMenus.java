package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import menu.MenuItem2;
import menu.MenuModel;

/** Dialogs opened from the per-app menu of the app grids. */
public final class DialogMenus {
    private DialogMenus() {
    }

    /**
     * The per-app menu of the app grids: clear data, uninstall, force stop and the countdown
     * action, each item's id being its title's string id. A system app cannot be uninstalled, so
     * its menu has no uninstall item. The caller sets the listener.
     */
    public static MenuModel createMenu(Activity activity, boolean isSystemApp) {
        MenuModel menu = new MenuModel();
        int[] ids = isSystemApp ? new int[]{2131951691, 2131951699, 2131951692} : new int[]{2131951691, 2131951698, 2131951699, 2131951692};
        for (int id : ids) {
            menu.items.add(new MenuItem2(new MenuItem2.Entry(id, activity.getString(id))));
        }
        return menu;
    }

    /**
     * Asks to confirm an action on one package. The confirm button stays locked while
     * ButtonCountdownTimer counts down, so a hasty tap cannot confirm; confirming hands the
     * package name to the callback, cancelling does nothing.
     */
    public static void showCountdownDialog(Activity activity, String packageName, Function1<? super String, ?> callback) {
        String positiveText = activity.getString(android.R.string.ok);
        // The holder exists before the timer, so the dismiss listener can stop the timer made later.
        Ref.ObjectRef<CountDownTimer> timerHolder = new Ref.ObjectRef<>();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(appLabel(activity, packageName))
                .setPositiveButton(positiveText, (d, which) -> callback.invoke(packageName))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new CountdownCancelOnDismiss(timerHolder))
                .create();
        dialog.show();
        // The button exists only once the dialog is shown.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        timerHolder.element = new ButtonCountdownTimer(positiveButton, positiveText);
        positiveButton.setEnabled(false);
        timerHolder.element.start();
    }

    /** The app's label when the package is installed for this user, else the package name. */
    private static CharSequence appLabel(Activity activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
