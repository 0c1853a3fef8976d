/*
 * Immutable identity settings read from resources in App, plus the backend address that
 * ApplicationModule builds its Retrofit client on.
 */
package no.dravanor.loyaltyapp.components.identity

/**
 * The identity component's config, built by the App.
 */
class IdentityComponent(
    private val hideKeyboard: Boolean,
    private val smsVerification: Boolean,
    val apiBaseUrl: String
) {
    fun shouldHideKeyboard(): Boolean = hideKeyboard

    fun hasSmsVerification(): Boolean = smsVerification
}
