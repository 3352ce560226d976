package listener;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;

/**
 * Builds the tabs of a strip linked to a pager. Kind 1: the main screen's home strip, one text tab
 * per inner page (apps, pro mode); the text view carries id 2131362994, which TabTextStyler
 * restyles on selection.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    private static final int[] HOME_TITLES = {R.string.home_tab_apps, R.string.home_tab_pro};

    public final int kind;
    public final Object owner;

    public TabConfigurator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (kind != 1) {
            throw new IllegalStateException("No tab configuration of kind " + kind);
        }
        MainActivity activity = (MainActivity) owner;
        TextView text = new TextView(activity);
        text.setId(2131362994);
        text.setGravity(Gravity.CENTER);
        text.setText(HOME_TITLES[position]);
        // Starts unselected; TabTextStyler enlarges the selected one.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        text.setAlpha(0.7F);
        tab.setCustomView(text);
    }
}
