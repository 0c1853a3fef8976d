/*
 * Validates an email and posts it to the password reset endpoint, reporting the outcome to a
 * PasswordResetView.
 */
package no.dravanor.loyaltyapp.components.identity.login.passwordreset

import android.util.Patterns
import io.reactivex.android.schedulers.AndroidSchedulers
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi

/**
 * Sends a password reset request for a valid email. The view is driven only between attach and
 * pause; a result that arrives while paused is dropped.
 */
class PasswordResetPresenter(private val identityApi: IdentityApi) {
    private var view: PasswordResetView? = null

    fun attach(view: PasswordResetView) {
        this.view = view
    }

    fun pause() {
        view = null
    }

    fun requestReset(email: String) {
        // Checked against the whole string with Android's EMAIL_ADDRESS pattern; a failing address
        // only shakes the field and sends nothing.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view?.shakeEmailField()
            return
        }
        // The subscription is not kept, so pause does not cancel the call; results are handled on
        // the main thread.
        identityApi.requestPasswordReset(mapOf("email" to email))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The sent message is shown before onResetSuccess is signalled.
                view?.showResetEmailSent()
                view?.onResetSuccess()
            }, { throwable ->
                view?.showError(throwable)
            })
    }
}
