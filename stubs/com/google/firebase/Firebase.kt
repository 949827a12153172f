// Stand-in: the `Firebase` object of firebase-common (KTX entry point); its `analytics` extension is in ...analytics.
package com.google.firebase

object Firebase
