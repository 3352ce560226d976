package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import menu.MenuOption;
import menu.MenuOptionList;

/**
 * Bottom sheet listing menu options, each an icon and a title; a tap closes the sheet and hands
 * the option to the list's click listener.
 */
public final class MenuDialog {
    private MenuDialog() {
    }

    public static final class Builder {
        private final Context context;
        private MenuOptionList options;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOptions(MenuOptionList options) {
            this.options = options;
            return this;
        }

        public BottomSheetDialog show() {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            if (options != null) {
                for (MenuOption option : options.options) {
                    TextView row = new TextView(context);
                    row.setText(option.title);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(padding, padding, padding, padding);
                    row.setCompoundDrawablePadding(padding);
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, null, null, null);
                    row.setOnClickListener(v -> {
                        dialog.dismiss();
                        if (options.onOptionClickListener != null) {
                            options.onOptionClickListener.onOptionClick(option);
                        }
                    });
                    list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            dialog.setContentView(list);
            dialog.show();
            return dialog;
        }
    }
}
