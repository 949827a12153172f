// Stand-in: the getter of the `Firebase.analytics` extension (AnalyticsKt.getAnalytics) under the minified name GameActivity calls.
package k4;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    private a_2() {
    }

    public static FirebaseAnalytics a(Firebase firebase) {
        return AnalyticsKt.getAnalytics(firebase);
    }
}
