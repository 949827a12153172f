/*
 * Reads a string preference through getString, with the given default when the key is absent.
 */
package preference;

import android.content.SharedPreferences;

/**
 * A string preference as LiveData.
 */
public class SharedPreferenceLiveData extends PreferenceLiveData<String> {
    public SharedPreferenceLiveData(SharedPreferences preferences, String key, String defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    protected String read() {
        return preferences.getString(key, defaultValue);
    }
}
