package menu;

import app.sheet.ActionSheet;

import java.util.ArrayList;
import java.util.List;

/** The items of a popup menu, in display order, and who handles a click on one. */
public final class MenuModel {
    public final List<MenuItem2> items = new ArrayList<>();
    public OnItemClickListener listener;

    /** Called with the sheet that shows the menu and the clicked item; the handler closes the sheet. */
    public interface OnItemClickListener {
        void onItemClick(ActionSheet sheet, MenuItem2 item);
    }
}
