/*
 * Lets the user check files of one type in a grid, loads them through FileSelectViewModel once
 * storage access is granted, and keeps the adapter's selected count in step with the on-screen
 * controls. initViews has to run first: it wires the row click handler, decorations, three-span
 * grid, result observer and click listeners, then checks access and registers with EventBus, which
 * onDestroy undoes. Selection changes arrive through row taps or FileCheckedEvent, and
 * updateSelectionUi then syncs the select-all label, the sliding bottom bar and the title count.
 * When access is missing, the list is swapped for an error view, and onResume checks access again
 * once permissionPending is set.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import org.greenrobot.eventbus.EventBus;

import app.bind.ActionHandler;
import app.bind.IntentExtraFactory;
import app.bind.MiscObjectFactory;
import app.bind.MultiCallback;
import app.bind.ViewObjectFactory;

import app.decoration.MediaGridDecoration;

import app.divider.DividerDecoration;

import app.event.AppEvent;
import app.event.FileCheckedEvent;

import app.file.list.AllFilesAccessClickListener;
import app.file.list.AnimationUpdater;
import app.file.list.BasePlayerActivity;
import app.file.list.ClickDispatcher;
import app.file.list.FileListAdapter;
import app.file.list.FilePickerIntents;
import app.file.list.FileSelectViewFactory;
import app.file.list.FileSpanSizeLookup;
import app.file.list.SelectedSizeClickListener;
import app.file.list.StoragePermissionClickListener;

import app.file.tasks.FileLoadJob;
import app.file.tasks.FileSelectViewModel;

import app.installed.AdapterFactory;
import app.installed.TargetClickListener;

import display.DensityUtil;

import ui.binding.MainPageBinding;

import com.ixbevia.cat.system.demo.R;

import org.greenrobot.eventbus.Subscribe;

import com.hjq.permissions.XXPermissions;

import android.Manifest;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.greenrobot.eventbus.ThreadMode;

public final class FileSelectActivity extends BasePlayerActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Each lazy field is built on its first getValue() and then reused; the root view of binding
     * becomes the content view in initViews.
     */
    public final kotlin.Lazy<MainPageBinding> binding = (kotlin.Lazy) kotlin.LazyKt.lazy(new FileSelectViewFactory(this, 1));
    public final kotlin.Lazy<FileSelectViewModel> viewModel = (kotlin.Lazy) kotlin.LazyKt.lazy(new ViewObjectFactory(6, this));
    public final kotlin.Lazy<Object> miscValue = (kotlin.Lazy) kotlin.LazyKt.lazy(new MiscObjectFactory(3, this));
    public final kotlin.Lazy<String> fileType = (kotlin.Lazy) kotlin.LazyKt.lazy(new IntentExtraFactory(6, this));
    public final kotlin.Lazy<FileListAdapter> adapter = (kotlin.Lazy) kotlin.LazyKt.lazy(new AdapterFactory(2, this));
    public final kotlin.Lazy<TextView> selectAllView = (kotlin.Lazy) kotlin.LazyKt.lazy(new FileSelectViewFactory(this, 0));
    /**
     * Most recent bar animation, kept so animateBottomBar can cancel it before starting another on
     * the same margin.
     */
    public ValueAnimator bottomAnimator;
    /**
     * When true, onResume clears it and runs checkPermission again, provided the status view is
     * visible with view status 3.
     */
    public boolean permissionPending;
    @Override
    public final void initViews() {
        setContentView(getBinding().rootView);
        // A tap on a picker row flips its check, as the check box itself would.
        getAdapter().itemClickListener = (position, item) -> {
            // The paused flag holds the row's checked state. With a selectionListener set, the new
            // state goes to that listener to apply; otherwise only the flag flips and the
            // adapter's selected count is left as it is.
            boolean checked = !item.paused;
            if (getAdapter().selectionListener != null) {
                getAdapter().selectionListener.onSelectionChanged(item, checked);
            } else {
                item.paused = checked;
            }
            // Redraws just the tapped row so its check mark shows the new flag.
            getAdapter().notifyItemChanged(position);
        };
        getBinding().list.setAdapter(getAdapter());
        DividerDecoration decoration = new DividerDecoration();
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        decoration.dividerColor = -1;
        decoration.dividerSize = 1;
        getBinding().list.addItemDecoration(decoration);
        // Only photo and video lists get MediaGridDecoration in addition to the dividers.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.fileType.getValue(), "type_photo")
                || kotlin.jvm.internal.Intrinsics.areEqual(this.fileType.getValue(), "type_video")) {
            getBinding().list.addItemDecoration(new MediaGridDecoration());
        }

        // Three spans per row; FileSpanSizeLookup decides how many of them each item takes.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new FileSpanSizeLookup(this));
        getBinding().list.setLayoutManager(manager);
        // ActionHandler case 2 shows the loaded list (a Pair of items and the selectable count).
        viewModel.getValue().filesResult.observe(this, new ObserverWrapper(new ActionHandler(2, this)));
        getBinding().titleBar.setLeftClickListener(new ClickDispatcher(0, this));
        // Either starts loadFiles at once or shows the error view with a retry action.
        checkPermission();
        getBinding().sectionFour.setVisibility(View.GONE);
        getBinding().sectionThree.setOnClickListener(new TargetClickListener(this, 1));
        getBinding().sectionTwo.setOnClickListener(new SelectedSizeClickListener(this));
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void refreshUi() {
        getAdapter().notifyDataSetChanged();
    }

    public final void checkPermission() {
        // Below Android 11 (API R), access means the three media read permissions checked through
        // XXPermissions; from Android 11 on, it means all-files access. When access is granted,
        // loadFiles runs; otherwise the error text and the retry listener are chosen to match the
        // kind of access that is missing.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            String[] permissions = {
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO};
            boolean granted = XXPermissions.isGranted(this, permissions);
            if(granted) {
                loadFiles();
            } else {
                final String permissionWarning = getString(R.string.privacy_disabled_storage_permission);
                getBinding().statusView.showError();
                ((TextView) getBinding().statusView.getErrorView().findViewById(R.id.ktx_error_tv)).setText(permissionWarning);
                ((TextView) getBinding().statusView.getErrorView().findViewById(R.id.ktx_retry_tv)).setOnClickListener(new StoragePermissionClickListener(this));
                // Hides the list and the bottom section so the error view stands alone.
                getBinding().list.setVisibility(View.GONE);
                getBinding().sectionFive.setVisibility(View.GONE);
            }
        } else {
            boolean manager = Environment.isExternalStorageManager();
            if (manager) {
                loadFiles();
            } else {
                final String permissionWarning = getString(R.string.privacy_disabled_all_files_access);
                getBinding().statusView.showError();
                ((TextView) getBinding().statusView.getErrorView().findViewById(R.id.ktx_error_tv)).setText(permissionWarning);
                ((TextView) getBinding().statusView.getErrorView().findViewById(R.id.ktx_retry_tv)).setOnClickListener(new AllFilesAccessClickListener(this));
                getBinding().list.setVisibility(View.GONE);
                getBinding().sectionFive.setVisibility(View.GONE);
            }
        }
    }


    public final void updateSelectionUi() {
        // The label reads unselect all only when selectedCount equals maxSelectable: 5 of 5 gives
        // unselect all, and 4 of 5 gives select all. SelectAllAction compares this text to choose
        // its direction, so the two must stay in step.
        if(getAdapter().maxSelectable == getAdapter().selectedCount) {
            selectAllView.getValue().setText(getString(R.string.title_unselect_all));
        } else {
            selectAllView.getValue().setText(getString(R.string.title_select_all));
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().sectionFive.getLayoutParams();
        // Any selection slides the bottom bar to margin 0, and no selection pushes it to minus 57
        // dp, which is -171 px at density 3. An animation starts only when the margin differs from
        // the target, so repeated calls in the same state leave a running animation alone.
        boolean upperEnabled = getAdapter().selectedCount > 0;
        if(upperEnabled) {
            int endAt = 0;
            if (params.bottomMargin != endAt) {
                animateBottomBar(params.bottomMargin, endAt);
            }
        } else {
            int endAt = -DensityUtil.dpToPx(this, 57.0F);
            if (params.bottomMargin != endAt) {
                animateBottomBar(params.bottomMargin, endAt);
            }
        }
        // The title's center text shows the selected count only when the count is nonzero.
        if(getAdapter().selectedCount == 0) {
            getBinding().titleBar.getCenterText().setVisibility(View.GONE);
        } else {
            getBinding().titleBar.getCenterText().setVisibility(View.VISIBLE);
            getBinding().titleBar.getCenterText().setText(getString(R.string.title_selected, getAdapter().selectedCount));
        }
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops the static list that loadFiles hands to FileLoadJob, so it does not outlive this
        // screen.
        FilePickerIntents.cachedItems = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent event) {
        // Delivered on the main thread. The file's paused flag is read as its new state: true adds
        // one to the selected count, and false takes one away.
        if (event instanceof FileCheckedEvent) {
            FileCheckedEvent checkedEvent = (FileCheckedEvent) event;
            if (checkedEvent.file.paused){
                getAdapter().incrementSelected();
            } else {
                getAdapter().decrementSelected();
            }

            // The bar and labels are updated only while upperFragmentMode is on, but every row is
            // redrawn either way.
            if (getAdapter().upperFragmentMode)
                updateSelectionUi();
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the check, so one pending request triggers at most one
        // recheck on resume.
        if (this.permissionPending && getBinding().statusView.getVisibility() == View.VISIBLE &&
                getBinding().statusView.getViewStatus() == 3) {
            this.permissionPending = false;
            checkPermission();
        }
    }

    public final FileListAdapter getAdapter() {
        return adapter.getValue();
    }

    public final MainPageBinding getBinding() {
        return binding.getValue();
    }

    public final void loadFiles() {
        // Shows the loading view with its text, then launches FileLoadJob on the view model with
        // the file type and the cached items; the result comes back through the filesResult
        // observer set up in initViews.
        getBinding().statusView.showLoading();
        ((TextView) getBinding().statusView.getLoadingView().findViewById(R.id.ktx_loading_tv)).setText(getString(R.string.text_loading_files));
        viewModel.getValue().launchOnUI(new FileLoadJob(viewModel.getValue(), this, fileType.getValue(),
                FilePickerIntents.cachedItems, null));
    }

    public final void animateBottomBar(int from, int to) {
        // Cancels the running animation first so two animators never write the bar's margin at
        // once. The new animator runs from 'from' to 'to' over 200 ms and hands each value to
        // AnimationUpdater together with the bar's layout params.
        if(bottomAnimator != null) {
            bottomAnimator.cancel();
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().sectionFive.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new AnimationUpdater(params, 0, this));
        animator.setDuration(200);
        animator.start();
        bottomAnimator = animator;
    }
}
