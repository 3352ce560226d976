package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixbevia.cat.system.demo.R;

/**
 * The pro-mode guide: an image carousel, a tip under it, and close and open buttons.
 */
public final class ActivityOpenProfileOwnerGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final View closeButton;

    @NonNull
    public final View openButton;

    public ActivityOpenProfileOwnerGuideBinding(@NonNull LinearLayout root, @NonNull ViewPager2 viewPager, @NonNull TextView tipText,
            @NonNull View closeButton, @NonNull View openButton) {
        this.root = root;
        this.viewPager = viewPager;
        this.tipText = tipText;
        this.closeButton = closeButton;
        this.openButton = openButton;
    }

    @NonNull
    public static ActivityOpenProfileOwnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_open_profile_owner_guide, null, false);
        return new ActivityOpenProfileOwnerGuideBinding((LinearLayout) view, view.findViewById(R.id.guide_view_pager),
                view.findViewById(R.id.guide_tip_text), view.findViewById(R.id.guide_close_button),
                view.findViewById(R.id.guide_open_button));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
