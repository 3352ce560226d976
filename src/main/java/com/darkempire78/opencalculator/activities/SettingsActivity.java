package com.darkempire78.opencalculator.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import app.calculator.ui.CallbackAdapter;

import com.ixbevia.cat.system.demo.R;

/**
 * The calculator's settings screen: one page of preferences shown in the whole window.
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    /**
     * The settings page. Its theme entry opens the theme chooser dialog (CallbackAdapter), which
     * reads this fragment's context.
     */
    public static final class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            Context context = getPreferenceManager().getContext();
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
            Preference theme = new Preference(context);
            theme.setKey("app_theme");
            theme.setTitle(R.string.settings_theme_title);
            theme.setIcon(R.drawable.palette_48px);
            // The dialog does not look at the kind; 0 is given for the theme entry.
            theme.setOnPreferenceClickListener(new CallbackAdapter(0, this));
            screen.addPreference(theme);
            setPreferenceScreen(screen);
        }
    }
}
