/*
 * Resolution uses the package manager of the given context; a null intent, or one that no
 * installed activity handles, also yields null.
 */
package no.dravanor.loyaltyapp.components.identity

import android.content.Context
import android.content.Intent

class PostAuthenticationIntentInterceptor(private val context: Context) {

    /**
     * Hands on an intent that opens a screen of this app, and null for one that would leave it.
     */
    fun intercept(intent: Intent?): Intent? =
        intent?.takeIf { it.resolveActivity(context.packageManager)?.packageName == context.packageName }
}
