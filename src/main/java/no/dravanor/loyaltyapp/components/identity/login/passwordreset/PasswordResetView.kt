/*
 * Callbacks through which PasswordResetPresenter reports validation, success and failure.
 */
package no.dravanor.loyaltyapp.components.identity.login.passwordreset

interface PasswordResetView {
    fun onResetSuccess()
    fun showError(throwable: Throwable)
    fun shakeEmailField()
    fun showResetEmailSent()
}
