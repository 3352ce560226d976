/*
 * Routes a view click to one of six actions chosen by the id given at construction, applied to the
 * target object: finishing one of several activities, leaving a file manager's selection mode,
 * toggling a Material date picker's input mode, toggling a password field's visibility, or acting
 * on a player settings menu row. Each branch casts the target without checking, so its runtime
 * type must match the id. Branches that touch library internals go through member, setMember and
 * call. These look fields and methods up by name through DebugConfig and rethrow access failures
 * as IllegalStateException.
 */
package app.installed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import android.widget.Button;
import android.widget.PopupWindow;

import app.config.DebugConfig;

import java.lang.reflect.InvocationTargetException;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;
import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;


public final class ActivityClickListener implements View.OnClickListener {
    
    /**
     * Selects the branch in onClick. Values 0 to 5 have their own cases, and any other value
     * finishes a ProfileMainActivity.
     */
    public final int $id;
    
    /**
     * Cast in each branch to the type that branch expects, so a mismatch throws ClassCastException
     * at click time.
     */
    public final Object target;
    
    public ActivityClickListener(final int i,final Object target) {
        $id = i;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        int id = $id;
        
        final var target = this.target;
        switch (id) {
            case 0: {
                final int mesmo = PhoneInstalledListActivity.DEFAULT_STATE;
                ((PhoneInstalledListActivity) target).finish();
                break;
            }
            case 1: {
                final int unused = SettingPasswordActivity.DEFAULT_FLAG;
                ((SettingPasswordActivity) target).finish();
                break;
            }
            case 2: {
                final int unused = FileManagerActivity.DEFAULT_CODE;
                
                final FileManagerActivity activity = (FileManagerActivity) target;
                // In upperFragmentMode the click only leaves selection mode and the activity stays
                // open. Otherwise the activity finishes.
                if (!activity.getAdapter().upperFragmentMode) {
                    activity.finish();
                } else {
                    activity.exitSelectionMode();
                }
                
                break;
            }
            case 3: {
                // The date picker's header toggle; the picker keeps these members private.
                final MaterialDatePicker picker = (MaterialDatePicker) target;
                
                ((Button) member(picker, "confirmButton")).setEnabled(((DateSelector) member(picker, "dateSelector")).isSelectionComplete());
                
                // The same button instance is toggled here and then passed to
                // updateToggleContentDescription below.
                final CheckableImageButton toggleButton = (CheckableImageButton) member(picker, "headerToggleButton");
                toggleButton.toggle();
                // inputMode flips: 1 becomes 0, and any other value becomes 1.
                final int i = (Integer) member(picker, "inputMode");
                int i2 = 1;
                if (i == i2) {
                    i2 = 0;
                }
                
                // Written back by reflection, where Field.set unboxes the Integer into the int
                // field. For example, inputMode 0 is stored as 1.
                setMember(picker, "inputMode", i2);
                call(picker, "updateToggleContentDescription", new Class[]{CheckableImageButton.class}, toggleButton);
                // The empty type array means only a no-argument startPickerFragment matches. It
                // runs last, after the new inputMode has been stored.
                call(picker, "startPickerFragment", new Class[0]);
                
                break;
            }
            case 4: {
                // The password-toggle end icon delegate (package-private in Material).
                final Object this0 = target;
                
                // getEditText can return null, and then the click changes nothing.
                final var editText = ((TextInputLayout) member(this0, "textInputLayout")).getEditText();
                if (editText != null) {
                    // The cursor position is read before the transformation method changes and put
                    // back afterward. A negative value, meaning no selection, is not restored.
                    final int selectionEnd = editText.getSelectionEnd();
                    
                    final var editText2 = editText;
                    // editText2 is the same non-null reference, so this only tests whether the
                    // text is masked now. Masked text is revealed, and anything else is masked.
                    if (editText2 != null &&
                            (editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                    }
                    
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    
                    // The icon shows "checked" while the text is visible.
                    ((CheckableImageButton) member(this0, "endIconView"))
                            .setChecked(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
                }
                
                break;
            }
            case 5: {
                // A row of the player's settings menu (a private holder of PlayerControlView).
                final RecyclerView.ViewHolder _this5 = (RecyclerView.ViewHolder) target;
                
                // Rows 0 and 1 open the speed and the audio-track lists under the settings button.
                // Any other row dismisses the settings window.
                final int mState = _this5.getAdapterPosition();
                
                // this$0 is the enclosing PlayerControlView instance. The settings button, both
                // adapters and the settings window are all read from it.
                final PlayerControlView outer = (PlayerControlView) member(_this5, "this$0");
                final View z = (View) member(outer, "settingsButton");
                final Class[] displayTypes = {RecyclerView.Adapter.class, View.class};
                
                // For example, adapter position 0 shows the playback speed list anchored at the
                // settings button. Position 2, or NO_POSITION (-1) for a detached holder,
                // dismisses the window.
                if (mState == 0) {
                    // The settings button must be non-null, since getClass() throws first.
                    z.getClass();
                    call(outer, "displaySettingsWindow", displayTypes, member(outer, "playbackSpeedAdapter"), z);
                } else if (mState == 1) {
                    z.getClass();
                    call(outer, "displaySettingsWindow", displayTypes, member(outer, "audioTrackSelectionAdapter"), z);
                } else {
                    ((PopupWindow) member(outer, "settingsWindow")).dismiss();
                }
                
                break;
            }
            default: {
                final int unused = ProfileMainActivity.DEFAULT_FLAG;
                ((ProfileMainActivity) target).finish();
            }
        }
    }
    

    // Library members these branches need are private; they are reached by name.
    private static Object member(Object owner, String name) {
        try {
            // Looked up on the owner's runtime class. An IllegalAccessException is rethrown
            // unchecked, so a failed access surfaces at click time.
            return DebugConfig.findField(owner.getClass(), name).get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a field found by name, in the same way member reads one.
     */
    private static void setMember(Object owner, String name, Object value) {
        try {
            DebugConfig.findField(owner.getClass(), name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Invokes a method found by name and exact parameter types on the owner's runtime class, and
     * returns its result. An exception thrown inside that method arrives as
     * InvocationTargetException and is wrapped the same way.
     */
    private static Object call(Object owner, String name, Class[] types, Object... args) {
        try {
            return DebugConfig.findMethod(owner.getClass(), name, types).invoke(owner, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
