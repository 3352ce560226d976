package app.installed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;
import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import endicon.PasswordToggleDelegate;

/**
 * Click handler for several screens. $id picks the action and the type target must have, otherwise
 * the cast throws.
 */
public final class ActivityClickListener implements View.OnClickListener {
    
    public final int $id;
    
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
                final int mesmo = PhoneInstalledListActivity.DEFAULT_INDEX;
                ((PhoneInstalledListActivity) target).finish();
                break;
            }
            case 1: {
                final int _ = SettingPasswordActivity.DEFAULT_FLAG;
                ((SettingPasswordActivity) target).finish();
                break;
            }
            case 2: {
                final int _ = FileManagerActivity.DEFAULT_CODE;
                
                final FileManagerActivity activity = (FileManagerActivity) target;
                // In select mode, the click leaves select mode instead of closing the screen.
                if (!activity.getListAdapter().selectMode) {
                    activity.finish();
                } else {
                    activity.exitSelectMode();
                }
                
                break;
            }
            case 3: {
                final com.google.android.material.datepicker.m_2 picker =
                        (com.google.android.material.datepicker.m_2) target;
                
                picker.l1.setEnabled(picker.j0().n());
                
                final var toggleButton = picker.j1;
                toggleButton.toggle();
                // Y0 flips: 1 becomes 0, and any other value becomes 1.
                final int i = picker.Y0;
                int i2 = 1;
                if (i == i2) {
                    i2 = 0;
                }
                
                picker.Y0 = i2;
                picker.n0(picker.j1);
                picker.m0();
                
                break;
            }
            case 4: {
                final PasswordToggleDelegate this0 = (PasswordToggleDelegate) target;
                
                final var editText = this0.editText;
                if (editText != null) {
                    // The cursor end is kept across the transformation swap. A negative end is not
                    // restored.
                    final int selectionEnd = editText.getSelectionEnd();
                    
                    final var editText2 = this0.editText;
                    // Text shown as a password becomes plain, and anything else, including no
                    // transformation, becomes a password.
                    if (editText2 != null &&
                            (editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        this0.editText.setTransformationMethod(null);
                    } else {
                        this0.editText.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                    }
                    
                    if (selectionEnd >= 0) {
                        this0.editText.setSelection(selectionEnd);
                    }
                    
                    this0.refreshIconState();
                }
                
                break;
            }
            case 5: {
                final PlayerControlView.f_2 _this5 = (PlayerControlView.f_2) target;
                
                // c() values 0 and 1 each call d() with z on a different view. Any other value
                // dismisses k.
                final int mState = _this5.c();
                
                final var outer = _this5.this$0;
                final var z = outer.z;
                
                if (mState == 0) {
                    // z must be non-null, since getClass() throws before d() is called.
                    z.getClass();
                    outer.d(outer.g, z);
                } else if (mState == 1) {
                    z.getClass();
                    outer.d(outer.i, z);
                } else {
                    outer.k.dismiss();
                }
                
                break;
            }
            // Every $id above 5 closes the ProfileMainActivity target.
            default: {
                final int _ = ProfileMainActivity.REQUEST_CODE;
                ((ProfileMainActivity) target).finish();
            }
        }
    }
    
}
