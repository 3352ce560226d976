/*
 * Lets the user pick an installed app and returns it to the caller. onCreate wires the list,
 * search box and letter bar, observes the view model's app and status LiveData, then calls
 * loadApps, which either shows a permission error or starts the loading jobs. When loading
 * finishes, onDataLoaded keeps a full copy of the list in apps, which filter then narrows into the
 * adapter. Picking an app goes through selectApp, which fills in the APK path and finishes with
 * RESULT_OK.
 */
package com.ixbevia.cat.system.demo.ui.act;

import base.BaseActivity;

import binding.ActivityPhoneInstalledListBinding;
import app.bind.BindingFactory;

import app.bind.ScreenViewFactory;
import app.installed.ActivityClickListener;
import app.installed.AppListAdapter;
import app.installed.AppUninstallCallback;
import app.installed.DispatchAction;
import app.installed.PermissionRequestClick;
import app.installed.SideBarListener;

import display.DensityUtil;

import installed.StatusObserver;

import util.PinyinConverter;

import app.viewmodel.InstalledListViewModel;
import app.viewmodel.LoadAppsJob;
import app.viewmodel.PrepareJob;

import com.hjq.permissions.XXPermissions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.TransitionManager;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.widget.VSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public class PhoneInstalledListActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * onResume retries loading only while this is true; loadApps clears it once the permission is
     * granted.
     */
    public boolean permissionRequested;
    public final Lazy binding;
    public final Lazy adapter;
    public final Lazy viewModel;
    /**
     * Unfiltered master list, filled only by onDataLoaded; filter always starts from it, so a new
     * search never narrows an already narrowed result.
     */
    public final ArrayList apps;
    public final Lazy lazyComponent;

    static {
        DEFAULT_STATE = 0;
    }

    public PhoneInstalledListActivity() {
        binding = LazyKt.lazy(() -> ActivityPhoneInstalledListBinding.inflate(getLayoutInflater()));
        adapter = LazyKt.lazy(AppListAdapter::new);
        viewModel = LazyKt.lazy(new ScreenViewFactory(2, this));
        apps = new ArrayList<>();
        lazyComponent = LazyKt.lazy(() -> new SearchBarClickListener(this));
    }

    // A single letter filters by index letter; other text matches the app name or its pinyin.
    public static final void filter(PhoneInstalledListActivity activity, String s) {
        ArrayList list = activity.apps;
        // Null or empty text restores the full list; a single ASCII letter such as "w" keeps apps
        // whose firstLetter equals it ignoring case, and anything else, such as "3" or "we", keeps
        // apps whose name or its pinyin contains the text, ignoring case.
        if (s != null && s.length() != 0) {
            ArrayList filtered;
            search: {
                if (!TextUtils.isEmpty(s) && s.length() == 1) {
                    char charAt = s.charAt(0);
                    if (Pattern.compile("^[A-Za-z]+$").matcher("" + charAt).matches()) {
                        filtered = new ArrayList<>();
                        for (Object o : list) {
                            if (StringsKt.equals(((AppInfo) o).firstLetter, s, true)) {
                                filtered.add(o);
                            }
                        }
                        break search;
                    }
                }
                filtered = new ArrayList<>();
                for (Object o : list) {
                    AppInfo info = (AppInfo) o;
                    boolean nameMatches = StringsKt.contains(info.appName, s, true);
                    // The non-short-circuit | runs the pinyin conversion for every app, even when
                    // the name already matches.
                    if (StringsKt.contains(PinyinConverter.getInstance().toPinyin(info.appName), s, true) | nameMatches) {
                        filtered.add(o);
                    }
                }
            }
            list = filtered;
        }
        // The adapter is emptied and refilled from the chosen list, so before onDataLoaded has run
        // any filter shows an empty list.
        activity.getAdapter().clearItems();
        activity.getAdapter().addItems(list);
        activity.getAdapter().refresh();
    }

    public final void loadApps() {
        // Without the installed-apps permission, the error view replaces the list and its button
        // is wired to PermissionRequestClick; the list and letter bar are hidden so only the error
        // shows.
        if (!XXPermissions.isGranted(this, Arrays.asList(new String[]{"com.android.permission.GET_INSTALLED_APPS"}))) {
            String string = getString(2131952180);
            getBinding().statusView.showError();
            ((TextView) getBinding().statusView.getErrorView().findViewById(2131362201)).setText(string);
            ((TextView) getBinding().statusView.getErrorView().findViewById(2131362200))
                    .setOnClickListener(new PermissionRequestClick(this));
            getBinding().recyclerView.setVisibility(8);
            getBinding().indexBar.setVisibility(8);
            getBinding().statusView.setVisibility(0);
        } else {
            permissionRequested = false;
            showLoading();
            InstalledListViewModel model = (InstalledListViewModel) viewModel.getValue();
            // Results of both jobs come back through the LiveData observers, which onCreate
            // registers before calling loadApps.
            model.launchOnUI(new PrepareJob(model, null));
            model.launchOnUI(new LoadAppsJob(this, model, null));
        }
    }

    public final AppListAdapter getAdapter() {
        return (AppListAdapter) adapter.getValue();
    }

    public final ActivityPhoneInstalledListBinding getBinding() {
        return (ActivityPhoneInstalledListBinding) binding.getValue();
    }

    public void selectApp(AppInfo info) {
        try {
            // The APK source path is looked up now so the caller gets it with the AppInfo; if the
            // package is gone, getApplicationInfo throws and sneakyThrow rethrows it unchecked.
            info.appFilePath = getPackageManager().getApplicationInfo(info.packageName, 0).sourceDir;
            Intent intent = new Intent();
            intent.putExtra("intent_key_application_info", info);
            // -1 is RESULT_OK, and the intent carries the picked AppInfo back to the launcher that
            // opened this screen.
            setResult(-1, intent);
            finish();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().titleBar.setLeftClickListener(new ActivityClickListener(0, this));
        // The search action opens the search box (SearchBarClickListener).
        getBinding().titleBar.addAction((SearchBarClickListener) lazyComponent.getValue());
        getBinding().searchView.setSearchViewListener(new VSearchView.SearchViewListener() {
            @Override
            public final void onSearch(String s) {
                PhoneInstalledListActivity.filter(PhoneInstalledListActivity.this, s);
            }

            @Override
            public final void onDismiss() {
                int state = PhoneInstalledListActivity.DEFAULT_STATE;
                PhoneInstalledListActivity activity = PhoneInstalledListActivity.this;
                // hiddenMargin is the top margin that moves the search view up out of place; if
                // the margin already equals it the box is closed and nothing happens, otherwise
                // the change is animated, focus and keyboard are dropped, and an empty filter
                // restores the full list.
                int hiddenMargin = DensityUtil.dpToPx(activity, -(float) activity.getBinding().searchView.getHeight());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.getBinding().searchView
                        .getLayoutParams();
                if (hiddenMargin == layoutParams.topMargin) {
                    return;
                }
                TransitionManager.beginDelayedTransition(activity.getBinding().contentLayout, null);
                layoutParams.topMargin = DensityUtil.dpToPx(activity, -(float) activity.getBinding().searchView.getHeight());
                activity.getBinding().searchView.setLayoutParams(layoutParams);
                activity.getBinding().searchView.getEditText().clearFocus();
                View editText = activity.getBinding().searchView.getEditText();
                if (editText != null) {
                    InputMethodManager systemService = (InputMethodManager) editText.getContext()
                            .getSystemService("input_method");
                    if (systemService != null) {
                        systemService.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
                PhoneInstalledListActivity.filter(activity, "");
            }
        });
        getAdapter().listener = new AppUninstallCallback(this);
        getBinding().recyclerView.setAdapter(getAdapter());
        getBinding().indexBar.setOnTouchLetterChangeListener(new SideBarListener(this));
        Lazy viewModelLazy = viewModel;
        LiveData appsData = ((InstalledListViewModel) viewModelLazy.getValue()).appsData;
        DispatchAction listHandler = new DispatchAction(0, this);
        // Each function is wrapped in ObserverWrapper and observed with this activity as lifecycle
        // owner, so updates stop when the activity is destroyed.
        appsData.observe(this, new ObserverWrapper(listHandler));
        LiveData statusData = ((InstalledListViewModel) viewModelLazy.getValue()).statusData;
        StatusObserver statusObserver = new StatusObserver(0, this);
        statusData.observe(this, new ObserverWrapper(statusObserver));
        // Loading starts only after both observers are attached.
        loadApps();
    }

    /**
     * Called once the loaded apps are in the adapter: keeps the full list for searching and shows
     * the list with its letter bar.
     */
    public final void onDataLoaded() {
        // The adapter's current items become the master list before any filter can run, then the
        // loading view gives way to the list and letter bar.
        apps.clear();
        apps.addAll(getAdapter().items);
        hideLoading();
        getBinding().statusView.setVisibility(8);
        getBinding().recyclerView.setVisibility(0);
        getBinding().indexBar.setVisibility(0);
    }

    // Retries loading after returning from the permission settings.
    @Override
    public final void onResume() {
        super.onResume();
        // Reloads only when the error view is showing with status 3 and permissionRequested is
        // set, so an ordinary resume does not reload.
        if (permissionRequested && getBinding().statusView.getVisibility() == 0
                && getBinding().statusView.getViewStatus() == 3) {
            loadApps();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so any Throwable passes the compiler
        // without a throws clause; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
