/*
 * Overlays a media previewer page with a header showing the file's name, date and size, a
 * selection checkbox and a horizontal strip of thumbnails. onCreateView binds and sizes these
 * views and parks both bars off-screen. onViewCreated registers a PreviewSlideAnimator for taps
 * and a PreviewPageChangeListener for page changes with the library. The page listener sets
 * currentFile and fills the thumbnail adapter, and the animator slides the bars and flips
 * barsShown. The checkbox writes into currentFile, so it must not fire before the first page is
 * selected.
 */
package app.file.list;

import org.greenrobot.eventbus.EventBus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.calculator.ui.ActionClickListener;
import app.calculator.ui.CallbackAdapter;
import app.event.FileCheckedEvent;
import app.file.db.PrivacyFileInfo;
import app.base.BaseRecyclerViewHolder;
import display.DensityUtil;
import app.util.StatusBarUtil;
import ui.binding.FilePreviewBinding;

public class FilePreviewFragment extends com.flyjingfish.openimagelib.BaseInnerFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Created once by PreviewSlideAnimator and reused. Cancelled when the view is destroyed.
     */
    public AnimatorSet animatorSet;
    public FilePreviewBinding binding;
    public PrivacyFileInfo currentFile;
    public ObjectAnimator headerAnimator;
    public ObjectAnimator footerAnimator;
    /**
     * True while the bars sit off-screen, which matches the parked position set in onCreateView.
     * PreviewSlideAnimator flips it after each slide.
     */
    public boolean barsShown = true;
    /**
     * Thumbnail adapter whose layoutMode field holds a pending scroll position, with -1 meaning
     * none. PreviewPageChangeListener sets it when it first fills the list.
     */
    public final FileItemAdapter thumbnailAdapter = new FileItemAdapter() {
        {
            this.layoutMode = -1;
        }

        @Override
        public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            BaseRecyclerViewHolder baseRecyclerViewHolder = (BaseRecyclerViewHolder) holder;
            int i = this.layoutMode;
            // Applies a pending scroll position once.
            if (i != -1) {
                // Runs on the first holder that attaches after the fill, because only then can the
                // list scroll. Resetting the field to -1 stops later attachments from scrolling
                // again.
                FilePreviewFragment.this.binding.thumbnailList.smoothScrollToPosition(i);
                this.layoutMode = -1;
            }
        }
    };
    public boolean upperFragmentMode = false;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflated = getLayoutInflater().inflate(2131558495, null, false);
        // i tracks the ID being looked up, so the exception below names the first view that is
        // missing from the layout.
        int i = 2131362361;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, 2131362361);
        if (imageView != null) {
            i = 2131362389;
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(inflated, 2131362389);
            if (appCompatCheckBox != null) {
                i = 2131362390;
                TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, 2131362390);
                if (dateView != null) {
                    i = 2131362392;
                    TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, 2131362392);
                    if (nameView != null) {
                        i = 2131362394;
                        TextView sizeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, 2131362394);
                        if (sizeView != null) {
                            i = 2131362701;
                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, 2131362701);
                            if (recyclerView != null) {
                                i = 2131362918;
                                RelativeLayout headerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflated, 2131362918);
                                if (headerLayout != null) {
                                    RelativeLayout relativeLayout = (RelativeLayout) inflated;
                                    this.binding = new FilePreviewBinding(relativeLayout, imageView, appCompatCheckBox, dateView, nameView, sizeView, recyclerView, headerLayout);
                                    ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
                                    int statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext());
                                    // The header is 46 dp plus the status bar height, and its top
                                    // padding equals the status bar height, so its content starts
                                    // below the status bar.
                                    layoutParams.height = DensityUtil.dpToPx(requireContext(), 46.0f) + statusBarHeight;
                                    this.binding.headerBar.setPadding(0, StatusBarUtil.getStatusBarHeight(requireContext()), 0, 0);
                                    this.binding.headerBar.setLayoutParams(layoutParams);
                                    // Moving the header up by its full height parks it just above
                                    // the screen; PreviewSlideAnimator slides it back to 0.
                                    this.binding.headerBar.setTranslationY(-layoutParams.height);
                                    this.binding.nameText.findFocus();
                                    this.binding.nameText.setSelected(true);
                                    this.binding.backView.setOnClickListener(new ActionClickListener(2, this));
                                    this.binding.checkBox.setOnCheckedChangeListener(this);
                                    // Thumbnail size derived from the screen width.
                                    float f = requireContext().getResources().getDisplayMetrics().widthPixels / 5.5f;
                                    FileItemAdapter fileItemAdapter = this.thumbnailAdapter;
                                    // Example with a 1080 px wide screen: f is about 196.4, so
                                    // thumbSize is 157 and iconSize is 196. The list height is 216
                                    // and the top padding is 29.
                                    fileItemAdapter.thumbSize = (int) (f / 5.0f * 4.0f);
                                    fileItemAdapter.iconSize = (int) f;
                                    ViewGroup.LayoutParams layoutParams2 = this.binding.thumbnailList.getLayoutParams();
                                    layoutParams2.height = (int) (20.0f + f);
                                    this.binding.thumbnailList.setPadding(0, (int) (f / 10.0f + 10.0f), 0, 0);
                                    this.binding.thumbnailList.setLayoutParams(layoutParams2);
                                    // The thumbnail list is moved down by its own height, which
                                    // parks it just below the screen, mirroring the header.
                                    this.binding.thumbnailList.setTranslationY(layoutParams2.height);
                                    this.binding.thumbnailList.setAdapter(fileItemAdapter);
                                    SmoothLinearLayoutManager smoothLinearLayoutManager = new SmoothLinearLayoutManager(requireContext(), 0);
                                    this.binding.thumbnailList.setLayoutManager(smoothLinearLayoutManager);
                                    fileItemAdapter.onItemClickListener = new CallbackAdapter(2, this);
                                    BaseBundle bundle2 = getArguments();
                                    if (bundle2 != null) {
                                        // The arguments key defaults to false when the bundle is
                                        // present but lacks it. Without arguments the field keeps
                                        // its initial false.
                                        this.upperFragmentMode = bundle2.getBoolean("file_preview_upper_fragment_mode", false);
                                    }
                                    if (!this.upperFragmentMode) {
                                        // 4 is View.INVISIBLE. The strip and the checkbox keep
                                        // their layout space but are not shown.
                                        this.binding.thumbnailList.setVisibility(4);
                                        this.binding.checkBox.setVisibility(4);
                                    }
                                    return this.binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any findChildViewById above returns null. The message names the resource
        // for the ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            // Stops a slide still running on the views being torn down.
            animatorSet.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        PreviewSlideAnimator previewSlideAnimator = new PreviewSlideAnimator(this);
        try {
            // The listener is registered under its own toString() as the key. The same key is
            // stored in the inherited viewModel so the viewer can find it; only this first key is
            // added to registeredKeys.
            com.flyjingfish.openimagelib.ImageLoadUtils registry = com.flyjingfish.openimagelib.ImageLoadUtils.getInstance();
            String key = previewSlideAnimator.toString();
            registry.setOnItemClickListener(key, previewSlideAnimator);
            viewModel.clickListenerKey.setValue(previewSlideAnimator.toString());
            registeredKeys.add(previewSlideAnimator.toString());
        } catch (Exception e) {
            // A failure in the first registration is reported but does not stop the page-change
            // listener from being registered below.
            reportError();
        }
        PreviewPageChangeListener previewPageChangeListener = new PreviewPageChangeListener(this);
        try {
            com.flyjingfish.openimagelib.ImageLoadUtils registry = com.flyjingfish.openimagelib.ImageLoadUtils.getInstance();
            String key = previewPageChangeListener.toString();
            registry.setOnSelectMediaListener(key, previewPageChangeListener);
            viewModel.selectListenerKey.setValue(previewPageChangeListener.toString());
        } catch (Exception e) {
            reportError();
        }
    }

    @Override
    public final void onTouchScale(float f) {
        // The scale is recorded even while the bars are parked. It is the inherited currentScale.
        currentScale = f;
        if (this.barsShown) {
            return;
        }
        // With the bars visible, the drag pulls them out four times faster than the scale drops.
        // For example, f = 0.9 and a 200 px header give -200 × 0.1 × 4 = -80 px. At f = 0.75 both
        // bars are fully off-screen.
        View header = this.binding.headerBar;
        float headerOffset = -header.getHeight();
        float remaining = 1.0f - f;
        header.setTranslationY(headerOffset * remaining * 4.0f);
        View footer = this.binding.thumbnailList;
        footer.setTranslationY(footer.getHeight() * remaining * 4.0f);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The checkbox writes the paused flag, which SelectionInfoClickListener counts as
        // selected. The thumbnail list is redrawn before the event is posted.
        this.currentFile.paused = z;
        this.thumbnailAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new FileCheckedEvent(this.currentFile));
    }
}
