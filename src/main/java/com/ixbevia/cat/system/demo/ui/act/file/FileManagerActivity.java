/*
 * Shows the private files of one type in a three-column grid, taken from PrivacyFileDao and posted
 * through the view model's filesResult LiveData, or an empty view with a button when there are
 * none. A selection mode, flagged by the adapter's upperFragmentMode, tracks selectedCount against
 * maxSelectable. FileCheckedEvents from EventBus and toggleSelectAll change the count, and
 * updateSelectionUi then relabels the select-all text, shows the count in the title and slides the
 * bottom bar in or out by animating its bottom margin. Adding files launches FileSelectActivity
 * for a result, and view model progress is shown in a non-cancelable dialog. initViews registers
 * with EventBus; onDestroy unregisters and dismisses the dialog.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import app.bind.ActionHandler;
import app.bind.BindingInflater;
import app.bind.MiscObjectFactory;
import app.bind.ScreenObserver;
import app.bind.ScreenViewFactory;
import app.bind.ViewFactory;

import app.installed.ActivityClickListener;
import app.installed.BindingFactory;

import app.file.list.ActivityResultHandler;
import app.file.list.ThrottledFileClickListener;
import app.file.list.SelectionInfoClickListener;
import app.file.list.DeleteConfirmClickListener;
import app.file.list.MoveConfirmClickListener;
import app.file.list.FilePickerIntents;
import app.file.list.BasePlayerActivity;
import app.file.list.ValueAnimationListener;
import app.file.list.FileManagerLoadCallback;
import app.file.list.FileManagerProgressCallback;
import app.file.list.FileManagerResultCallback;

import app.file.db.PrivacyFileDao;
import app.file.db.PrivacyFileInfo;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.ixbevia.cat.system.demo.R;

import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import display.DensityUtil;

import app.divider.DividerDecoration;

import app.event.AppEvent;
import app.event.FileCheckedEvent;

import app.decoration.MediaGridDecoration;

import app.view.ViewHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import ui.binding.MainPageBinding;

import app.file.tasks.FileManagerViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件管理页面：展示私密文件列表，支持多选及跳转到文件选择页面添加文件。
 */
public final class FileManagerActivity extends BasePlayerActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Null until showProgressDialog first runs; kept so that onDestroy can dismiss it.
     */
    public MaterialDialog progressDialog;
    /**
     * The bottom-bar animator most recently started, kept so the next one can cancel it; null
     * before the first animation.
     */
    public ValueAnimator bottomAnimator;
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult to be
     * called before the activity is started. Results go to ActivityResultHandler.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher;
    public final Lazy viewModelHolder;
    public final Lazy bindingHolder;
    public final Lazy fileTypeHolder;
    public final Lazy adapterHolder;
    public final Lazy selectAllTextHolder;

    public FileManagerActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        filePickerLauncher = registerForActivityResult(contract, new ActivityResultHandler(this, 0));
        // The lazy holders only store factories here. Each value is built on its first getValue
        // and reused after that.
        MiscObjectFactory viewModelFactory = new MiscObjectFactory(2, this);
        viewModelHolder = LazyKt.lazy(viewModelFactory);
        BindingInflater bindingInflater = new BindingInflater(5, this);
        bindingHolder = LazyKt.lazy(bindingInflater);
        BindingFactory fileTypeFactory = new BindingFactory(1, this);
        fileTypeHolder = LazyKt.lazy(fileTypeFactory);
        ScreenViewFactory adapterFactory = new ScreenViewFactory(4, this);
        adapterHolder = LazyKt.lazy(adapterFactory);
        ViewFactory selectAllTextFactory = new ViewFactory(5, this);
        selectAllTextHolder = LazyKt.lazy(selectAllTextFactory);
    }

    /**
     * Called by SelectionTitleAction outside selection mode. The file type comes from the
     * arg_view_file_type extra and defaults to type_all_file when absent. Items whose isUnset is
     * true are left out of the list handed to the picker. That list travels through the static
     * FilePickerIntents.cachedItems rather than through the intent, and is assigned just before
     * launch.
     */
    public static final void openFileSelector(FileManagerActivity fileManagerActivity) {
        ActivityResultLauncher<Intent> launcher = fileManagerActivity.filePickerLauncher;
        String stringExtra = fileManagerActivity.getIntent().getStringExtra("arg_view_file_type");
        if (stringExtra == null) {
            stringExtra = "type_all_file";
        }
        ArrayList arrayList = fileManagerActivity.getAdapter().items;
        ArrayList arrayList2 = new ArrayList<>();
        for (Object obj : arrayList) {
            if (!((PrivacyFileInfo) obj).isUnset()) {
                arrayList2.add(obj);
            }
        }
        Intent intent = new Intent(fileManagerActivity, FileSelectActivity.class);
        intent.putExtra("type_arg_multiple_choice", true);
        intent.putExtra("type_arg_file_type", stringExtra);
        FilePickerIntents.cachedItems = arrayList2;
        launcher.launch(intent);
    }

    @Override
    public final String getTrackingName() {
        return super.getTrackingName() + "_" + getFileType();
    }

    @Override
    public final void initViews() {
        setContentView(getBinding().rootView);
        getBinding().titleBar.setLeftClickListener(new ActivityClickListener(2, this));
        // Creates the select-all text view on first access
        selectAllTextHolder.getValue();
        getBinding().titleBar.getLeftText().setText(getIntent().getStringExtra("arg_view_title"));
        // The view model's fields are named after what posts them: adding and deleting report
        // progress on scanProgress, adding ends on exportDone, deleting on exportResult (the new
        // list), exporting reports on deleteProgress and ends on selectionDone.
        LiveData addProgress = getViewModel().scanProgress;
        FileManagerLoadCallback addProgressCallback = new FileManagerLoadCallback(this, 1);
        addProgress.observe(this, new ObserverWrapper(addProgressCallback));
        LiveData addResult = getViewModel().exportDone;
        FileManagerResultCallback addResultCallback = new FileManagerResultCallback(this, 1);
        addResult.observe(this, new ObserverWrapper(addResultCallback));
        getBinding().list.setAdapter(getAdapter());
        DividerDecoration dividerDecoration = new DividerDecoration();
        dividerDecoration.dividerColor = -1;
        dividerDecoration.dividerSize = 1;
        getBinding().list.addItemDecoration(dividerDecoration);
        // Photo and video lists get the extra MediaGridDecoration; other types use only the
        // divider.
        if (ViewHelper.equalsNullSafe(getFileType(), "type_photo") || ViewHelper.equalsNullSafe(getFileType(), "type_video")) {
            getBinding().list.addItemDecoration(new MediaGridDecoration());
        }
        // Three spans per row; FileManagerSpanSizeLookup decides how many spans each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new FileManagerSpanSizeLookup(this));
        getBinding().list.setLayoutManager(gridLayoutManager);
        LiveData fileList = getViewModel().filesResult;
        FileManagerLoadCallback fileListCallback = new FileManagerLoadCallback(this, 0);
        fileList.observe(this, new ObserverWrapper(fileListCallback));
        String fileType = getFileType();
        // With no files for this type, the status view shows an empty message and a button wired
        // to ThrottledFileClickListener, and no list value is posted.
        if (PrivacyFileDao.filesForType(fileType).size() == 0) {
            String string = getString(2131951927);
            getBinding().statusView.showEmpty();
            ((TextView) getBinding().statusView.getEmptyView().findViewById(R.id.tv_empty)).setText(string);
            Button button = (Button) getBinding().statusView.getEmptyView().findViewById(R.id.btn_empty);
            button.setOnClickListener(new ThrottledFileClickListener(this));
            button.setText(getString(2131951925));
            getBinding().statusView.setVisibility(0);
        } else {
            FileManagerViewModel viewModel = getViewModel();
            String type = getFileType();
            List files = PrivacyFileDao.filesForType(type);
            MutableLiveData loadedFiles = viewModel.filesResult;
            // count is files.size(), the size of the DAO result, not the size of the list built by
            // addDividers.
            ArrayList displayList = FileManagerViewModel.addDividers(type, files);
            Integer count = files.size();
            // postValue hands the pair to the main thread, where the filesResult observer
            // registered above receives it.
            loadedFiles.postValue(new Pair<>(displayList, count));
        }
        getAdapter().filter = new SelectableFilter(this);
        getAdapter().selectionListener = new SelectionListener(this);
        getBinding().sectionTwo.setOnClickListener(new SelectionInfoClickListener(this));
        // sectionThree is hidden and sectionOne is shown. Going by the listeners attached,
        // sectionOne confirms deletion, sectionTwo shows selection info and sectionFour confirms a
        // move.
        getBinding().sectionThree.setVisibility(8);
        getBinding().sectionOne.setVisibility(0);
        getBinding().sectionOne.setOnClickListener(new DeleteConfirmClickListener(this));
        LiveData deleteProgress = getViewModel().exportResult;
        FileManagerResultCallback deleteProgressCallback = new FileManagerResultCallback(this, 0);
        deleteProgress.observe(this, new ObserverWrapper(deleteProgressCallback));
        LiveData deleteResult = getViewModel().selectionDone;
        // ActionHandler case 1 closes the progress dialog.
        ActionHandler deleteResultObserver = new ActionHandler(1, this);
        deleteResult.observe(this, new ObserverWrapper(deleteResultObserver));
        getBinding().sectionFour.setVisibility(0);
        getBinding().sectionFour.setOnClickListener(new MoveConfirmClickListener(this));
        LiveData exportProgress = getViewModel().deleteProgress;
        FileManagerProgressCallback exportProgressCallback = new FileManagerProgressCallback(0, this);
        exportProgress.observe(this, new ObserverWrapper(exportProgressCallback));
        // selectionDone gets a second observer here, so this ScreenObserver and the ActionHandler
        // above both run for each value posted to it.
        LiveData exportResult = getViewModel().selectionDone;
        ScreenObserver exportResultObserver = new ScreenObserver(1, this);
        exportResult.observe(this, new ObserverWrapper(exportResultObserver));
        // Paired with the unregister in onDestroy; registration comes last, after the observers
        // and listeners are set.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void refreshUi() {
        getAdapter().refresh();
    }

    /**
     * Relabels the select-all text, moves the bottom bar and updates the title count from the
     * adapter's selectedCount. With maxSelectable 5, five selected shows one label and three shows
     * the other, and either slides the bar in. Zero slides the bar out and hides the count.
     */
    public final void updateSelectionUi() {
        FileListAdapter adapter = getAdapter();
        int maxSelectable = adapter.maxSelectable;
        int selectedCount = adapter.selectedCount;
        Lazy textHolder = selectAllTextHolder;
        if (maxSelectable == selectedCount) {
            ((TextView) textHolder.getValue()).setText(getString(2131951913));
        } else {
            ((TextView) textHolder.getValue()).setText(getString(2131951929));
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().sectionFive.getLayoutParams();
        // A margin of 0 shows sectionFive in place, and minus 57 dp converted to pixels pushes it
        // down. Each animation starts only when the margin is not already at its target, so
        // repeated calls do not restart it.
        if (getAdapter().selectedCount > 0) {
            int bottomMargin = layoutParams.bottomMargin;
            if (bottomMargin != 0) {
                animateBottomMargin(bottomMargin, 0);
            }
        } else {
            int hiddenMargin = -DensityUtil.dpToPx(this, 57.0F);
            int bottomMargin = layoutParams.bottomMargin;
            if (bottomMargin != hiddenMargin) {
                animateBottomMargin(bottomMargin, hiddenMargin);
            }
        }
        if (getAdapter().selectedCount == 0) {
            getBinding().titleBar.getCenterText().setVisibility(8);
            return;
        }
        getBinding().titleBar.getCenterText().setVisibility(0);
        getBinding().titleBar.getCenterText().setText(getString(2131951930, Integer.valueOf(getAdapter().selectedCount)));
    }

    /**
     * Decides by the current label. If the label reads the not-all-selected text, it selects all
     * by setting selectedCount to maxSelectable and the checked (paused) flag to true on every
     * item that is not unset. Otherwise it sets the count to zero and those flags to false.
     * updateSelectionUi then flips the label, so consecutive calls alternate.
     */
    public final void toggleSelectAll() {
        boolean selectAll;
        if (ViewHelper.equalsNullSafe(((TextView) selectAllTextHolder.getValue()).getText(), getString(2131951929))) {
            FileListAdapter adapter = getAdapter();
            adapter.selectedCount = adapter.maxSelectable;
            selectAll = true;
        } else {
            getAdapter().selectedCount = 0;
            selectAll = false;
        }
        for (PrivacyFileInfo privacyFileInfo : (ArrayList<PrivacyFileInfo>) getAdapter().items) {
            if (!privacyFileInfo.isUnset()) {
                privacyFileInfo.paused = selectAll;
            }
        }
        // refresh redraws the items with their new flags before updateSelectionUi recomputes the
        // labels and the bar from the new count.
        getAdapter().refresh();
        updateSelectionUi();
    }

    public final FileListAdapter getAdapter() {
        return (FileListAdapter) this.adapterHolder.getValue();
    }

    public final String getFileType() {
        return (String) this.fileTypeHolder.getValue();
    }

    public final MainPageBinding getBinding() {
        return (MainPageBinding) this.bindingHolder.getValue();
    }

    public final FileManagerViewModel getViewModel() {
        return (FileManagerViewModel) this.viewModelHolder.getValue();
    }

    /**
     * Leaves selection mode: restores the label and the title, clears upperFragmentMode, hides the
     * count and slides the bottom bar out unless it is already at the hidden margin. Called from
     * onBackPressed while in selection mode.
     */
    public final void exitSelectionMode() {
        ((TextView) selectAllTextHolder.getValue()).setText(getString(2131951925));
        getBinding().titleBar.getLeftText().setText(getIntent().getStringExtra("arg_view_title"));
        getAdapter().upperFragmentMode = false;
        getAdapter().refresh();
        getBinding().titleBar.getCenterText().setVisibility(8);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().sectionFive.getLayoutParams();
        int hiddenMargin = -DensityUtil.dpToPx(this, 57.0F);
        int bottomMargin = layoutParams.bottomMargin;
        if (bottomMargin != hiddenMargin) {
            animateBottomMargin(bottomMargin, hiddenMargin);
        }
    }

    /**
     * Shows a determinate progress bar with maximum max that neither back nor an outside touch can
     * cancel. onShowListener runs once the dialog is shown, and the dialog is kept in
     * progressDialog.
     */
    public final void showProgressDialog(String str, int max, DialogInterface.OnShowListener onShowListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(str);
        builder.contentGravity(GravityEnum.CENTER);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        // progress() throws IllegalStateException when the builder already has a custom view.
        builder.progress(false, max);
        builder.showListener(onShowListener);
        this.progressDialog = builder.show();
    }

    /**
     * Animates sectionFive's bottom margin from from to to over 200 ms, and ValueAnimationListener
     * receives each value together with the layout params. Any running animator is cancelled
     * first, so two animators do not write the same params.
     */
    public final void animateBottomMargin(int from, int to) {
        ValueAnimator valueAnimator = this.bottomAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().sectionFive.getLayoutParams();
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(from, to);
        valueAnimatorOfInt.addUpdateListener(new ValueAnimationListener(layoutParams, 0, this));
        valueAnimatorOfInt.setDuration(200L);
        valueAnimatorOfInt.start();
        this.bottomAnimator = valueAnimatorOfInt;
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves selection mode; the activity closes only when back is pressed outside
        // it.
        if (!getAdapter().upperFragmentMode) {
            super.onBackPressed();
        } else {
            exitSelectionMode();
        }
    }

    @Override
    public final void onDestroy() {
        MaterialDialog dialog = this.progressDialog;
        if (dialog != null) {
            // Dismissing here keeps the dialog from outliving the activity's window.
            dialog.dismiss();
        }
        // EventBus holds a reference to each registered subscriber, so unregistering lets the
        // activity be released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only FileCheckedEvent is handled: it raises or lowers the adapter's
     * selection counter to match the file's checked (paused) flag. The selection UI is updated only in
     * selection mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent baseEvent) {
        if (baseEvent instanceof FileCheckedEvent) {
            if (((FileCheckedEvent) baseEvent).file.paused) {
                getAdapter().incrementSelected();
            } else {
                getAdapter().decrementSelected();
            }
            if (getAdapter().upperFragmentMode) {
                updateSelectionUi();
            }
            // The list is redrawn whether or not selection mode is on.
            getAdapter().refresh();
        }
    }
}
