package com.ixbevia.cat.system.demo.profile.owner.ui.act;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bind.ScreenViewFactory;
import app.bind.ViewObjectFactory;
import app.file.list.ClickDispatcher;
import app.installed.DispatchAction;
import app.profile.ProfileOwnerTestViewModel;
import app.profileowner.SwitchItemAdapter;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.binding.ListTitleBinding;

/**
 * Test screen of the work profile's owner powers: one switch per app of the profile; turning one
 * off hides the app in the profile, turning it on shows it again.
 */
public final class ProfileOwnerTestActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;

    // The factories' branches for these indices are this screen's (list-with-title binding, view model).
    public final Lazy bindingLazy = LazyKt.lazy(new ViewObjectFactory(15, this));
    public final Lazy viewModelLazy = LazyKt.lazy(new ScreenViewFactory(14, this));
    public final SwitchItemAdapter adapter = new SwitchItemAdapter();

    public final ListTitleBinding getBinding() {
        return (ListTitleBinding) bindingLazy.getValue();
    }

    public final ProfileOwnerTestViewModel getTestViewModel() {
        return (ProfileOwnerTestViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        // ClickDispatcher's last branch finishes this screen.
        getBinding().titleBar.setLeftClickListener(new ClickDispatcher(5, this));
        getBinding().list.setLayoutManager(new LinearLayoutManager(this));
        getBinding().list.setAdapter(adapter);
        adapter.listener = (item, checked) -> getTestViewModel().setAppVisible(getApplicationContext(), item.key, checked);
        // DispatchAction's last branch refills the adapter and calls onDataLoaded.
        getTestViewModel().items.observe(this, new LiveDataObserverWrapper(new DispatchAction(6, this)));
        showLoading();
        getTestViewModel().loadItems(getApplicationContext());
    }

    /** Called once the adapter holds the new rows. */
    public final void onDataLoaded() {
        hideLoading();
    }
}
