// Stand-in: com.google.firebase.functions.FirebaseFunctions (one client per app and region, getInstance(app, region)).
// Its callables are answered by gameserver.GameServer.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one client per app name and region in a shared map; each callable reference gets only the
 * region and function name, not the app.
 */
public final class FirebaseFunctions {
    private static final Map<String, FirebaseFunctions> instances = new HashMap<>();

    private final String region;

    private FirebaseFunctions(String region) {
        this.region = region;
    }

    public static synchronized FirebaseFunctions getInstance(FirebaseApp app, String region) {
        String key = app.getName() + "/" + region;
        FirebaseFunctions functions = instances.get(key);
        if (functions == null) {
            functions = new FirebaseFunctions(region);
            instances.put(key, functions);
        }
        return functions;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(region, name);
    }
}
