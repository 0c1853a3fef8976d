// Stand-in for the Firebase Analytics SDK: one instance per process;
// setAnalyticsCollectionEnabled(enabled) records the collection consent it was given.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    var collectionConsent: Boolean? = null

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionConsent = enabled
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
