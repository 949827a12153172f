/*
 * Supplies app settings from the Application by id: 0 gives the default SharedPreferences, and any
 * other id reads the raw config resource into a Properties object. Any exception, checked ones
 * included, leaves get unchanged through rethrow.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.elremex.sudoku.R;

import java.io.InputStream;
import java.util.Objects;
import java.util.Properties;

import modules.AppModule;

public final class SettingsProvider implements c3.a_2 {
    public final int $id;
    public final AppModule module;
    public final c3.a_2<Application> applicationProvider;

    public SettingsProvider(AppModule module, c3.a_2 provider, int i) {
        this.$id = i;
        if (i != 1) {
            this.module = module;
            this.applicationProvider = provider;
            return;
        }
        this.module = module;
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        try {
            Properties properties;
            switch (this.$id) {
                case 0:
                    AppModule appModule = this.module;
                    Application application = this.applicationProvider.get();
                    Objects.requireNonNull(appModule);
                    q6.e_2.j(application, "application");
                    SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(application);
                    q6.e_2.i(sharedPreferences, "PreferenceManager.getDef…dPreferences(application)");
                    return sharedPreferences;

                default:
                    AppModule appModule2 = this.module;
                    Application application2 = this.applicationProvider.get();
                    Objects.requireNonNull(appModule2);
                    q6.e_2.j(application2, "application");
                    // A missing R.raw.config resource throws Resources.NotFoundException, which
                    // passes through the outer catch unchanged.
                    InputStream inputStream = application2.getResources().openRawResource(R.raw.config);
                    q6.e_2.i(inputStream, "application.resources.op…RawResource(R.raw.config)");
                    properties = new Properties();
                    try {
                        properties.load(inputStream);
                    } finally {
                        // Closing in finally releases the resource stream even when load throws,
                        // and that exception still propagates.
                        inputStream.close();
                    }
                    return properties;
            }
        } catch (Throwable thrown) {
            // The throw keyword serves only the compiler; rethrow never returns and throws the
            // original Throwable, so callers see an IOException from load as itself, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and erased,
        // and the original object is thrown as it is.
        throw (T) thrown;
    }
}
