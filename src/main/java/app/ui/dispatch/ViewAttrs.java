/*
 * Two attribute ids in fixed order: baseMenuViewStyle at index 0, itemHorizontalDivider at 1.
 */
package app.ui.dispatch;

import com.ixbevia.cat.system.demo.R;

public final class ViewAttrs {
    public static final int[] attrIds = new int[]{R.attr.baseMenuViewStyle, R.attr.itemHorizontalDivider};
}
