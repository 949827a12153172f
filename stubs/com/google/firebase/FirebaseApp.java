// Stand-in: com.google.firebase.FirebaseApp.
// No Firebase is served and no google-services configuration exists, so the default app is made on first use.
package com.google.firebase;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    /** The default app. */
    public static synchronized FirebaseApp getInstance() {
        // The real getInstance throws IllegalStateException when no default app was initialized.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(DEFAULT_APP_NAME);
        }
        return defaultApp;
    }

    public String getName() {
        return name;
    }
}
