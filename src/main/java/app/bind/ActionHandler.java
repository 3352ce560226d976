package app.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import apps.AppSelectFragment;

import base.BaseFragment;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import databinding.FragmentAppSelectBinding;

import files.FileSelectCallback;

import host.PageHost;

import java.util.List;

import loading.LoadingDialog;

/**
 * One class for several callbacks, chosen by kind. target must be the type that the matching case
 * casts it to.
 */
public final class ActionHandler implements W9.l_2 {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b(Object obj) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                String value = (String) obj;
                // The value is stored after prepare(), so prepare() cannot overwrite it.
                BaseFragment fragment = (ProfileAppsFragment) target;
                fragment.prepare();
                fragment.pendingValue = value;
                return L9.q_2.a;
            }
            case 1: {
                // The Boolean is ignored. The progress dialog is dismissed whatever the result,
                // and only if it exists.
                Boolean bool = (Boolean) obj;
                FileManagerActivity fileManagerActivity = (FileManagerActivity) target;
                S8.i_2 dialog = fileManagerActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return L9.q_2.a;
            }
            case 2: {
                L9.d_2 products = (L9.d_2) obj;
                int position = FileSelectActivity.DEFAULT_POSITION;
                // products.a is the list to show, and products.b is the position to select.
                if (((List) products.a).isEmpty()) {
                    ((FileSelectActivity) target).getBinding().stateView.setVisibility(View.VISIBLE);
                    ((FileSelectActivity) target).getBinding().fileList.setVisibility(View.GONE);
                    ((FileSelectActivity) target).getBinding().stateView.showEmpty();
                    ((Button) ((FileSelectActivity) target).getBinding().stateView.getEmptyView().findViewById(2131362188)).setVisibility(View.GONE);
                } else {
                    ((FileSelectActivity) target).getBinding().stateView.setVisibility(View.GONE);
                    ((FileSelectActivity) target).getBinding().fileList.setVisibility(View.VISIBLE);
                    ((FileSelectActivity) target).getBinding().bottomBar.setVisibility(View.VISIBLE);
                    // The select listener is attached only when the lazy flag reads true.
                    // Otherwise the adapter keeps its current listener.
                    if (((Boolean) ((FileSelectActivity) target).lazyCache.a()).booleanValue()) {
                        ((FileSelectActivity) target).getAdapter().selectListener = new FileSelectCallback(0, ((FileSelectActivity) target));
                        TextView selectAllView = (TextView) ((FileSelectActivity) target).selectAllText.a();
                    }
                    ((FileSelectActivity) target).getAdapter().setItems((List) products.a);
                    ((FileSelectActivity) target).getAdapter().selectedPosition = ((Number) products.b).intValue();
                    ((FileSelectActivity) target).getAdapter().refresh();
                }
                return L9.q_2.a;
            }
            case 3: {
                L9.d_2 products = (L9.d_2) obj;
                ((LoadingDialog) target).getBinding().container.setBackgroundColor(((Number) products.a).intValue());
                ((LoadingDialog) target).getBinding().loadingText.setTextColor(((Number) products.b).intValue());
                ((LoadingDialog) target).getBinding().progressBar.getIndeterminateDrawable().setTint(((Number) products.b).intValue());
                ((LoadingDialog) target).getBinding().tipText.setTextColor(((Number) products.b).intValue());
                return L9.q_2.a;
            }
            default: {
                List apps = (List) obj;
                AppSelectFragment fragment = (AppSelectFragment) target;
                PageHost host = fragment.host;
                if (host == null) {
                    host = null;
                }
                host.hideLoading();
                // The adapter is cleared first, so repeated results replace the list rather than
                // append to it.
                fragment.getAdapter().clear();
                // This placeholder entry always stays at position 0, ahead of the apps, so the
                // list has a row even when apps is empty.
                fragment.getAdapter().addItem(new AppInfo("", "", "", "", true, 32));
                fragment.getAdapter().addItems(apps);
                ((FragmentAppSelectBinding) fragment.bindingLazy.a()).secondaryList.setAdapter(fragment.getAdapter());
                return L9.q_2.a;
            }
        }
    }
}
