package app.sheet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet with the caller's content above a cancel and a confirm button. Confirming calls the
 * builder's onConfirmListener and closes the sheet; cancelling only closes it.
 */
public final class ActionSheet {
    private final BottomSheetDialog dialog;

    public ActionSheet(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Called once when the user confirms. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public static final class Builder {
        private final Activity activity;
        private View customView;
        private CharSequence confirmText;
        private CharSequence cancelText;
        public OnConfirmListener onConfirmListener;
        private menu.MenuModel menu;

        public Builder(Activity activity) {
            this.activity = activity;
            this.confirmText = activity.getString(android.R.string.ok);
            this.cancelText = activity.getString(android.R.string.cancel);
        }

        public Builder setCustomView(LinearLayout view) {
            this.customView = view;
            return this;
        }

        public Builder setConfirmText(int resId) {
            this.confirmText = activity.getString(resId);
            return this;
        }

        public Builder setCancelText(int resId) {
            this.cancelText = activity.getString(resId);
            return this;
        }

        /** Makes this a menu sheet: one row per item; a tap hands the sheet and the item to the menu's listener. */
        public Builder setMenu(menu.MenuModel menu) {
            this.menu = menu;
            return this;
        }

        public ActionSheet show() {
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            ActionSheet sheet = new ActionSheet(dialog);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            if (menu != null) {
                for (menu.MenuItem2 item : menu.items) {
                    Button row = new Button(activity);
                    row.setText(item.entry.title);
                    row.setOnClickListener(v -> {
                        if (menu.listener != null) {
                            menu.listener.onItemClick(sheet, item);
                        } else {
                            sheet.dismiss();
                        }
                    });
                    content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            if (customView != null) {
                content.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            Button cancel = new Button(activity);
            cancel.setText(cancelText);
            cancel.setOnClickListener(v -> sheet.dismiss());
            Button confirm = new Button(activity);
            confirm.setText(confirmText);
            confirm.setOnClickListener(v -> {
                sheet.dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // A menu sheet has nothing to confirm: its rows are the actions.
            if (menu == null) {
                buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            content.addView(buttons);
            dialog.setContentView(content);
            dialog.show();
            return sheet;
        }
    }
}
