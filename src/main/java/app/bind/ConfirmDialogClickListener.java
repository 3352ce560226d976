/*
 * Opens a confirmation dialog when the view is clicked, ignoring clicks within 500 ms of the last
 * accepted one. Confirming hands off to DialogActionCallback. The positive button starts disabled,
 * and a ButtonCountdownTimer drives it. CountdownCancelOnDismiss reaches that same timer through a
 * shared holder, so dismissing the dialog can act on it.
 */
package app.bind;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import kotlin.jvm.internal.Ref;

import app.dialog.ButtonCountdownTimer;
import app.dialog.CountdownCancelOnDismiss;
import app.api.Renderer;

public final class ConfirmDialogClickListener implements View.OnClickListener {

    public final ProfileOwnerFragment owner;
    public long lastClickTime;

    public ConfirmDialogClickListener(ProfileOwnerFragment profileOwnerFragment) {
        this.owner = profileOwnerFragment;
    }

    @Override
    public final void onClick(View view) {
        // SystemClock.uptimeMillis counts from boot and lastClickTime starts at 0, so a click
        // passes only when more than 500 ms have gone by since the previous accepted one.
        if ((SystemClock.uptimeMillis() - this.lastClickTime) > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();
            ProfileOwnerFragment profileOwnerFragment = this.owner;
            Renderer renderer = profileOwnerFragment.renderer;
            Context context = (renderer == null ? null : renderer).getSurface();
            DialogActionCallback callback = new DialogActionCallback(profileOwnerFragment);
            // The resolved label is kept in a local because the countdown timer receives it
            // together with the button.
            String positiveText = context.getString(2131952193);
            // The holder is created before the timer so that the dismiss listener, built first,
            // can later read the timer assigned into it.
            Ref.ObjectRef<CountDownTimer> timerHolder = new Ref.ObjectRef<>();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.title(2131952203);
            builder.content(2131952247);
            builder.positiveText(positiveText);
            builder.negativeText(2131952243);
            builder.dismissListener(new CountdownCancelOnDismiss(timerHolder));
            builder.onPositive(callback);
            MaterialDialog dialog = new MaterialDialog(builder);
            TextView positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
            // The confirm button stays disabled until the countdown has run out.
            positiveButton.setEnabled(false);
            timerHolder.element = new ButtonCountdownTimer(positiveButton, positiveText);
            dialog.show();
            // Started only after the dialog is shown and the holder filled, so a dismiss finds the
            // timer already in the holder.
            timerHolder.element.start();
        }
    }
}
