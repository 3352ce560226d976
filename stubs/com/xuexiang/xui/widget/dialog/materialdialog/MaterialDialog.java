// Stand-in for the XUI material dialog (com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog): the library is not served.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A title/content dialog with positive and negative buttons, built on the platform AlertDialog.
 */
public class MaterialDialog {
    private final Builder builder;
    private final AlertDialog dialog;
    /** The bar of a progress dialog (Builder.progress); null for other dialogs. */
    private android.widget.ProgressBar progressBar;

    public MaterialDialog(final Builder builder) {
        this.builder = builder;
        AlertDialog.Builder platform = new AlertDialog.Builder(builder.context);
        if (builder.title != null) {
            platform.setTitle(builder.title);
        }
        if (builder.content != null) {
            platform.setMessage(builder.content);
        }
        if (builder.customView != null) {
            platform.setView(builder.customView);
        } else if (builder.showProgress) {
            progressBar = new android.widget.ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.indeterminateProgress);
            progressBar.setMax(Math.max(builder.maxProgress, 0));
            progressBar.setProgress(Math.max(builder.initialProgress, 0));
            platform.setView(progressBar);
        }
        if (builder.positiveText != null) {
            platform.setPositiveButton(builder.positiveText, null);
        }
        if (builder.negativeText != null) {
            platform.setNegativeButton(builder.negativeText, null);
        }
        platform.setCancelable(builder.cancelable);
        if (builder.dismissListener != null) {
            platform.setOnDismissListener(builder.dismissListener);
        }
        dialog = platform.create();
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // The buttons are wired after show so a callback runs before the dialog auto-dismisses.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                wire(AlertDialog.BUTTON_POSITIVE, DialogAction.POSITIVE, builder.onPositive);
                wire(AlertDialog.BUTTON_NEGATIVE, DialogAction.NEGATIVE, builder.onNegative);
                if (builder.showListener != null) {
                    builder.showListener.onShow(d);
                }
            }
        });
    }

    private void wire(int which, final DialogAction action, final SingleButtonCallback callback) {
        android.widget.Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
                if (builder.autoDismiss) {
                    dialog.dismiss();
                }
            }
        });
    }

    /** The button for the action; the dialog's views are created on first call, before show. */
    public final android.widget.TextView getActionButton(DialogAction which) {
        dialog.create();
        return dialog.getButton(which == DialogAction.POSITIVE ? AlertDialog.BUTTON_POSITIVE
                : which == DialogAction.NEGATIVE ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL);
    }

    public final Builder getBuilder() {
        return builder;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void cancel() {
        dialog.cancel();
    }

    /** Moves the bar of a progress dialog; other dialogs ignore it. */
    public final void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public final int getCurrentProgress() {
        return progressBar == null ? 0 : progressBar.getProgress();
    }

    public final void incrementProgress(int by) {
        setProgress(getCurrentProgress() + by);
    }

    /** Told which button was pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected android.view.View customView;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected boolean autoDismiss = true;
        protected DialogInterface.OnDismissListener dismissListener;
        protected DialogInterface.OnShowListener showListener;
        protected GravityEnum contentGravity = GravityEnum.START;
        protected boolean showProgress;
        protected boolean indeterminateProgress;
        protected int initialProgress = -1;
        protected int maxProgress;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** Shows the view below the title instead of (or under) the content text. */
        public Builder customView(android.view.View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                android.widget.ScrollView scroll = new android.widget.ScrollView(context);
                scroll.addView(view);
                this.customView = scroll;
            } else {
                this.customView = view;
            }
            return this;
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder showListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /** Shows a bar under the content: spinning when indeterminate, else 0..max. */
        public Builder progress(boolean indeterminate, int max) {
            if (customView != null) {
                throw new IllegalStateException("You cannot set progress() when you're using a custom view.");
            }
            this.showProgress = true;
            this.indeterminateProgress = indeterminate;
            this.maxProgress = max;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
