/*
 * Hosts a two-page ViewPager2: a new AppsFragment at index 0 and a lazily held
 * ProfileOwnerFragment at index 1. Each view creation builds the pages and then observes
 * AppsViewModel.appInfo through AddAppHandler, which acts only while page 0 shows. After that it
 * hands the pager to pageListener if one is set. showProfileMenu acts only on page 1: it attaches
 * a menu overlay to that page once, then sets which overlay buttons show from MMKV flags.
 */
package app.installed2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.mmkv.MMKV;

import base.BaseFragment;
import app.bind.ConfirmDialogClickListener;
import app.bind.GlobalLayoutGuideListener;
import app.bind.HideOnClickListener;
import app.bind.LayoutAdjustListener;
import app.bind.ProfileOwnerFragment;
import app.bind.ProfileSpaceClickListener;
import app.bind.ViewObjectFactory;
import app.callback.ResultCallback;
import ui.binding.PagerBinding;
import app.view.ViewHelper;
import app.installed.BindingFactory;
import app.profileowner.ProfileOwnerPrefs;
import adapter.MainPagerAdapter;
import app.viewmodel.AppsViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class AppsPagerFragment extends BaseFragment {

    /**
     * Optional hook, read once at the end of onViewCreated; setting it later has no effect until
     * the view is created again.
     */
    public PageSetupListener pageListener;
    public final Lazy appListLazy;
    public final Lazy viewModelLazy;
    public final ActivityResultLauncher<Intent> pageLauncher;
    public final Lazy bindingLazy;

    public AppsPagerFragment() {

        // The profile page is built once per pager fragment and reused across view recreations,
        // unlike the apps page.
        this.appListLazy = LazyKt.lazy(ProfileOwnerFragment::new);
        this.viewModelLazy = LazyKt.lazy(new BindingFactory(6, this));
        // Results of launches through pageLauncher go to ResultCallback(1, this).
        this.pageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(1, this));
        this.bindingLazy = LazyKt.lazy(new ViewObjectFactory(12, this));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().pager;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A new apps page on every view creation; the AddAppHandler below holds this same
        // instance, so the install launcher it uses belongs to the page actually shown.
        AppsFragment appsFragment = new AppsFragment();
        // Page order is relied on elsewhere: AddAppHandler checks index 0 and showProfileMenu
        // checks index 1.
        List pages = CollectionsKt.listOf(new BaseFragment[]{appsFragment, (ProfileOwnerFragment) this.appListLazy.getValue()});
        ViewPager2 nestedPager = getBinding().pager;

        // The child fragment manager makes both pages children of this fragment.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getLifecycle());
        // Pages are assigned before setAdapter so the pager finds them on its first query.
        pagerAdapter.fragments = pages;
        nestedPager.setAdapter(pagerAdapter);

        AppsViewModel appsViewModel = (AppsViewModel) this.viewModelLazy.getValue();
        MutableLiveData appInfo = appsViewModel.appInfo;
        // The observer is bound to this fragment's view lifecycle. AddAppHandler checks the current page
        // each time a value arrives.
        appInfo.observe(getViewLifecycleOwner(), new ObserverAdapter(new AddAppHandler(this, appsFragment)));

        PageSetupListener pageSetupListener = this.pageListener;
        if (pageSetupListener != null) {
            pageSetupListener.setupPager(getBinding().pager);
        }
    }

    public final String getScreenName() {
        return null;
    }

    public final void showProfileMenu(View view) {
        if (getBinding().pager.getCurrentItem() == 1) {

            ProfileOwnerFragment profileOwnerFragment = (ProfileOwnerFragment) this.appListLazy.getValue();
            // The menu overlay is attached to the page only once
            if (profileOwnerFragment.getMainBinding().container.getChildCount() == 2) {

                // A container with exactly two children has no overlay yet. addView below raises
                // the count to three, so later calls skip the listener setup and the addView,
                // which would throw for a view that already has a parent.
                ViewTreeObserver viewTreeObserver = profileOwnerFragment.getGuideBinding().menuPanel.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new LayoutAdjustListener(profileOwnerFragment, view));

                profileOwnerFragment.getGuideBinding().hideButton.setOnClickListener(new HideOnClickListener(profileOwnerFragment));
                profileOwnerFragment.getGuideBinding().profileSpaceButton.setOnClickListener(new ProfileSpaceClickListener(profileOwnerFragment));
                profileOwnerFragment.getGuideBinding().confirmButton.setOnClickListener(new ConfirmDialogClickListener(profileOwnerFragment));

                // -2 is WRAP_CONTENT in both directions, and rule 11 is ALIGN_PARENT_RIGHT,
                // pinning the overlay to the container's right edge.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(11);
                profileOwnerFragment.getMainBinding().container.addView(profileOwnerFragment.getGuideBinding().root, layoutParams);
            }

            // Made VISIBLE (0) on every call, including calls that skipped the setup above.
            profileOwnerFragment.getGuideBinding().root.setVisibility(0);

            MMKV mmkv = ProfileOwnerPrefs.mmkv;
            // The pro-mode flag defaults to false, so with nothing stored both buttons are GONE
            // (8).
            if (mmkv.getBoolean("key_is_Pro_Mode_Open", false)) {
                profileOwnerFragment.getGuideBinding().profileSpaceButton.setVisibility(0);
                profileOwnerFragment.getGuideBinding().confirmButton.setVisibility(0);
            } else {
                profileOwnerFragment.getGuideBinding().profileSpaceButton.setVisibility(8);
                profileOwnerFragment.getGuideBinding().confirmButton.setVisibility(8);
            }

            // The menu-guide flag defaults to true; the listener runs on a later layout pass of
            // the menu panel rather than at once.
            if (mmkv.getBoolean("key_is_Pro_Mode_Open", false) &&
                    mmkv.getBoolean("key_pro_mode_menu_guide", true)) {

                ViewTreeObserver viewTreeObserver2 = profileOwnerFragment.getGuideBinding().menuPanel.getViewTreeObserver();
                viewTreeObserver2.addOnGlobalLayoutListener(new GlobalLayoutGuideListener(profileOwnerFragment));
            }
        }
    }

    public final PagerBinding getBinding() {
        return (PagerBinding) this.bindingLazy.getValue();
    }

    /**
     * Same observer bridge as AppsFragment.ObserverAdapter, except that its constructor accepts
     * only an AddAppHandler.
     */
    public static final class ObserverAdapter implements Observer, FunctionAdapter {

        public ObserverAdapter(AddAppHandler resultHandler) {

            this.handler = resultHandler;

        }

        @Override
        public final Function getFunctionDelegate() {
            return this.handler;
        }

        @Override
        public final void onChanged(Object object) {
            this.handler.invoke(object);
        }

        @Override
        public final boolean equals(Object object) {
            // Equality goes by the wrapped handler, consistent with hashCode, so LiveData treats
            // adapters around the same handler as one observer.
            return (object instanceof Observer) && (object instanceof FunctionAdapter)
                    && ViewHelper.equalsNullSafe(this.handler, ((FunctionAdapter) object).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            return this.handler.hashCode();
        }

        public final Function1 handler;

    }
}
