package modules;

/**
 * The application module: the preferences and the raw config are built from it by
 * app.di.SettingsProvider.
 */
public final class AppModule {
}
