// Stand-in: com.google.firebase.functions.FirebaseFunctions under the minified name the app uses (one client per
// app and region, getInstance(app, region) / getInstance(region)). Its callables are answered by gameserver.GameServer.
package p2;

import com.google.firebase.a_2;
import com.google.firebase.functions.HttpsCallableReference;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private static final Map<String, d_2> instances = new HashMap<>();

    private final a_2 app;
    private final String region;

    private d_2(a_2 app, String region) {
        this.app = app;
        this.region = region;
    }

    public static synchronized d_2 getInstance(a_2 app, String region) {
        String key = app.getName() + "/" + region;
        d_2 functions = instances.get(key);
        if (functions == null) {
            functions = new d_2(app, region);
            instances.put(key, functions);
        }
        return functions;
    }

    public static d_2 getInstance(String region) {
        return getInstance(a_2.c(), region);
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(region, name);
    }

    public a_2 getApp() {
        return app;
    }

    public String getRegion() {
        return region;
    }
}
