package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.cat.system.demo.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * The work profile's main screen: title bar, the app grid and the hint shown while it is empty.
 */
public final class ActivityProfileMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView contentView;

    @NonNull
    public final TextView emptyHint;

    public ActivityProfileMainBinding(@NonNull LinearLayout root, @NonNull TitleBar titleBar, @NonNull RecyclerView contentView,
            @NonNull TextView emptyHint) {
        this.root = root;
        this.titleBar = titleBar;
        this.contentView = contentView;
        this.emptyHint = emptyHint;
    }

    @NonNull
    public static ActivityProfileMainBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_profile_main, null, false);
        return new ActivityProfileMainBinding((LinearLayout) view, view.findViewById(R.id.profile_main_title_bar),
                view.findViewById(R.id.profile_main_content), view.findViewById(R.id.profile_main_empty_hint));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
