package com.ixbevia.cat.system.demo.profile.owner.ui.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import app.base.BaseRecyclerAdapter;
import app.bind.ScreenViewFactory;
import app.file.list.ActivityCallbacks;
import app.file.list.LiveDataObserverAdapter;
import app.installed.ActivityClickListener;
import app.installed.BindingFactory;
import app.profile.ProfileOwnerAppViewModel;
import app.profileowner.CustomActionActivity;

import binding.ActivityProfileMainBinding;

import com.ixbevia.cat.system.demo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The work profile's main screen: a grid of the apps in the profile (a first cell adds more).
 * Command 5 from the personal side adds the app it names to the profile first.
 */
public final class ProfileMainActivity extends CustomActionActivity {
    public static final int DEFAULT_FLAG = 0;
    /** Path of an APK waiting for the "install unknown apps" grant; ActivityResultHandler installs it then. */
    public String sourceDir;

    /** Hands the APK to the system installer through the app's FileProvider. */
    public void installApk(java.io.File apk) {
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(this, "files.com.black.cat.system.demo.authorities", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public final Lazy bindingLazy = LazyKt.lazy(() -> ActivityProfileMainBinding.inflate(getLayoutInflater()));
    public final Lazy adapterLazy = LazyKt.lazy(new ScreenViewFactory(13, this));
    public final Lazy viewModelLazy = LazyKt.lazy(new BindingFactory(8, this));

    public final ActivityProfileMainBinding getBinding() {
        return (ActivityProfileMainBinding) bindingLazy.getValue();
    }

    public final BaseRecyclerAdapter getAdapter() {
        return (BaseRecyclerAdapter) adapterLazy.getValue();
    }

    public final ProfileOwnerAppViewModel getViewModel() {
        return (ProfileOwnerAppViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);
        getBinding().titleBar.setTitle(getString(R.string.profile_main_title));
        getBinding().titleBar.setLeftClickListener(new ActivityClickListener(6, this));
        getBinding().contentView.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().contentView.setAdapter(getAdapter());
        getViewModel().getAppList().observe(this, new LiveDataObserverAdapter(new ActivityCallbacks(3, this)));
        showLoading();
        getViewModel().loadApps();
    }

    @Override
    public void onCustomAction(Intent intent, int customActionId) {
        if (customActionId == 5) {
            String packageName = intent.getStringExtra("key_install_app_package_name");
            List<String> systemApps = intent.getStringArrayListExtra("key_system_apps");
            if (packageName != null) {
                getViewModel().addApp(getApplicationContext(), packageName, systemApps != null ? systemApps : new ArrayList<>());
            }
        }
    }
}
