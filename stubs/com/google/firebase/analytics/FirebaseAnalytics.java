// Stand-in: com.google.firebase.analytics.FirebaseAnalytics. There is no analytics backend here:
// logEvent writes the event and its parameters to the Android log, tag "FirebaseAnalytics".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance();
    }

    static synchronized FirebaseAnalytics instance() {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Writes e.g. "Logging event: level_end, level=2, level_name=EASY, time_elapsed=312". */
    public void logEvent(String name, Bundle params) {
        // Unlike Firebase, which rejects invalid or reserved event names, every name is logged as
        // given.
        StringBuilder line = new StringBuilder("Logging event: ").append(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                line.append(", ").append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }
}
