/*
 * Serves as a Kotlin Function0 whose fixed index chooses one of twelve branches in invoke. Each
 * branch casts the stored target to the type it expects and builds one object from it. Some
 * branches fetch a ViewModel through the owning screen. Others inflate a layout and wrap it in a
 * binding after checking every required child view, read a value from an intent or a file record,
 * or assemble floating-window layout parameters. The rest build a Resources object over a
 * package's APK or create a loading dialog that ignores outside taps. Nothing is cached here, and
 * the result comes back as Object, so the caller casts it to the type matching its index.
 */
package app.bind;

import app.api.Renderer;
import base.BaseActivity;
import app.file.db.FileUtils;
import app.file.db.PrivacyFileInfo;
import app.file.tasks.FileManagerViewModel;
import app.installed2.AppsFragment;
import app.installed2.ContainerFragment;
import app.music.FloatingPlayerWindow;
import app.profile.LoadingViewModel;
import app.profile.ProModeViewModel;
import reflect.ReflectCache;
import app.context.AppContextHolder;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.ContainerViewModel;

import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.OpenProfileOwnerGuideActivity;
import com.ixbevia.cat.system.demo.ui.act.LoginActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.ixbevia.cat.vsystem.core.system.remote.pm.VPackageInfo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import ui.binding.LoginLayoutBinding;
import ui.binding.MusicLayoutBinding;
import ui.binding.RecyclerPairBinding;

public final class MiscObjectFactory implements Function0 {
    /**
     * Branch selector read on every invoke. Values 0 to 10 pick a case, and any other value,
     * negatives included, runs the default branch.
     */
    public final int index;
    /**
     * Owner object that each branch casts to its own expected type. An index paired with the wrong
     * owner fails with ClassCastException at the first cast.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatch only surfaces when invoke runs.
     */
    public MiscObjectFactory(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    /**
     * Runs the branch picked by index each time it is called. The binding, layout-parameter,
     * Resources and dialog branches construct a new object on every call.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                ProfileOwnerFragment btm = (ProfileOwnerFragment) this.target;
                // ViewModel obtained through the fragment
                return (ProModeViewModel) btm.getFragmentViewModel(ProModeViewModel.class);
            }
            case 1: {
                int i2 = LoginActivity.DEFAULT_STATE;
                LoginActivity activity = (LoginActivity) this.target;
                
                // Inflating the login layout into a view hierarchy
                View loginView = activity.getLayoutInflater().inflate(2131558438, null, false);
                
                // Each required child is looked up in turn, and index_login_button is set to the
                // ID just checked. When a lookup returns null, the variable already holds that
                // view's ID for the error message. If this first button is missing, the initial
                // value 2131362011 is reported.
                Button button_login = (Button) ViewBindings.findChildViewById(loginView, 2131362011);
                int index_login_button = 2131362011;
                if (button_login != null) {
                    ImageView button_skip = (ImageView) ViewBindings.findChildViewById(loginView, 2131362362);
                    index_login_button = 2131362362;
                    if (button_skip != null) {
                        ImageView iv_top_bg = (ImageView) ViewBindings.findChildViewById(loginView, 2131362366);
                        index_login_button = 2131362366;
                        if (iv_top_bg != null) {
                            RelativeLayout layout_bg_circle = (RelativeLayout) ViewBindings.findChildViewById(loginView, 2131362721);
                            index_login_button = 2131362721;
                            if (layout_bg_circle != null) {
                                index_login_button = 2131362953;
                                // This child and the one checked at 2131363002 must exist, yet
                                // neither is passed to LoginLayoutBinding; they only gate creation
                                // of the binding.
                                if ((TextView) ViewBindings.findChildViewById(loginView, 2131362953) != null) {
                                    TextView tv_form_title = (TextView) ViewBindings.findChildViewById(loginView, 2131362977);
                                    index_login_button = 2131362977;
                                    if (tv_form_title != null) {
                                        TextView tv_form_desc = (TextView) ViewBindings.findChildViewById(loginView, 2131362978);
                                        index_login_button = 2131362978;
                                        if (tv_form_desc != null) {
                                            index_login_button = 2131363002;
                                            if ((TextView) ViewBindings.findChildViewById(loginView, 2131363002) != null) {
                                                // The root is cast to LinearLayout, so a layout
                                                // whose root is another view type throws
                                                // ClassCastException here even after every child was
                                                // found.
                                                return new LoginLayoutBinding((LinearLayout) loginView, button_login, button_skip, iv_top_bg, layout_bg_circle, tv_form_title, tv_form_desc);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when a lookup failed. For example, a missing tv_form_desc leaves
                // 2131362978 stored, and that resource's name goes into the NullPointerException.
                String missingID = loginView.getResources().getResourceName(index_login_button);
                throw new NullPointerException("Missing required view with ID: ".concat(missingID));
            }
            case 2: {
                int i3 = FileManagerActivity.DEFAULT_CODE;
                FileManagerActivity context = (FileManagerActivity) this.target;
                // ViewModel obtained through the activity
                return (FileManagerViewModel) context.getViewModel(FileManagerViewModel.class);
            }
            case 3: {
                // Fetching the multiple choice flag from the intent
                int i4 = FileSelectActivity.DEFAULT_POSITION;
                // A caller that omits type_arg_multiple_choice gets Boolean.TRUE; only an explicit
                // false extra yields FALSE.
                FileSelectActivity host = (FileSelectActivity) this.target;
                // Retrieving the boolean extra defaulted to true
                return Boolean.valueOf(host.getIntent().getBooleanExtra("type_arg_multiple_choice", true));
            }
            case 4: {
                // Extracting the file extension from the file info
                PrivacyFileInfo info = (PrivacyFileInfo) this.target;
                // An empty file name yields an empty result
                return info.fileName.length() == 0 ? "" : FileUtils.getExtension(info.fileName);
            }
            case 5: {
                // Layout parameters of the floating window
                FloatingPlayerWindow playerContext = (FloatingPlayerWindow) this.target;
                
                // Instantiating the base layout parameters
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                
                // Wrap content in both directions
                params.height = -2;
                params.width = -2;
                
                // Top-start alignment and toast animation
                params.gravity = 8388659;
                // Uses the framework toast animation style, so showing and hiding the window
                // animate like a toast.
                params.windowAnimations = android.R.style.Animation_Toast;
                
                // Translucent pixel format
                params.format = -3;
                
                // Applying overlay behavior flags
                params.flags = 67110440;
                
                // Laying out into display cutouts
                params.layoutInDisplayCutoutMode = 1;
                // A new LayoutParams is built per call. Its x and y stay 0, so with the top-start
                // gravity the window begins at that corner until the caller changes the position.
                return params;
            }
            case 6: {
                int i6 = MusicPlayerActivity.INITIAL_INDEX;
                MusicPlayerActivity activity = (MusicPlayerActivity) this.target;
                // Inflating the music player layout
                View musicRoot = activity.getLayoutInflater().inflate(2131558440, null, false);
                
                // Same lookup chain as the login branch, but over twelve children.
                // index_music_player always holds the ID of the view just searched, so the first
                // missing one is named in the exception.
                ShapeableImageView iv_img = (ShapeableImageView) ViewBindings.findChildViewById(musicRoot, 2131361969);
                int index_music_player = 2131361969;
                if (iv_img != null) {
                    ShapeableImageView iv_bg = (ShapeableImageView) ViewBindings.findChildViewById(musicRoot, 2131361972);
                    index_music_player = 2131361972;
                    if (iv_bg != null) {
                        LinearLayout ll_bottom = (LinearLayout) ViewBindings.findChildViewById(musicRoot, 2131361985);
                        index_music_player = 2131361985;
                        if (ll_bottom != null) {
                            AppCompatSeekBar progress_bar = (AppCompatSeekBar) ViewBindings.findChildViewById(musicRoot, 2131362118);
                            index_music_player = 2131362118;
                            if (progress_bar != null) {
                                TextView tv_title = (TextView) ViewBindings.findChildViewById(musicRoot, 2131362119);
                                index_music_player = 2131362119;
                                if (tv_title != null) {
                                    TextView tv_artist = (TextView) ViewBindings.findChildViewById(musicRoot, 2131362167);
                                    index_music_player = 2131362167;
                                    if (tv_artist != null) {
                                        TextView tv_time = (TextView) ViewBindings.findChildViewById(musicRoot, 2131362606);
                                        index_music_player = 2131362606;
                                        if (tv_time != null) {
                                            MaterialButton mb_play = (MaterialButton) ViewBindings.findChildViewById(musicRoot, 2131362680);
                                            index_music_player = 2131362680;
                                            if (mb_play != null) {
                                                MaterialButton mb_pre = (MaterialButton) ViewBindings.findChildViewById(musicRoot, 2131362681);
                                                index_music_player = 2131362681;
                                                if (mb_pre != null) {
                                                    MaterialButton mb_next = (MaterialButton) ViewBindings.findChildViewById(musicRoot, 2131362804);
                                                    index_music_player = 2131362804;
                                                    if (mb_next != null) {
                                                        MaterialButton mb_shuffle = (MaterialButton) ViewBindings.findChildViewById(musicRoot, 2131362805);
                                                        index_music_player = 2131362805;
                                                        if (mb_shuffle != null) {
                                                            MaterialButton mb_repeat = (MaterialButton) ViewBindings.findChildViewById(musicRoot, 2131362872);
                                                            index_music_player = 2131362872;
                                                            if (mb_repeat != null) {

                                                                // All twelve children are passed along with the root
                                                                // cast to FrameLayout; a root of any other type
                                                                // throws ClassCastException here.
                                                                return new MusicLayoutBinding((FrameLayout) musicRoot, iv_img, iv_bg, ll_bottom, progress_bar, tv_title, tv_artist, tv_time, mb_play, mb_pre, mb_next, mb_shuffle, mb_repeat);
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
                
                // For example, if mb_pre is absent, the chain stops with 2131362681 stored, and
                // that resource's name is reported.
                String missingName = musicRoot.getResources().getResourceName(index_music_player);
                throw new NullPointerException("Missing required view with ID: ".concat(missingName));
            }
            case 7: {
                try {
                    // Builds a standalone Resources for the package's APK. An empty AssetManager
                    // is created through cached reflective handles, and the APK at
                    // pkg.baseCodePath is added as its asset path. The result is paired with the
                    // host app's display metrics and configuration, so values resolve for the
                    // current screen and locale.
                    VPackageInfo pkgInfo = (VPackageInfo) this.target;
                    
                    // Constructing a new asset manager
                    AssetManager assets = (AssetManager) ((Constructor) ReflectCache.assetManagerConstructor.getValue()).newInstance(null);

                    // Linking APK asset path
                    Object[] assetArgs = new Object[]{pkgInfo.pkg.baseCodePath};
                    Integer assetCookie = (Integer) ((Method) ReflectCache.addAssetPathMethod.getValue()).invoke(assets, assetArgs);

                    // Application context
                    Context contextRef = AppContextHolder.context;
                    
                    // Extracting default display metrics and configuration
                    Resources sourceRes = contextRef.getResources();

                    // AppContextHolder.context must already be set. If it is null, getResources
                    // throws, and that NullPointerException leaves through the catch below.
                    return new Resources(assets, sourceRes.getDisplayMetrics(), sourceRes.getConfiguration());
                } catch (Throwable thrown) {
                    // Every Throwable, including a reflective InvocationTargetException or
                    // IllegalAccessException, is rethrown as is. sneakyThrow never returns, so the
                    // throw keyword here only satisfies the compiler.
                    throw sneakyThrow(thrown);
                }
            }
            case 8: {
                BaseActivity baseActivity = (BaseActivity) this.target;
                
                // Inflating the overlay layout
                View overlayRoot = baseActivity.getLayoutInflater().inflate(2131558464, null, false);
                
                // The root is the inflated LinearLayout itself. A null root raises a
                // NullPointerException named rootView instead of building a dialog.
                if (overlayRoot != null) {
                    LinearLayout loadingLayout = (LinearLayout) overlayRoot;
                    
                    // Constructing the dialog with the inflated layout
                    Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(baseActivity, 2132018534).setView(loadingLayout).create();
                    // Outside taps are ignored, so the loading overlay stays until code dismisses
                    // it. Cancelable is not changed here, so the back key follows the dialog's
                    // default.
                    dialog.setCanceledOnTouchOutside(false);
                    return dialog;
                }
                
                throw new NullPointerException("rootView");
            }
            case 9: {
                // Extracting the Renderer instance
                Renderer renderer = ((AppsFragment) this.target).renderer;
                
                // Inflating the layout for the applications view
                View appsView = renderer.getSurface().getLayoutInflater().inflate(2131558502, null, false);
                
                // The layout's root is itself the RecyclerView, so the binding receives the same
                // view as both root and list.
                if (appsView != null) {
                    RecyclerView appsList = (RecyclerView) appsView;
                    return new RecyclerPairBinding(appsList, appsList);
                }
                
                throw new NullPointerException("rootView");
            }
            case 10: {
                // Uses the fragment's getFragmentViewModel, as case 0 does, rather than an
                // activity's getViewModel.
                return (ContainerViewModel) ((ContainerFragment) this.target).getFragmentViewModel(ContainerViewModel.class);
            }
            default: {
                // Catches every index outside 0 to 10, so a stray index reaches this cast and
                // throws ClassCastException unless the target is an OpenProfileOwnerGuideActivity.
                int i53 = OpenProfileOwnerGuideActivity.DEFAULT_STATE;
                // ViewModel obtained through the activity
                return (LoadingViewModel) ((OpenProfileOwnerGuideActivity) this.target).getViewModel(LoadingViewModel.class);
            }
        }
    }

    // Rethrows checked reflection exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime.
        // The original Throwable therefore propagates unchanged, with no ClassCastException and no
        // throws declaration needed.
        throw (T) thrown;
    }
}
