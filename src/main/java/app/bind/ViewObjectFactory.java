/*
 * Works like the other index-driven Function0 in this package: the index fixed at construction
 * selects one of sixteen branches in invoke. target is read once into a local and cast to the
 * owner each branch expects. Branches inflate layouts into bindings after checking their required
 * children, or fetch ViewModels from activities or fragments. Others build helper objects: a tag
 * adapter seeded with the current selection, a floating player window, a title-bar action, a
 * rounded background drawable, and a guide binder wired with callbacks. Results are returned as
 * Object for the caller to cast.
 */
package app.bind;

import app.api.Renderer;
import app.file.tasks.FileSelectViewModel;
import app.installed.TagAdapter;
import app.installed.TagSelectionDialog;
import app.installed2.AppListGuideBinder;
import app.installed2.AppsFragment;
import app.installed2.AppsPagerFragment;
import app.installed2.ContainerFragment;
import app.launch.LauncherBaseActivity;
import app.music.FloatingPlayerWindow;
import app.music.PaletteViewModel;
import app.music.PlaylistDialogFragment;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.UserViewModel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerTestActivity;
import com.ixbevia.cat.system.demo.ui.act.LoginActivity;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;
import com.ixbevia.cat.system.demo.ui.act.SearchBarClickListener;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.SelectionTitleAction;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import kotlin.jvm.functions.Function0;

import ui.binding.ItemLayoutBinding;
import ui.binding.ListItemBinding;
import ui.binding.ListTitleBinding;
import ui.binding.PagerBinding;
import ui.binding.RefreshWebBinding;

public final class ViewObjectFactory implements Function0 {
    /**
     * Branch selector. Values 0 to 14 match a case, and every other value runs the default branch.
     */
    public final int index;
    /**
     * Owner that each branch casts to its own type. It must match the selected branch, or invoke
     * fails with ClassCastException.
     */
    public final Object target;

    public ViewObjectFactory(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Despite the local's name, target may be a fragment, activity, dialog or window object
        // depending on the branch.
        Object fragment = this.target;
        switch (this.index) {
            case 0:
                View inflateRoot = ((ProfileOwnerFragment) fragment).getLayoutInflater().inflate(2131558506, null, false);
                // itemViewId is set before each lookup, so when one returns null it names that
                // view. The root RelativeLayout is passed twice, once as the root and once as
                // rl_item.
                int itemViewId = 2131362372;
                ImageView logo = (ImageView) ViewBindings.findChildViewById(inflateRoot, 2131362372);
                if (logo != null) {
                    RelativeLayout rl_item = (RelativeLayout) inflateRoot;
                    itemViewId = 2131362960;
                    TextView tv_title = (TextView) ViewBindings.findChildViewById(inflateRoot, 2131362960);
                    if (tv_title != null) {
                        itemViewId = 2131362969;
                        TextView tv_item_content = (TextView) ViewBindings.findChildViewById(inflateRoot, 2131362969);
                        if (tv_item_content != null) {
                            itemViewId = 2131362986;
                            TextView tv_time = (TextView) ViewBindings.findChildViewById(inflateRoot, 2131362986);
                            if (tv_time != null) {
                                return new ItemLayoutBinding(rl_item, logo, rl_item, tv_title, tv_item_content, tv_time);
                            }
                        }
                    }
                }
                String missName = inflateRoot.getResources().getResourceName(itemViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missName));
            case 1:
                String selectedTag = ((TagSelectionDialog) fragment).selectedTag;
                TagAdapter adapter = new TagAdapter();
                // The dialog's selectedTag reference is copied at creation, so reassigning the
                // dialog's field later does not change this adapter.
                adapter.selectedTag = selectedTag;
                return adapter;
            case 2:
                int i2 = LoginActivity.DEFAULT_STATE;
                return (UserViewModel) ((LoginActivity) fragment).getViewModel(UserViewModel.class);
            case 3:
                int i3 = MainActivity.DEFAULT_STATE;
                return new FloatingPlayerWindow((MainActivity) fragment);
            case 4:
                int req3 = PhoneInstalledListActivity.DEFAULT_STATE;
                return new SearchBarClickListener((PhoneInstalledListActivity) fragment);
            case 5:
                int i5 = FileManagerActivity.DEFAULT_CODE;
                FileManagerActivity ctx = (FileManagerActivity) fragment;
                String unselectedText = ctx.getString(2131951925);
                SelectionTitleAction titleDispatcher = new SelectionTitleAction(ctx, unselectedText);
                // The action is created with the unselected-state text from resources and added to
                // the activity's title bar. Whatever addAction returns is cast to TextView, so it
                // must be a TextView for this branch to succeed.
                return (TextView) ctx.getBinding().titleBar.addAction(titleDispatcher);
            case 6:
                int i6 = FileSelectActivity.DEFAULT_POSITION;
                return (FileSelectViewModel) ((FileSelectActivity) fragment).getViewModel(FileSelectViewModel.class);
            case 7:
                FloatingPlayerWindow fpw = (FloatingPlayerWindow) fragment;
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                // Eight hex digits parse as #AARRGGBB, so the grey fill carries partial alpha.
                shape.setColor(Color.parseColor("#cccccccc"));

                // Only the left corners are rounded
                float r = fpw.handleSize;
                // Radii run in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
                // r fills the first and last pairs. With handleSize 20 the array is
                // {20,20,0,0,0,0,20,20}.
                float[] radii = {r, r, 0, 0, 0, 0, r, r};
                shape.setCornerRadii(radii);

                return shape;
            case 8:
                int i7 = MusicPlayerActivity.INITIAL_INDEX;
                return (PaletteViewModel) ((MusicPlayerActivity) fragment).getViewModel(PaletteViewModel.class);
            case 9:
                View popupView = ((PlaylistDialogFragment) fragment).getLayoutInflater().inflate(2131558442, null, false);
                // listIndex trails the lookups, so the first missing child of the three is named
                // in the exception.
                int listIndex = 2131362704;
                RecyclerView rv_box = (RecyclerView) ViewBindings.findChildViewById(popupView, 2131362704);
                if (rv_box != null) {
                    listIndex = 2131362959;
                    TextView tv_list = (TextView) ViewBindings.findChildViewById(popupView, 2131362959);
                    if (tv_list != null) {
                        listIndex = 2131362983;
                        TextView tv_2 = (TextView) ViewBindings.findChildViewById(popupView, 2131362983);
                        if (tv_2 != null) {
                            LinearLayout container = (LinearLayout) popupView;
                            return new ListItemBinding(container, rv_box, tv_list, tv_2);
                        }
                    }
                }
                String missID2 = popupView.getResources().getResourceName(listIndex);
                throw new NullPointerException("Missing required view with ID: ".concat(missID2));
            case 10:
                return (AppLauncherViewModel) ((LauncherBaseActivity) fragment).getViewModel(AppLauncherViewModel.class);
            case 11:
                View webView = ((Activity) fragment).getLayoutInflater().inflate(2131558507, null, false);
                // The root is cast before any check, so a different root type fails with
                // ClassCastException. The root also fills the binding's refresh-layout field.
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) webView;
                NestedScrollWebView nestedScrollWebView = (NestedScrollWebView) ViewBindings.findChildViewById(webView, 2131363036);
                if (nestedScrollWebView != null) {
                    return new RefreshWebBinding(refreshLayout, refreshLayout, nestedScrollWebView);
                }
                // Only one child is required, so this message always names 2131363036.
                String missingNameView = webView.getResources().getResourceName(2131363036);
                throw new NullPointerException("Missing required view with ID: ".concat(missingNameView));
            case 12:
                Renderer renderer = ((AppsPagerFragment) fragment).renderer;
                View pagerView = renderer.getSurface().getLayoutInflater().inflate(2131558500, null, false);
                if (pagerView != null) {
                    // The root is the ViewPager2 itself, passed as both root and pager.
                    ViewPager2 vp = (ViewPager2) pagerView;
                    return new PagerBinding(vp, vp);
                }
                throw new NullPointerException("rootView");
            case 13:
                AppsFragment appsFragment = (AppsFragment) fragment;
                AppListGuideBinder binder = new AppListGuideBinder(appsFragment);
                // Both callbacks are assigned after construction and capture the same fragment, so
                // the binder is fully wired before the caller receives it.
                binder.actionCallback = new ObjectHolder(4, appsFragment);
                binder.clickHandler = new ClickHandler(3, appsFragment);
                return binder;
            case 14:
                // Uses the fragment-level getFragmentViewModel, unlike case 2, which gets
                // UserViewModel from LoginActivity.
                return (UserViewModel) ((ContainerFragment) fragment).getFragmentViewModel(UserViewModel.class);
            default:
                // Reached for any index outside 0 to 14. Builds the list-screen binding from a
                // RecyclerView and a TitleBar inside a LinearLayout root, and reports the first
                // missing child through missingViewId.
                int i12 = ProfileOwnerTestActivity.REQUEST_CODE;
                View recyclerView = ((ProfileOwnerTestActivity) fragment).getLayoutInflater().inflate(2131558449, null, false);
                int missingViewId = 2131362740;
                RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(recyclerView, 2131362740);
                if (rv != null) {
                    missingViewId = 2131362918;
                    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(recyclerView, 2131362918);
                    if (titleBar != null) {
                        LinearLayout root = (LinearLayout) recyclerView;
                        return new ListTitleBinding(root, rv, titleBar);
                    }
                }
                String missingID = recyclerView.getResources().getResourceName(missingViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingID));
        }
    }
}
