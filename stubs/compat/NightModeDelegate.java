// Stand-in: androidx.appcompat.app.AppCompatDelegate under the invented name; setDefaultNightMode hands on to the real one.
package compat;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeDelegate {
    private NightModeDelegate() {
    }

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
