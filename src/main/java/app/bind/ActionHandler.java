/*
 * Adapts one Kotlin single-argument callback to five different screens: the constructor fixes a
 * kind number and a target object, and invoke casts both the argument and the target to what that
 * kind expects before updating the target's state or views. Dispatcher creates kind 0 to receive
 * the string result of the countdown dialog. The other kinds receive a Boolean, pairs or a list
 * from whatever code holds the handler. Every branch returns Unit.INSTANCE, so the handler fits
 * anywhere a Kotlin function returning Unit is expected.
 */
package app.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.api.Renderer;
import app.installed2.AppsFragment;

import base.BaseFragment;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import ui.binding.RecyclerPairBinding;

import files.FileSelectCallback;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.launch.LauncherBaseActivity;

public final class ActionHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 3 have their own cases, and any other value falls to the
     * app-list case.
     */
    public final int kind;
    /**
     * The object the chosen branch works on; its runtime class must match the cast in that kind's
     * branch, or invoke throws ClassCastException.
     */
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                // The argument must be a String; for the handler built in Dispatcher it is the
                // value the countdown dialog passes back, and it is stored only after prepare()
                // has run on the fragment.
                String value = (String) obj;
                BaseFragment fragment = (ProfileOwnerFragment) target;
                fragment.prepare();
                fragment.pendingValue = value;
                return Unit.INSTANCE;
            }
            case 1: {
                // The Boolean itself is not read, so any completion signal closes the progress
                // dialog, and a dialog that is still null is skipped.
                Boolean bool = (Boolean) obj;
                FileManagerActivity fileManagerActivity = (FileManagerActivity) target;
                MaterialDialog dialog = fileManagerActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Pair products = (Pair) obj;
                int position = FileSelectActivity.DEFAULT_POSITION;
                // The first is the list to show, and the second is how many of its items can be selected.
                if (((List) products.getFirst()).isEmpty()) {
                    ((FileSelectActivity) target).getBinding().statusView.setVisibility(View.VISIBLE);
                    ((FileSelectActivity) target).getBinding().list.setVisibility(View.GONE);
                    ((FileSelectActivity) target).getBinding().statusView.showEmpty();
                    ((Button) ((FileSelectActivity) target).getBinding().statusView.getEmptyView().findViewById(2131362188)).setVisibility(View.GONE);
                } else {
                    ((FileSelectActivity) target).getBinding().statusView.setVisibility(View.GONE);
                    ((FileSelectActivity) target).getBinding().list.setVisibility(View.VISIBLE);
                    ((FileSelectActivity) target).getBinding().sectionFive.setVisibility(View.VISIBLE);
                    // When the lazily held flag is true, the adapter gets a selection listener
                    // bound to this activity before its items are replaced.
                    if (((Boolean) ((FileSelectActivity) target).miscValue.getValue()).booleanValue()) {
                        ((FileSelectActivity) target).getAdapter().selectionListener = new FileSelectCallback(0, ((FileSelectActivity) target));
                        TextView selectAllView = (TextView) ((FileSelectActivity) target).selectAllView.getValue();
                    }
                    ((FileSelectActivity) target).getAdapter().setItems((List) products.getFirst());
                    ((FileSelectActivity) target).getAdapter().maxSelectable = ((Number) products.getSecond()).intValue();
                    ((FileSelectActivity) target).getAdapter().refresh();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Both halves of the pair are colour ints: the first paints the root background,
                // and the second is used for the title text, the spinner tint and the app id text.
                Pair products = (Pair) obj;
                ((LauncherBaseActivity) target).getBinding().rootView.setBackgroundColor(((Number) products.getFirst()).intValue());
                ((LauncherBaseActivity) target).getBinding().title.setTextColor(((Number) products.getSecond()).intValue());
                ((LauncherBaseActivity) target).getBinding().progressBar.getIndeterminateDrawable().setTint(((Number) products.getSecond()).intValue());
                ((LauncherBaseActivity) target).getBinding().appIdText.setTextColor(((Number) products.getSecond()).intValue());
                return Unit.INSTANCE;
            }
            default: {
                List apps = (List) obj;
                AppsFragment fragment = (AppsFragment) target;
                Renderer host = fragment.renderer;
                if (host == null) {
                    host = null;
                }
                // The loading indicator is hidden before the adapter is cleared and refilled.
                host.hideLoading();
                fragment.getAdapter().clear();
                // This placeholder AppInfo of empty strings is added ahead of the real apps, so
                // the adapter always starts with one extra item and an empty apps list leaves only
                // it.
                fragment.getAdapter().addItem(new AppInfo("", "", "", "", true, 32));
                fragment.getAdapter().addItems(apps);
                ((RecyclerPairBinding) fragment.bindingLazy.getValue()).primaryList.setAdapter(fragment.getAdapter());
                return Unit.INSTANCE;
            }
        }
    }
}
