package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixbevia.cat.system.demo.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

/**
 * Main screen: top bar (title, home tab strip, action and menu buttons), page pager, bottom tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TabLayout homeTabLayout;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final XUIAlphaImageView menuButton;

    @NonNull
    public final TextView titleText;

    public ActivityMainBinding(@NonNull LinearLayout root, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout,
            @NonNull TabLayout homeTabLayout, @NonNull TextView actionButton, @NonNull XUIAlphaImageView menuButton,
            @NonNull TextView titleText) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.homeTabLayout = homeTabLayout;
        this.actionButton = actionButton;
        this.menuButton = menuButton;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding((LinearLayout) view, view.findViewById(R.id.main_view_pager),
                view.findViewById(R.id.main_tab_layout), view.findViewById(R.id.main_home_tab_layout),
                view.findViewById(R.id.main_action_button), view.findViewById(R.id.main_menu_button),
                view.findViewById(R.id.main_title_text));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
