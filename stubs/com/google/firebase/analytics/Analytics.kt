// Stand-in: the `Firebase.analytics` extension property of firebase-analytics (Java: AnalyticsKt.getAnalytics(Firebase)).
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance()
