/*
 * Shows a settings screen: onCreate puts a preference fragment loaded from root_preferences into
 * the settings container, makes the toolbar the action bar with an up button, and hooks the
 * theme_mode switch to the shared theme listener. The fragment transaction is executed at once
 * before the preference lookup, because findPreference only works after the fragment has loaded
 * its preferences. Up navigation and back both go through onBackPressed, which adds a fade
 * transition.
 */
package com.elremex.sudoku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.elremex.sudoku.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;


public final class SettingsActivity extends AppCompatActivity {
    public HashMap _$_findViewCache;
    /**
     * Created with the activity and used both for the transaction and for the later findPreference
     * lookup.
     */
    public final SettingsActivity.SettingsFragment settingsFragment = new SettingsActivity.SettingsFragment();
    public final Preference.OnPreferenceChangeListener themeModeChangeListener = ThemeModeChangeListener.INSTANCE;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade is applied after the default back handling has finished the activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.settings, this.settingsFragment);
        // commit is asynchronous; the fragment's preferences are not loaded until
        // executePendingTransactions runs below.
        transaction.commit();
        // Cached lookup of the toolbar view
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // The cache is keyed by view id; if the view is missing, null is cached and the next
        // lookup searches again.
        View view = (View) _$_findViewCache.get(R.id.toolbar);
        if (view == null) {
            view = findViewById(R.id.toolbar);
            _$_findViewCache.put(R.id.toolbar, view);
        }
        setSupportActionBar((Toolbar) view);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager manager = getSupportFragmentManager();
        // Forces the committed replace to run now, so the fragment has loaded root_preferences and
        // theme_mode can be found.
        manager.executePendingTransactions();
        Preference preference = this.settingsFragment.findPreference("theme_mode");
        // If the resource has no theme_mode key, no listener is set.
        if (preference != null) {
            // Throws ClassCastException if theme_mode is not a SwitchPreferenceCompat.
            preference = (SwitchPreferenceCompat) preference;
            preference.setOnPreferenceChangeListener(this.themeModeChangeListener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like back, fade included.
        onBackPressed();
        return true;
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }
}
