package no.dravanor.loyaltyapp.components.identity.profile

import android.content.Context
import com.facebook.g0
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.LinkedTreeMap
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO
import timber.log.Timber

/**
 * Responsible for updating consents across all relevant services.
 */
internal class ConsentManager(private val context: Context) {

    private val analytics = FirebaseAnalytics.getInstance(context)

    fun applyUserConsents(body: UserRRO) {
        // Nothing is applied when the consents or the map inside them is null.
        body.consents?.consents?.let {
            applyConsents(it)
        }
    }

    fun applyConsents(consents: HashMap<String, Any?>) {
        try {
            // The same status goes to each service in turn. An exception stops the later steps and
            // never reaches the caller.
            val cookieStatus = readCookieStatus(consents)
            Timber.i("Updating cookie consents: $cookieStatus")
            g0.V(cookieStatus)
            analytics.setAnalyticsCollectionEnabled(cookieStatus)
        } catch (e: Exception) {
        }
    }

    private fun readCookieStatus(map: HashMap<String, Any?>): Boolean {
        val cookieTracking = map["cookie_tracking"]
        // The nested map may be Gson's LinkedTreeMap or a plain HashMap. Any other value, or none,
        // gives false, as does a nested map without a "status" key.
        return when (cookieTracking) {
            is LinkedTreeMap<*, *> -> (cookieTracking as LinkedTreeMap<String, Boolean>)["status"] ?: false
            is HashMap<*, *> -> (cookieTracking as HashMap<String, Boolean>)["status"] ?: false
            else -> false
        }
    }
}
