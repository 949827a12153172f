// Stand-in: androidx.appcompat.app.AppCompatActivity under the invented name compat.CompatActivity (a plain subclass);
// w() = getSupportFragmentManager().
package compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class CompatActivity extends AppCompatActivity {
    public FragmentManager w() {
        return getSupportFragmentManager();
    }
}
