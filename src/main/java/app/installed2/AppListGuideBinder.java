/*
 * Extends the app grid adapter to show two one-shot GuideCaseView walkthroughs as cells attach to
 * the window. Position 0 gets one when its app is enabled; tapping the highlighted cell opens the
 * installed-app list through AddAppClickListener. Position 1 gets one when its app is not enabled,
 * showing a custom view bound by ProfileSheetBinder. Each guide needs its preference, which
 * defaults to true, and also the library's own showOnce key, so either one can stop it.
 */
package app.installed2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import base.BaseActivity;
import app.dialog.ProfileSheetBinder;
import display.DensityUtil;
import com.xuexiang.xui.widget.guidview.FocusShape;
import app.view.ViewHelper;
import app.base.BaseRecyclerViewHolder;
import prefs.PrefsHolder;
import app.util.AppUtils;

public final class AppListGuideBinder extends AppListAdapter {

    public final AppsFragment fragment;

    public AppListGuideBinder(AppsFragment appsFragment) {

        this.fragment = appsFragment;

    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        BaseRecyclerViewHolder baseRecyclerViewHolder = (BaseRecyclerViewHolder) holder;
        int bindingAdapterPosition = baseRecyclerViewHolder.getAdapterPosition();
        // A holder whose position is still pending or was removed reports NO_POSITION (-1);
        // returning here keeps items.get(-1) from throwing.
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return;
        AppInfo appInfo = (AppInfo) this.items.get(bindingAdapterPosition);
        FocusShape guideShape = FocusShape.ROUNDED_RECTANGLE;

        // One-time guide on the "add app" cell
        if (appInfo.enable && bindingAdapterPosition == 0 && PrefsHolder.store.getBoolean("key_install_app_guide", true)) {

            // The fragment's surface is both the guide's host activity and the context for
            // converting the 15dp corner radius.
            BaseActivity surface = this.fragment.renderer.getSurface();
            View view = baseRecyclerViewHolder.binding.getRoot();
            GuideCaseView.Builder c2 = new GuideCaseView.Builder(surface);
            c2.focusOn(view);
            c2.title("点击添加应用");
            c2.focusShape(guideShape);
            c2.roundRectRadius(DensityUtil.dpToPx(surface, 15.0f));
            c2.setFocusClickListener(new AddAppClickListener(this.fragment));
            c2.dismissListener(new ViewHelper(8));
            // showOnce gives the library its own once-only key, separate from the preference
            // checked above.
            c2.showOnce("once_add_app_guide");
            c2.build().show();

        }

        // One-time guide on the first installed app
        if (!appInfo.enable && bindingAdapterPosition == 1 && PrefsHolder.store.getBoolean("key_manager_app_guide", true)) {

            BaseActivity surface = this.fragment.renderer.getSurface();
            View view = baseRecyclerViewHolder.binding.getRoot();
            GuideCaseView.Builder c2 = new GuideCaseView.Builder(surface);
            c2.focusOn(view);
            c2.focusShape(guideShape);
            c2.roundRectRadius(DensityUtil.dpToPx(surface, 15.0f));
            c2.customView(2131558512, new ProfileSheetBinder(surface, view));
            c2.dismissListener(new AppUtils(13));
            c2.showOnce("once_manager_app_guide");
            c2.build().show();

        }

    }

}
