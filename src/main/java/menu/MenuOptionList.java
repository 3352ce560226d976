package menu;

import java.util.ArrayList;
import java.util.List;

/** The options of a MenuDialog, in display order, and who handles a click on one. */
public final class MenuOptionList {
    public final List<MenuOption> options;
    public OnOptionClickListener onOptionClickListener;

    public MenuOptionList(List<MenuOption> options) {
        this.options = new ArrayList<>(options);
    }

    /** Called with the clicked option; the dialog closes afterwards. */
    public interface OnOptionClickListener {
        void onOptionClick(MenuOption option);
    }
}
