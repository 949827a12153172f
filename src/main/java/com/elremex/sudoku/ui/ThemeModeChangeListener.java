/*
 * Stateless singleton listener that turns a switch preference's new boolean value into the
 * app-wide default night mode.
 */
package com.elremex.sudoku.ui;

import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeModeChangeListener implements Preference.OnPreferenceChangeListener {
    public static final ThemeModeChangeListener INSTANCE = new ThemeModeChangeListener();

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The value must be a Boolean; true and false pick two different night-mode constants, and
        // returning true lets the preference store the new value.
        AppCompatDelegate.setDefaultNightMode(((Boolean) value).booleanValue() ? 2 : 1);
        return true;
    }
}
