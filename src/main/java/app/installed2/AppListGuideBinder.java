package app.installed2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import app.base.BaseActivity;
import app.dialog.ProfileSheetBinder;
import app.display.DensityUtil;
import app.guide.GuideShape;
import app.view.ViewHelper;
import app.recycler.BaseRecyclerViewHolder;
import app.settings.PrefsHolder;
import app.util.AppUtils;

/**
 * Adds one-time guides over the first two list rows.
 */
public final class AppListGuideBinder extends AppListAdapter {

    public final AppsFragment fragment;

    public AppListGuideBinder(AppsFragment appsFragment) {

        this.fragment = appsFragment;

    }

    @Override
    public final void o(RecyclerView.B_2 holder) {

        BaseRecyclerViewHolder baseRecyclerViewHolder = (BaseRecyclerViewHolder) holder;
        int bindingAdapterPosition = baseRecyclerViewHolder.b();
        // items must hold AppInfo at this position.
        AppInfo appInfo = (AppInfo) this.items.get(bindingAdapterPosition);
        GuideShape guideShape = GuideShape.ROUNDED_RECTANGLE;

        // One-time guide on the "add app" cell
        if (appInfo.enable && bindingAdapterPosition == 0 && PrefsHolder.mmkv.getBoolean("key_install_app_guide", true)) {

            BaseActivity surface = this.fragment.renderer.getSurface();
            View view = baseRecyclerViewHolder.binding.getRoot();
            GuideCaseView.c_2 c2 = new GuideCaseView.c_2(surface);
            c2.b = view;
            c2.d = "点击添加应用";
            c2.h = guideShape;
            c2.f = DensityUtil.dpToPx(surface, 15.0f);
            // Tapping the highlighted cell goes through openInstalledList, so the privacy-policy
            // check still applies.
            c2.j = new AddAppClickListener(this.fragment);
            c2.i = new ViewHelper(8);
            // Each guide uses its own id string, apart from its preference key.
            c2.c = "once_add_app_guide";
            c2.a().d();

        }

        // One-time guide on the first installed app
        if (!appInfo.enable && bindingAdapterPosition == 1 && PrefsHolder.mmkv.getBoolean("key_manager_app_guide", true)) {

            BaseActivity surface = this.fragment.renderer.getSurface();
            View view = baseRecyclerViewHolder.binding.getRoot();
            GuideCaseView.c_2 c2 = new GuideCaseView.c_2(surface);
            c2.b = view;
            c2.h = guideShape;
            c2.f = DensityUtil.dpToPx(surface, 15.0f);
            c2.e = 2131558512;
            c2.g = new ProfileSheetBinder(surface, view);
            c2.i = new AppUtils(13);
            c2.c = "once_manager_app_guide";
            c2.a().d();

        }

    }

}
