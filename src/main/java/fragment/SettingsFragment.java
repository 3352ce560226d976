package fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseFragment;

import com.ixbevia.cat.system.demo.R;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import app.viewmodel.UserViewModel;
import prefs.PrefsHolder;
import session.AnalyticsSession;

/**
 * The settings page of the main screen. Holds the privacy policy, which the main screen asks it to
 * show while the user has not yet accepted it.
 */
public final class SettingsFragment extends BaseFragment {
    private MaterialDialog privacyDialog;
    private TextView unregisterItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView privacyItem = new TextView(inflater.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        privacyItem.setPadding(padding, padding, padding, padding);
        privacyItem.setGravity(Gravity.CENTER_VERTICAL);
        privacyItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        privacyItem.setText(R.string.privacy_policy_title);
        privacyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyPolicy();
            }
        });
        root.addView(privacyItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Unregistering is offered while the backend knows this device; once it has forgotten it,
        // the stored session goes too.
        unregisterItem = new TextView(inflater.getContext());
        unregisterItem.setPadding(padding, padding, padding, padding);
        unregisterItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        unregisterItem.setText(R.string.settings_unregister);
        UserViewModel users = getFragmentViewModel(UserViewModel.class);
        unregisterItem.setOnClickListener(view -> users.unregisterIfRegistered(requireContext().getApplicationContext()));
        users.getUnregisterResult().observe(this, result -> {
            if (result != null && result.error == null && result.meta != null && result.meta.code == 0) {
                AnalyticsSession.session.userId = null;
                AnalyticsSession.session.sessionId = null;
                AnalyticsSession.save();
                unregisterItem.setVisibility(View.GONE);
            }
        });
        root.addView(unregisterItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration may end after the page is made: the entry is read again each time the page shows.
        unregisterItem.setVisibility(AnalyticsSession.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getFragmentTag() {
        return "SettingsFragment";
    }

    /**
     * Shows the privacy policy; accepting it clears need_show_privacy_policy, which lifts the main
     * screen's gate. Declining leaves it pending. Only one dialog is shown at a time.
     */
    public final void showPrivacyPolicy() {
        if (getContext() == null || (privacyDialog != null && privacyDialog.isShowing())) {
            return;
        }
        privacyDialog = new MaterialDialog.Builder(requireContext())
                .title(R.string.privacy_policy_title)
                .content(R.string.privacy_policy_content)
                .positiveText(R.string.privacy_policy_agree)
                .negativeText(R.string.privacy_policy_disagree)
                .cancelable(false)
                .onPositive((dialog, which) -> PrefsHolder.store.putBoolean("need_show_privacy_policy", false))
                .show();
    }
}
