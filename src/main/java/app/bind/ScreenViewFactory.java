/*
 * Acts as a Kotlin Function0 that, on invoke, builds one object for the screen selected by type
 * and uses owner as that screen. Some branches inflate a layout and assemble a view binding after
 * checking that the required child views exist. Others fetch a ViewModel, build an adapter, read
 * an intent extra or run a side effect such as showing the keyboard. Nothing is cached: each
 * invoke creates a fresh result, so a caller that needs a single instance must keep it. The owner
 * must be exactly the class that its type's branch casts to, or invoke throws ClassCastException.
 */
package app.bind;

import app.action.ActionCallback;
import app.base.BaseRecyclerAdapter;
import ui.binding.FloatPlayerBinding;
import ui.binding.InfoItemBinding;
import ui.binding.LinearListBinding;
import ui.binding.ListHeaderBinding;
import ui.binding.MainScreenBinding;
import app.file.list.CompositeCallback;
import app.file.list.ToolkitFragment;
import app.file.tasks.FileCacheStore;
import app.header.PullRefreshHeader;
import app.installed.TagSelectionDialog;
import app.installed2.ContainerFragment;
import app.installed2.PluginFragment;
import app.launch.LauncherBaseActivity;
import app.music.FloatingPlayerWindow;
import app.profile.ProfileOwnerTestViewModel;
import app.profile.list.ProfileAppsAdapter;
import app.api.Renderer;
import app.runtime.ViewUtils;
import app.viewmodel.InstalledListViewModel;
import app.viewmodel.XPluginViewModel;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerTestActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;
import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileListAdapter;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.ixbevia.cat.system.demo.ui.act.webview.WebViewActivity;
import com.ixbevia.cat.system.demo.widget.FloatMusicPlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 按类型为各页面创建绑定、ViewModel 等对象
 */
public final class ScreenViewFactory implements Function0 {
    /**
     * Selects the switch branch in invoke; 0 through 13 each have their own case, and any other
     * value falls to the ProfileOwnerTestActivity branch.
     */
    public final int type;
    /**
     * The screen object the chosen branch works on; it is cast only inside invoke, so a mismatch
     * with type surfaces when invoke runs, not at construction.
     */
    public final Object owner;

    /**
     * Stores both values without checking them; their validity is tested only by the casts in
     * invoke.
     */
    public ScreenViewFactory(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * 按类型创建对象
     *
     * @return obj
     */
    @Override
    public final Object invoke() {

        // The binding branches share one pattern: the id variable is set to each view just before
        // it is looked up, so when a lookup returns null the thrown NullPointerException names the
        // first missing view. For example, in case 1, if tv_ok is absent, id4 and then id3 become
        // tv_ok, and the message ends with its resource name.
        switch (type) {

            // Builds a ListHeaderBinding from the fragment's layout; the header's children are
            // searched inside header rather than the root, and message_title is the only one kept,
            // while the others merely have to exist.
            case 0: {// ProfileOwnerFragment
                ProfileOwnerFragment fragment = (ProfileOwnerFragment) owner;
                // Inflating with a null parent and attachToRoot false returns the new layout root
                // itself, which the binding later casts to RelativeLayout.
                View inflate = fragment.getLayoutInflater().inflate(2131558505, null, false);
                int id = R.id.common_header;
                View header = ViewBindings.findChildViewById(inflate, R.id.common_header);
                if (header != null) {
                    int id2 = R.id.message_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(header, R.id.message_title);
                    if (textView != null) {
                        id2 = R.id.l_row_2;
                        if ((LinearLayout) ViewBindings.findChildViewById(header, R.id.l_row_2) != null) {
                            id2 = R.id.l_col_2233;
                            if ((LinearLayout) ViewBindings.findChildViewById(header, R.id.l_col_2233) != null) {
                                id2 = R.id.l_col_text_3;
                                if ((TextView) ViewBindings.findChildViewById(header, R.id.l_col_text_3) != null) {
                                    // The header view is cast to LinearLayout here, so the
                                    // common_header view must be a LinearLayout, or a
                                    // ClassCastException is thrown instead of the missing-view
                                    // error.
                                    PullRefreshHeader pullRefreshHeader = new PullRefreshHeader((LinearLayout) header, textView);
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_list);
                                    if (recyclerView != null) {
                                        return new ListHeaderBinding((RelativeLayout) inflate, pullRefreshHeader, recyclerView);
                                    }
                                    // Only this path changes id, and the throw right below uses
                                    // it; the final throw of this case is reached only when
                                    // common_header itself is missing, with id still naming it.
                                    id = R.id.rv_list;
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                }
                            }
                        }
                    }
                    // Reached when any of the header's four checked children is missing; the name
                    // is resolved through header's resources from id2.
                    throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id2)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
            // Builds a LinearListBinding; only the RecyclerView is kept, while tv_cancel, tv_ok
            // and view_line are merely required to be present.
            case 1: {// TagSelectionDialog
                TagSelectionDialog dialog = (TagSelectionDialog) owner;
                View inflate2 = dialog.getLayoutInflater().inflate(2131558430, null, false);
                int id3 = R.id.rv_list;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate2, R.id.rv_list);
                if (recyclerView2 != null) {
                    int id4 = R.id.tv_cancel;
                    if (((TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_cancel)) != null) {
                        id4 = R.id.tv_ok;
                        if (((TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_ok)) != null) {
                            id4 = R.id.view_line;
                            if (ViewBindings.findChildViewById(inflate2, R.id.view_line) != null) {
                                return new LinearListBinding((LinearLayout) inflate2, recyclerView2);
                            } else id3 = id4;
                        } else id3 = id4;
                    } else id3 = id4;
                }
                // id3 still holds rv_list when the list itself is missing; otherwise it has been
                // overwritten with the id of the first missing sibling.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(id3)));
            }
            // Fetches the activity's InstalledListViewModel through its getViewModel helper
            // instead of constructing one here.
            case 2: {// PhoneInstalledListActivity
                PhoneInstalledListActivity activity = (PhoneInstalledListActivity) owner;
                int i2 = PhoneInstalledListActivity.DEFAULT_STATE;
                return (InstalledListViewModel) activity.getViewModel(InstalledListViewModel.class);
            }
            // Runs a side effect instead of building an object: it focuses the password code input
            // and asks the input method to show the keyboard for it.
            case 3: {// SettingPasswordActivity
                SettingPasswordActivity activity = (SettingPasswordActivity) owner;
                int i3 = SettingPasswordActivity.DEFAULT_FLAG;
                View editText = activity.getBinding().inputSection.codeInput;
                // Focus is requested first because InputMethodManager.showSoftInput acts on a view
                // that currently has focus.
                editText.requestFocus();
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE, so the cast on the
                // next line yields an InputMethodManager.
                Object systemService = editText.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(editText, 2);
                // Returns Unit.INSTANCE because this Function0 is used where a Kotlin Unit result
                // is expected.
                return Unit.INSTANCE;
            }
            // Creates a new FileListAdapter on each call, bound to the file type the activity
            // reports at that moment; a later type change needs another invoke.
            case 4: {// FileManagerActivity
                FileManagerActivity activity = (FileManagerActivity) owner;
                int i4 = FileManagerActivity.DEFAULT_CODE;
                String mediaType = activity.getFileType();
                return new FileListAdapter(activity, mediaType);
            }
            // Returns the fragment-scoped FileCacheStore obtained through getFragmentViewModel.
            case 5: {// ToolkitFragment
                ToolkitFragment fragment = (ToolkitFragment) owner;
                return (FileCacheStore) fragment.getFragmentViewModel(FileCacheStore.class);
            }
            // Builds the floating player's FloatPlayerBinding; six child views are required, and
            // the layout root itself must be a FloatMusicPlayerView.
            case 6: {// FloatingPlayerWindow
                FloatingPlayerWindow playerWindow = (FloatingPlayerWindow) owner;
                // The window has no inflation of its own in this branch, so it inflates through
                // the activity it holds.
                LayoutInflater layoutInflater = playerWindow.activity.getLayoutInflater();
                View inflate3 = layoutInflater.inflate(2131558441, null, false);
                int id5 = R.id.bg_float;
                View background = ViewBindings.findChildViewById(inflate3, R.id.bg_float);
                if (background != null) {
                    id5 = R.id.bt_saved_apps_item_color_tip_expand;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate3, R.id.bt_saved_apps_item_color_tip_expand);
                    if (appCompatImageView != null) {
                        id5 = R.id.btn_play;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate3, R.id.btn_play);
                        if (appCompatImageView2 != null) {
                            id5 = R.id.btn_next;
                            AppCompatImageView video_skip = (AppCompatImageView) ViewBindings.findChildViewById(inflate3, R.id.btn_next);
                            if (video_skip != null) {
                                id5 = R.id.btn_close;
                                AppCompatImageView btn_close = (AppCompatImageView) ViewBindings.findChildViewById(inflate3, R.id.btn_close);
                                if (btn_close != null) {
                                    id5 = R.id.iv_cover;
                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate3, R.id.iv_cover);
                                    if (shapeableImageView != null) {
                                        // This cast comes after all lookups succeed, so a root of
                                        // another class throws ClassCastException rather than the
                                        // missing-view error.
                                        FloatMusicPlayerView playerView = (FloatMusicPlayerView) inflate3;
                                        FloatPlayerBinding playerBinding = new FloatPlayerBinding(playerView, background, appCompatImageView, appCompatImageView2, video_skip, btn_close, shapeableImageView);
                                        // The background drawable and drag callback are applied
                                        // only after the binding is complete, so a failed lookup
                                        // leaves both unset on the window's view.
                                        background.setBackground((GradientDrawable) playerWindow.drawableLazy.getValue());
                                        // The window itself receives drag events from the player
                                        // view.
                                        playerView.setDraggingCallback(playerWindow);
                                        return playerBinding;
                                    }
                                }
                            }
                        }
                    }
                }
                // id5 names the first of the six lookups that returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(id5)));
            }
            // Returns an animator for the activity's cover image, built by
            // ViewUtils.createAnimator with the given long argument; this branch does not start
            // it.
            case 7: {// MusicPlayerActivity
                MusicPlayerActivity activity = (MusicPlayerActivity) owner;
                int i5 = MusicPlayerActivity.INITIAL_INDEX;
                return ViewUtils.createAnimator(activity.getBinding().cover, 23040L);
            }
            // Builds an InfoItemBinding; guest and rl_content are checked but not kept, while the
            // top image, progress bar and both text views are passed to the binding.
            case 8: {// LauncherBaseActivity
                LauncherBaseActivity activity = (LauncherBaseActivity) owner;
                LayoutInflater layoutInflater3 = activity.getLayoutInflater();
                View inflate5 = layoutInflater3.inflate(2131558518, null, false);
                int id8 = R.id.guest;
                if (((TextView) ViewBindings.findChildViewById(inflate5, R.id.guest)) != null) {
                    id8 = R.id.main_ivTop;
                    ImageView topImage = ViewBindings.findChildViewById(inflate5, R.id.main_ivTop);
                    if (topImage != null) {
                        id8 = R.id.progress;
                        ProgressBar progressBar = ViewBindings.findChildViewById(inflate5, R.id.progress);
                        if (progressBar != null) {
                            id8 = R.id.rl_content;
                            if (((RelativeLayout) ViewBindings.findChildViewById(inflate5, R.id.rl_content)) != null) {
                                id8 = R.id.tv_app_id;
                                TextView appIdText = ViewBindings.findChildViewById(inflate5, R.id.tv_app_id);
                                if (appIdText != null) {
                                    id8 = R.id.tv_app_name;
                                    TextView appNameText = ViewBindings.findChildViewById(inflate5, R.id.tv_app_name);
                                    if (appNameText != null) {
                                        return new InfoItemBinding((LinearLayoutCompat) inflate5, topImage, progressBar, appIdText, appNameText);
                                    }
                                }
                            }
                        }
                    }
                }
                // id8 names the first missing one of the six checked views.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(id8)));
            }
            // Returns the page title from the launching intent; getStringExtra gives null when the
            // extra was never set, so the caller must allow a null title.
            case 9: {// WebViewActivity
                WebViewActivity activity = (WebViewActivity) owner;
                int i9 = WebViewActivity.DEFAULT_FLAG;
                return activity.getIntent().getStringExtra("key_web_view_title");
            }
            // Tells the platform the activity is fully drawn and returns null, so this result
            // carries no value.
            case 10: {// ComponentActivity
                ComponentActivity activity = (ComponentActivity) owner;
                activity.reportFullyDrawn();
                return null;
            }
            // Builds the MainScreenBinding for the container's top toolbar, inflating through the
            // renderer's surface activity.
            case 11: {//ContainerFragment
                ContainerFragment fragment = (ContainerFragment) owner;
                Renderer renderer = fragment.renderer;
                if (renderer == null) renderer = null;
                // A null renderer makes this call throw NullPointerException before any inflation
                // happens.
                Activity surface = renderer.getSurface();
                LayoutInflater layoutInflater6 = surface.getLayoutInflater();
                View inflate7 = layoutInflater6.inflate(2131558504, null, false);
                int i6 = R.id.cbxPlugin;
                // cbxPlugin, imageView, ivPlugin and, later, tvLabelClose are only required to
                // exist; none of them is passed to the binding.
                if (((ImageView) ViewBindings.findChildViewById(inflate7, R.id.cbxPlugin)) != null) {
                    i6 = R.id.imageView;
                    if (((RadiusImageView) ViewBindings.findChildViewById(inflate7, R.id.imageView)) != null){
                        i6 = R.id.ivPlugin;
                        if (((ImageView) ViewBindings.findChildViewById(inflate7, R.id.ivPlugin)) != null){
                            i6 = R.id.textView;
                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate7, R.id.textView);
                            if (textView10 != null) {
                                i6 = R.id.toolbar_top;
                                RelativeLayout toolbar_top = (RelativeLayout) ViewBindings.findChildViewById(inflate7, R.id.toolbar_top);
                                if (toolbar_top != null){
                                    i6 = R.id.toolbar_top_right_banner;
                                    RelativeLayout toolbar_top_right_banner = (RelativeLayout) ViewBindings.findChildViewById(inflate7,R.id.toolbar_top_right_banner);
                                    if (toolbar_top_right_banner != null){
                                        i6 = R.id.toolbar_top_right_close;
                                        RelativeLayout toolbar_top_right_close = (RelativeLayout) ViewBindings.findChildViewById(inflate7,R.id.toolbar_top_right_close);
                                        if (toolbar_top_right_close != null){
                                            i6 = R.id.toolbar_top_right_close_button;
                                            View toolbar_top_right_close_button = ViewBindings.findChildViewById(inflate7,R.id.toolbar_top_right_close_button);
                                            if (toolbar_top_right_close_button != null){
                                                // The close button view is wrapped in an
                                                // ActionCallback as soon as it is found, so the
                                                // wrapper is created even if a later lookup fails;
                                                // only the wrapper, not the raw button, goes into
                                                // the binding.
                                                ActionCallback closeAction = new ActionCallback(12,toolbar_top_right_close_button);
                                                i6 = R.id.toolbar_top_right_more;
                                                RelativeLayout toolbar_top_right_more = (RelativeLayout) ViewBindings.findChildViewById(inflate7,R.id.toolbar_top_right_more);
                                                if (toolbar_top_right_more != null){
                                                    i6 = R.id.toolbar_top_right_more_button;
                                                    View toolbar_top_right_more_button = ViewBindings.findChildViewById(inflate7,R.id.toolbar_top_right_more_button);
                                                    if (toolbar_top_right_more_button != null){
                                                        // The more button gets the same wrapping, with the
                                                        // same code 12 as the close wrapper.
                                                        ActionCallback moreAction = new ActionCallback(12,toolbar_top_right_more_button);
                                                        i6 = R.id.toolbar_top_right_plugin;
                                                        RelativeLayout toolbar_top_right_plugin = (RelativeLayout) ViewBindings.findChildViewById(inflate7, R.id.toolbar_top_right_plugin);
                                                        if (toolbar_top_right_plugin != null) {
                                                            i6 = R.id.toolbar_top_right_rotation;
                                                            RelativeLayout toolbar_top_right_rotation = (RelativeLayout) ViewBindings.findChildViewById(inflate7, R.id.toolbar_top_right_rotation);
                                                            if (toolbar_top_right_rotation != null) {
                                                                i6 = R.id.toolbar_top_right_volume;
                                                                RelativeLayout toolbar_top_right_volume = (RelativeLayout) ViewBindings.findChildViewById(inflate7, R.id.toolbar_top_right_volume);
                                                                if (toolbar_top_right_volume != null){
                                                                    i6 = R.id.tvLabelBanner;
                                                                    TextView tvLabelBanner = (TextView) ViewBindings.findChildViewById(inflate7,R.id.tvLabelBanner);
                                                                    if (tvLabelBanner != null) {
                                                                        i6 = R.id.tvLabelClose;
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate7, R.id.tvLabelClose)) != null) {
                                                                            i6 = R.id.tvLabelMore;
                                                                            TextView tvLabelMore = (TextView) ViewBindings.findChildViewById(inflate7,R.id.tvLabelMore);
                                                                            if (tvLabelMore != null) {
                                                                                i6 = R.id.tvLabelPlugin;
                                                                                TextView tvLabelPlugin = (TextView) ViewBindings.findChildViewById(inflate7,R.id.tvLabelPlugin);
                                                                                if (tvLabelPlugin != null) {
                                                                                    i6 = R.id.tvLabelRotation;
                                                                                    TextView tvLabelRotation = (TextView) ViewBindings.findChildViewById(inflate7, R.id.tvLabelRotation);
                                                                                    if (tvLabelRotation != null) {
                                                                                        // Arguments follow the constructor's order, with
                                                                                        // each ActionCallback wrapper placed right after the
                                                                                        // container it belongs to.
                                                                                        return new MainScreenBinding((LinearLayoutCompat) inflate7, textView10,toolbar_top, toolbar_top_right_banner,toolbar_top_right_close,closeAction, toolbar_top_right_more,moreAction,toolbar_top_right_plugin,
                                                                                                toolbar_top_right_rotation, toolbar_top_right_volume,tvLabelBanner,tvLabelMore,tvLabelPlugin,tvLabelRotation);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // i6 names the first missing view among all of this case's lookups.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(i6)));
            }
            // Returns the fragment-scoped XPluginViewModel obtained through getFragmentViewModel.
            case 12: {// PluginFragment
                PluginFragment fragment = (PluginFragment) owner;

                return (XPluginViewModel) fragment.getFragmentViewModel(XPluginViewModel.class);
            }
            // Creates a ProfileAppsAdapter for the activity and attaches its click listener and
            // callback before returning it, so both are set before the caller first uses the
            // adapter.
            case 13: {// ProfileMainActivity
                int i11 = ProfileMainActivity.DEFAULT_FLAG;
                ProfileMainActivity activity = (ProfileMainActivity) owner;
                ProfileAppsAdapter adapter = new ProfileAppsAdapter(activity);
                // ClickHandler and CompositeCallback both take the activity as their owner, with
                // codes 12 and 16 passed through as they are.
                adapter.mClickListener = new ClickHandler(12, activity);
                adapter.mCallback = new CompositeCallback(16, activity);
                return adapter;
            }
            // Handles every type outside 0 to 13 by returning the activity's
            // ProfileOwnerTestViewModel, so an unexpected type paired with a different owner fails
            // here with ClassCastException.
            default: {//ProfileOwnerTestActivity
                ProfileOwnerTestActivity activity = (ProfileOwnerTestActivity) owner;
                int i12 = ProfileOwnerTestActivity.DEFAULT_FLAG;
                return (ProfileOwnerTestViewModel) activity.getViewModel(ProfileOwnerTestViewModel.class);
            }
        }
    }
}
