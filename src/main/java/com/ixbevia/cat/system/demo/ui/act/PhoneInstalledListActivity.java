package com.ixbevia.cat.system.demo.ui.act;

import base.BaseActivity;

import binding.ActivityPhoneInstalledListBinding;

import app.bind.BindingFactory;
import common.ComponentFactory;
import common.ViewModelFactory;

import factory.ObjectFactory;

import installed.AppItemClickListener;
import installed.InstalledAppAdapter;
import installed.LetterTouchListener;
import installed.PermissionClickListener;
import installed.StatusObserver;
import installed.TitleActions;

import listener.ListResultHandler;

import util.PinyinConverter;

import viewmodel.InstalledAppsViewModel;
import viewmodel.LoadAppsJob;
import viewmodel.PrepareJob;

import U7.h_2;
import U7.v_2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.widget.VSearchView;

import fa.k_2;
import fa.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Lists installed apps with search and a letter index. Picking one returns it as the activity
 * result and closes the screen.
 */
public class PhoneInstalledListActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Cleared when loading starts, so onResume retries at most once per permission request.
     */
    public boolean permissionRequested;
    public final L9.g_2 binding;
    public final L9.g_2 adapter;
    public final L9.g_2 viewModel;
    /**
     * filter always starts from this list and only hands a subset to the adapter, so this list
     * must hold every app.
     */
    public final ArrayList apps;
    public final L9.g_2 lazyComponent;

    static {
        DEFAULT_STATE = 0;
    }

    public PhoneInstalledListActivity() {
        BindingFactory bindingFactory = new BindingFactory(3, this);
        binding = new L9.g_2<>(bindingFactory);
        ObjectFactory adapterFactory = new ObjectFactory(3);
        adapter = new L9.g_2<>(adapterFactory);
        ViewModelFactory viewModelFactory = new ViewModelFactory(2, this);
        viewModel = new L9.g_2<>(viewModelFactory);
        apps = new ArrayList<>();
        ComponentFactory componentFactory = new ComponentFactory(4, this);
        lazyComponent = new L9.g_2<>(componentFactory);
    }

    // A single letter filters by index letter; other text matches the app name or its pinyin.
    public static final void filter(PhoneInstalledListActivity activity, String s) {
        ArrayList list = activity.apps;
        // A null or empty query shows every app.
        if (s != null && s.length() != 0) {
            ArrayList filtered;
            search: {
                // A lone ASCII letter is compared with each app's letter field. Any other single
                // character, such as a digit, falls through to the name search.
                if (!TextUtils.isEmpty(s) && s.length() == 1) {
                    char charAt = s.charAt(0);
                    if (Pattern.compile("^[A-Za-z]+$").matcher("" + charAt).matches()) {
                        filtered = new ArrayList<>();
                        for (Object o : list) {
                            if (k_2.S(((AppInfo) o).letter, s)) {
                                filtered.add(o);
                            }
                        }
                        break search;
                    }
                }
                filtered = new ArrayList<>();
                for (Object o : list) {
                    AppInfo info = (AppInfo) o;
                    boolean nameMatches = o_2.U(info.name, s, true);
                    // Keeps the app if either check passes. The non-short-circuit | runs both
                    // checks.
                    if (o_2.U(PinyinConverter.getInstance().toPinyin(info.name), s, true) | nameMatches) {
                        filtered.add(o);
                    }
                }
            }
            list = filtered;
        }
        // The adapter's items are replaced wholesale on every search.
        activity.getAdapter().clearItems();
        activity.getAdapter().addItems(list);
        activity.getAdapter().i();
    }

    public final void loadApps() {
        // Without the installed-apps permission, an error view with a clickable action replaces
        // the list and the index bar.
        if (!h_2.b(this, v_2.b(new String[]{"com.android.permission.GET_INSTALLED_APPS"}))) {
            String string = getString(2131952180);
            getBinding().statusView.b();
            ((TextView) getBinding().statusView.getErrorView().findViewById(2131362201)).setText(string);
            ((TextView) getBinding().statusView.getErrorView().findViewById(2131362200))
                    .setOnClickListener(new PermissionClickListener(this));
            getBinding().recyclerView.setVisibility(8);
            getBinding().indexBar.setVisibility(8);
            getBinding().statusView.setVisibility(0);
        } else {
            permissionRequested = false;
            showLoading();
            InstalledAppsViewModel model = (InstalledAppsViewModel) viewModel.a();
            model.launch(new PrepareJob(model, null));
            model.launch(new LoadAppsJob(this, model, null));
        }
    }

    public final InstalledAppAdapter getAdapter() {
        return (InstalledAppAdapter) adapter.a();
    }

    public final ActivityPhoneInstalledListBinding getBinding() {
        return (ActivityPhoneInstalledListBinding) binding.a();
    }

    public void selectApp(AppInfo info) {
        try {
            // sourceDir is read fresh from PackageManager. A lookup failure is rethrown unchecked
            // out of the click, and no result is set.
            info.sourceDir = getPackageManager().getApplicationInfo(info.packageName, 0).sourceDir;
            Intent intent = new Intent();
            intent.putExtra("intent_key_application_info", info);
            // -1 is RESULT_OK.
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
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(1));
        getBinding().titleBar.c(new TitleActions(0, this));
        getBinding().searchView.setSearchViewListener(new VSearchView.SearchViewListener() {
            @Override
            public final void onSearch(String s) {
                PhoneInstalledListActivity.filter(PhoneInstalledListActivity.this, s);
            }

            @Override
            public final void onDismiss() {
                int state = PhoneInstalledListActivity.DEFAULT_STATE;
                PhoneInstalledListActivity activity = PhoneInstalledListActivity.this;
                int hiddenMargin = F8.a_2.b(activity, -(float) activity.getBinding().searchView.getHeight());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.getBinding().searchView
                        .getLayoutParams();
                // Already at the hidden margin: return, so a repeated dismiss neither reruns the
                // transition nor resets the filter.
                if (hiddenMargin == layoutParams.topMargin) {
                    return;
                }
                N2.j_2.a(activity.getBinding().contentLayout, null);
                layoutParams.topMargin = F8.a_2.b(activity, -(float) activity.getBinding().searchView.getHeight());
                activity.getBinding().searchView.setLayoutParams(layoutParams);
                activity.getBinding().searchView.getEditText().clearFocus();
                View editText = activity.getBinding().searchView.getEditText();
                HashMap<F8.c_2.a_2, F8.c_2> keyboards = F8.c_2.d;
                if (editText != null) {
                    InputMethodManager systemService = (InputMethodManager) editText.getContext()
                            .getSystemService("input_method");
                    if (systemService != null) {
                        systemService.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
                // An empty query restores the full list.
                PhoneInstalledListActivity.filter(activity, "");
            }
        });
        getAdapter().itemClickListener = new AppItemClickListener(this);
        getBinding().recyclerView.setAdapter(getAdapter());
        getBinding().indexBar.setOnTouchLetterChangeListener(new LetterTouchListener(this));
        L9.g_2 viewModelLazy = viewModel;
        w_2 appsData = ((InstalledAppsViewModel) viewModelLazy.a()).appsData;
        ListResultHandler listHandler = new ListResultHandler(1, this);
        appsData.observe(this, new ObserverWrapper(listHandler));
        w_2 statusData = ((InstalledAppsViewModel) viewModelLazy.a()).statusData;
        StatusObserver statusObserver = new StatusObserver(0, this);
        statusData.observe(this, new ObserverWrapper(statusObserver));
        loadApps();
    }

    // Retries loading after returning from the permission settings.
    @Override
    public final void onResume() {
        super.onResume();
        // Reloads only after a permission request was made while the status view is visible in
        // status 3.
        if (permissionRequested && getBinding().statusView.getVisibility() == 0
                && getBinding().statusView.getViewStatus() == 3) {
            loadApps();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as is. The return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
