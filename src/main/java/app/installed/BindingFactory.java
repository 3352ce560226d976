/*
 * Implements Kotlin's Function0, so one class can be passed wherever a no-argument function
 * returning a value is expected, with kind choosing what to produce. Cases 0, 3 and 7 inflate a
 * layout and return a view binding. Cases 1 and 4 read a string from the target activity's intent.
 * Case 2 returns a FileListAdapter and case 5 returns a ResultHost callback. Case 6, case 8 and
 * the default return view models. The class keeps no result between calls, so each invoke
 * inflates, reads or creates again. Binding cases look up every required child by ID and throw
 * NullPointerException naming the first one missing.
 */
package app.installed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

import app.file.list.FileListAdapter;
import app.file.list.ToolkitFragment;
import app.installed2.AppsPagerFragment;
import app.installed2.PluginFragment;
import app.profile.ProfileOwnerAppViewModel;
import app.result.ResultHost;
import app.viewmodel.AppsViewModel;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity;
import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.ixbevia.cat.system.demo.ui.act.webview.WebViewActivity;
import com.ixbevia.cat.system.demo.widget.InputCodeView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

import ui.binding.FrameListBinding;
import ui.binding.InputCodeBinding;
import ui.binding.LayoutToolkitBinding;
import ui.binding.PasswordBinding;
import ui.common.ButtonBarBinding;

/**
 * Creates view bindings, view models and intent values for several screens;
 * {@link #kind} selects what is created from {@link #target}.
 */
public final class BindingFactory implements Function0<Object> {
    /**
     * Selects the branch in invoke(). Values 0 to 8 have their own cases, and every other value,
     * including negatives, falls to the default case.
     */
    public final int kind;
    /**
     * Its runtime type must match what the case for kind casts it to. A mismatch throws
     * ClassCastException when invoke() runs, not at construction.
     */
    public final Object target;

    /**
     * No checks are made here; whether target suits kind is only tested by the casts inside
     * invoke.
     */
    public BindingFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target is read once into a local, and only the case selected by kind touches it.
     */
    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                int code = SettingPasswordActivity.DEFAULT_FLAG;
                // Inflated with no parent and attachToRoot false, so the root comes back detached
                // and the caller decides where it goes.
                View inflate = ((SettingPasswordActivity) target).getLayoutInflater().inflate(2131558446, null, false);
                // Two included sub-layouts are resolved first. Their children are looked up inside
                // them rather than in the outer root, which yields the nested InputCodeBinding and
                // ButtonBarBinding.
                View init = ViewBindings.findChildViewById(inflate, 2131361919);
                if (init == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131361919)));
                }
                InputCodeView inputCodeView = (InputCodeView) ViewBindings.findChildViewById(init, 2131362350);
                if (inputCodeView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(init.getResources().getResourceName(2131362350)));
                }
                TextView textView = (TextView) ViewBindings.findChildViewById(init, 2131362973);
                if (textView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(init.getResources().getResourceName(2131362973)));
                }
                // This child must exist, but it is not stored in InputCodeBinding. If it is
                // absent, control falls to the throw at the end of this branch.
                if ((TextView) ViewBindings.findChildViewById(init, 2131362974) != null) {
                    InputCodeBinding inputCodeBinding = new InputCodeBinding((LinearLayout) init, inputCodeView, textView);
                    // The second included sub-layout is resolved only after InputCodeBinding has
                    // been built, and its three children are looked up inside it.
                    View init2 = ViewBindings.findChildViewById(inflate, 2131361920);
                    if (init2 == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131361920)));
                    }
                    Button button = (Button) ViewBindings.findChildViewById(init2, 2131362014);
                    if (button == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(init2.getResources().getResourceName(2131362014)));
                    }
                    Button button2 = (Button) ViewBindings.findChildViewById(init2, 2131362015);
                    if (button2 == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(init2.getResources().getResourceName(2131362015)));
                    }
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(init2, 2131362016);
                    if (textView3 != null) {
                        ButtonBarBinding buttonBarBinding = new ButtonBarBinding((LinearLayout) init2, button, button2, textView3);
                        // The title bar is looked up in the outer layout last. Every earlier
                        // failure throws, so a partly built PasswordBinding is never returned.
                        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(inflate, 2131362918);
                        if (titleBar != null) {
                            return new PasswordBinding((LinearLayout) inflate, inputCodeBinding, buttonBarBinding, titleBar);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362918)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(init2.getResources().getResourceName(2131362016)));
                }
                // Reached only when the unstored child checked before InputCodeBinding is absent.
                // Its name is resolved through that sub-layout's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(init.getResources().getResourceName(2131362974)));
            }
            case 1: {
                int code = FileManagerActivity.DEFAULT_CODE;
                String fileType = ((FileManagerActivity) target).getIntent().getStringExtra("arg_view_file_type");
                // A missing extra falls back to a fixed type: an intent without it yields
                // "type_all_file", while one carrying "images" yields "images".
                return fileType == null ? "type_all_file" : fileType;
            }
            case 2: {
                int position = FileSelectActivity.DEFAULT_POSITION;
                FileSelectActivity fileSelectActivity = (FileSelectActivity) target;
                // Both values are read from the activity's fields each time invoke runs, not when
                // this object is built. The casts accept null, so a null value reaches the adapter
                // unchanged.
                return new FileListAdapter((Boolean) fileSelectActivity.miscValue.getValue(), true, (String) fileSelectActivity.fileType.getValue(), 2);
            }
            case 3: {
                // Follows the same pattern as the row adapter. missingId always holds the ID being
                // looked up, so the single throw after the nested checks names the first absent
                // view.
                View inflate2 = ((ToolkitFragment) target).getLayoutInflater().inflate(2131558503, null, false);
                int missingId = 2131362432;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362432);
                if (linearLayout != null) {
                    missingId = 2131362433;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362433);
                    if (linearLayout2 != null) {
                        missingId = 2131362440;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362440);
                        if (linearLayout3 != null) {
                            missingId = 2131362441;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362441);
                            if (linearLayout4 != null) {
                                missingId = 2131362444;
                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362444);
                                if (linearLayout5 != null) {
                                    missingId = 2131362446;
                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362446);
                                    if (linearLayout6 != null) {
                                        missingId = 2131362447;
                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362447);
                                        if (linearLayout7 != null) {
                                            missingId = 2131362449;
                                            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362449);
                                            if (linearLayout8 != null) {
                                                missingId = 2131362450;
                                                LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362450);
                                                if (linearLayout9 != null) {
                                                    missingId = 2131362451;
                                                    LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362451);
                                                    if (linearLayout10 != null) {
                                                        missingId = 2131362452;
                                                        LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131362452);
                                                        if (linearLayout11 != null) {
                                                            missingId = 2131362951;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, 2131362951);
                                                            if (textView4 != null) {
                                                                missingId = 2131362952;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, 2131362952);
                                                                if (textView5 != null) {
                                                                    missingId = 2131362956;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate2, 2131362956);
                                                                    if (textView6 != null) {
                                                                        missingId = 2131362963;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate2, 2131362963);
                                                                        if (textView7 != null) {
                                                                            missingId = 2131362982;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate2, 2131362982);
                                                                            if (textView8 != null) {
                                                                                missingId = 2131363001;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate2, 2131363001);
                                                                                if (textView9 != null) {
                                                                                    missingId = 2131363003;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate2, 2131363003);
                                                                                    if (textView10 != null) {
                                                                                        // The arguments must follow LayoutToolkitBinding's
                                                                                        // constructor order: the NestedScrollView root, the
                                                                                        // eleven LinearLayouts, then the seven TextViews,
                                                                                        // each group in lookup order.
                                                                                        return new LayoutToolkitBinding((NestedScrollView) inflate2, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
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
                // Reached from any failed lookup in this case. The root's resources resolve the ID
                // into a name.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
            }
            case 4: {
                int code = WebViewActivity.REQUEST_CODE;
                // Unlike case 1 there is no fallback, so null is returned when the intent has no
                // URL extra.
                return ((WebViewActivity) target).getIntent().getStringExtra("key_web_view_url");
            }
            case 5:
                // A new callback wrapping target is created on every call.
                return new ResultHost.ResultHostCallback((ResultHost) target);
            case 6:
                // The provider is scoped to the fragment's activity, so every fragment of that
                // activity gets the same AppsViewModel instance. requireActivity throws
                // IllegalStateException if the fragment is not attached, so invoke must run after
                // attachment.
                return new ViewModelProvider(((AppsPagerFragment) target).requireActivity()).get(AppsViewModel.class);
            case 7: {
                // Only two children are required here. The root must be a FrameLayout, and
                // FrameListBinding takes the list first, then the status view.
                View inflate3 = ((PluginFragment) target).getLayoutInflater().inflate(2131558667, null, false);
                int missingId = 2131362740;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate3, 2131362740);
                if (recyclerView != null) {
                    missingId = 2131362855;
                    MultipleStatusView multipleStatusView = (MultipleStatusView) ViewBindings.findChildViewById(inflate3, 2131362855);
                    if (multipleStatusView != null) {
                        return new FrameListBinding((FrameLayout) inflate3, recyclerView, multipleStatusView);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingId)));
            }
            case 8: {
                int code = ProfileMainActivity.DEFAULT_FLAG;
                // Case 8 and the default both return a ProfileOwnerAppViewModel. They differ only
                // in the activity class target is cast to.
                return (ProfileOwnerAppViewModel) ((ProfileMainActivity) target).getViewModel(ProfileOwnerAppViewModel.class);
            }
            // target must be a ProfileOwnerEmptyActivity here, or the cast throws
            // ClassCastException.
            default: {
                int code = ProfileOwnerEmptyActivity.REQUEST_CODE;
                return (ProfileOwnerAppViewModel) ((ProfileOwnerEmptyActivity) target).getViewModel(ProfileOwnerAppViewModel.class);
            }
        }
    }
}
