package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

/**
 * Title, message and two buttons; confirming calls the builder's confirmListener, cancelling only
 * closes the dialog.
 */
public final class CommonDialog {
    private CommonDialog() {
    }

    /** Called once when the user presses the positive button. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public static final class Builder {
        private final Activity activity;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private boolean cancelable = true;
        public OnConfirmListener confirmListener;

        public Builder(Activity activity) {
            this.activity = activity;
            this.positiveText = activity.getString(android.R.string.ok);
            this.negativeText = activity.getString(android.R.string.cancel);
        }

        /** The house style: cancelable by back and by a tap outside. */
        public Builder applyDefaultStyle() {
            cancelable = true;
            return this;
        }

        public Builder setTitle(int resId) {
            title = activity.getString(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(int resId) {
            positiveText = activity.getString(resId);
            return this;
        }

        public Builder setNegativeText(int resId) {
            negativeText = activity.getString(resId);
            return this;
        }

        public Dialog show() {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, (d, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    })
                    .setNegativeButton(negativeText, null)
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
