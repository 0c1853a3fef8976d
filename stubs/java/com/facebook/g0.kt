// Stand-in for the Facebook SDK (no sign-in or ad service here): V(enabled) records the tracking
// consent it was given.
package com.facebook

object g0 {
    var trackingConsent: Boolean? = null

    @JvmStatic
    fun V(enabled: Boolean) {
        trackingConsent = enabled
    }
}
