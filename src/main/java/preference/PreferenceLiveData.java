/*
 * Exposes one SharedPreferences entry as LiveData. A subclass's read() supplies the typed value.
 * The value is read at construction, read again each time the LiveData becomes active, and pushed
 * by the change listener only while observed. Because setValue is used throughout, construction
 * and updates must run on the main thread.
 */
package preference;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

/**
 * The value of one preference, following its changes while observed.
 */
public abstract class PreferenceLiveData<T> extends LiveData<T> {
    protected final SharedPreferences preferences;
    protected final String key;
    protected final T defaultValue;
    // Held here because SharedPreferences keeps its listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * read() runs from this constructor, so subclasses may rely only on these base fields inside
     * it.
     */
    protected PreferenceLiveData(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.listener = (prefs, changedKey) -> {
            // Changes to other keys in the same file are ignored.
            if (key.equals(changedKey)) {
                setValue(read());
            }
        };
        setValue(read());
    }

    protected abstract T read();

    @Override
    protected void onActive() {
        super.onActive();
        // Re-reading on activation picks up changes made while no listener was registered.
        setValue(read());
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        // The listener is removed when the LiveData goes inactive, so unobserved instances receive
        // no preference callbacks.
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
        super.onInactive();
    }
}
