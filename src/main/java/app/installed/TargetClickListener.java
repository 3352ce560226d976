package app.installed;

import app.file.db.PrivacyFileInfo;
import app.file.list.FilePickerIntents;

import android.view.KeyEvent;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.ChangeAppIconActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;


/*
 * A TargetClickListener é responsável por delegar o callback "onClick" para o objeto alvo.
 * */
public final class TargetClickListener implements View.OnClickListener {
    
    public final int $id;
    
    public final KeyEvent.Callback target;
    
    /**
     * target must match $id: a ChangeAppIconActivity for 0, a FileSelectActivity for 1, otherwise
     * a SlidingUpPanelLayout. A mismatch makes the cast throw.
     */
    public TargetClickListener(KeyEvent.Callback target, int i) {
        $id = i;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        final var alvo = this.target;
        
        switch ($id) {
            case 0: {
                final int unused = ChangeAppIconActivity.DEFAULT_STATE;
                
                ((ChangeAppIconActivity) alvo).finish();
                break;
            }
            case 1: {
                final int unused = FileSelectActivity.DEFAULT_POSITION;
                
                final ArrayList<PrivacyFileInfo> cachedItems = FilePickerIntents.cachedItems;
                
                final FileSelectActivity activity = (FileSelectActivity) alvo;
                
                final ArrayList items = activity.getAdapter().getSelectedItems();
                
                // Selected items are appended to the shared list, so earlier entries stay.
                FilePickerIntents.items.addAll(items);
                // -1 is Activity.RESULT_OK, and the activity's own intent is returned as the
                // result data.
                activity.setResult(-1, activity.getIntent());
                
                
                activity.finish();
                break;
            }
            default: {
                final var _this = (SlidingUpPanelLayout) alvo;
                
                // A disabled panel ignores the click, and so does one whose touch is off.
                if (_this.isEnabled() && _this.isTouchEnabled()) {
                    SlidingUpPanelLayout.PanelState newState;
                    
                    final SlidingUpPanelLayout.PanelState mPanelState = _this.getPanelState();
                    
                    // An expanded or anchored panel collapses. Any other state opens: to ANCHORED
                    // when the anchor point is below 1.0, otherwise to EXPANDED.
                    if (mPanelState == SlidingUpPanelLayout.PanelState.EXPANDED || mPanelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        newState = SlidingUpPanelLayout.PanelState.COLLAPSED;
                    } else if (_this.getAnchorPoint() < 1.0F) {
                        newState = SlidingUpPanelLayout.PanelState.ANCHORED;
                    } else {
                        newState = SlidingUpPanelLayout.PanelState.EXPANDED;
                    }
                    
                    // Through the setter, so the panel actually moves to the new state.
                    _this.setPanelState(newState);
                }
                
                break;
            }
        }
        
    }
    
}
