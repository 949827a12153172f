package com.elremex.sudoku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.elremex.sudoku.R;

import compat.AppBar;
import compat.CompatActivity;

import java.util.HashMap;

import text.Strings;

/**
 * Hosts the settings fragment under the toolbar and applies theme changes as soon as the
 * theme_mode switch changes.
 */
public final class SettingsActivity extends CompatActivity {
    public HashMap _$_findViewCache;
    /**
     * Created with the activity, so the fragment added in onCreate is the same instance later
     * searched for theme_mode.
     */
    public final SettingsActivity.SettingsFragment settingsFragment = new SettingsActivity.SettingsFragment();
    public final Preference.OnPreferenceChangeListener themeModeChangeListener = ThemeModeChangeListener.INSTANCE;

    @Override
    public void onBackPressed() {
        l.a();
        overridePendingTransition(17432576, 17432577);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        FragmentManager fragmentManager = w();
        FragmentTransaction transaction = new BackStackRecord(fragmentManager);
        transaction.f(R.id.settings, this.settingsFragment);
        transaction.c();
        // Cached lookup of the toolbar view
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(R.id.toolbar);
        if (view == null) {
            view = findViewById(R.id.toolbar);
            _$_findViewCache.put(R.id.toolbar, view);
        }
        setSupportActionBar((Toolbar) view);
        AppBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager manager = w();
        manager.B(true);
        manager.I();
        // If no theme_mode preference is found, no listener is attached and theme changes are not
        // applied immediately.
        Preference preference = this.settingsFragment.b("theme_mode");
        if (preference != null) {
            // This cast throws ClassCastException if theme_mode is declared as any other
            // preference type.
            preference = (SwitchPreferenceCompat) preference;
            preference.k = this.themeModeChangeListener;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back handling, including the transition override.
        onBackPressed();
        return true;
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {
            PreferenceManager preferenceManager = this.b0;
            // Inflation needs the PreferenceManager in b0; without it this throws before anything
            // is inflated.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen screen = preferenceManager.d(i(), R.xml.root_preferences, null);
            // With a rootKey, only that nested screen is shown; the key must name a
            // PreferenceScreen, or this throws IllegalArgumentException.
            if (rootKey != null) {
                Preference preference = screen.H(rootKey);
                if (preference instanceof PreferenceScreen) {
                    screen = (PreferenceScreen) preference;
                } else {
                    throw new IllegalArgumentException(Strings.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                }
            }
            // Install the inflated screen and schedule binding when it changed
            PreferenceManager manager = this.b0;
            boolean changed = false;
            PreferenceGroup preferenceGroup = manager.h;
            // Setting the same screen again changes nothing, so repeated calls don't set d0 or
            // post another message.
            if (screen != preferenceGroup) {
                if (preferenceGroup != null) {
                    preferenceGroup.v();
                }
                manager.h = screen;
                changed = true;
            }
            if (!changed || screen == null) {
                return;
            }
            this.d0 = true;
            // Skipped when e0 is false or a message 1 is already queued, so at most one such
            // message is pending.
            if (!this.e0 || this.g0.hasMessages(1)) {
                return;
            }
            this.g0.obtainMessage(1).sendToTarget();
        }

        @Override
        public void H() {
            super.H();
        }
    }
}
