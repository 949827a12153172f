// Stand-in: androidx.appcompat.app.AppCompatDelegate under the minified name; y(mode) = setDefaultNightMode (1 = MODE_NIGHT_NO, 2 = MODE_NIGHT_YES).
package q;

import androidx.appcompat.app.AppCompatDelegate;

public final class h_2 {
    private h_2() {
    }

    public static void y(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
