// Stand-in: com.google.firebase.FirebaseApp under the minified name ServicesProvider uses (c() = getInstance()).
// No Firebase is served and no google-services configuration exists, so the default app is made on first use.
package com.google.firebase;

public final class a_2 {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static a_2 defaultApp;

    private final String name;

    private a_2(String name) {
        this.name = name;
    }

    /** FirebaseApp.getInstance(): the default app. */
    public static synchronized a_2 c() {
        if (defaultApp == null) {
            defaultApp = new a_2(DEFAULT_APP_NAME);
        }
        return defaultApp;
    }

    public String getName() {
        return name;
    }
}
