/*
 * Injection surface for the identity screens: one inject overload per screen type, plus
 * verifyMsisdnActivityPresenter for the presenter that DaggerLoginComponent keeps for its
 * lifetime.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components

import no.dravanor.loyaltyapp.components.identity.login.passwordreset.PasswordResetDialog
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnPresenter

interface LoginComponent {
    fun inject(activity: VerifyMsisdnActivity)
    fun inject(dialog: PasswordResetDialog)
    fun inject(fragment: MagicLinkFragment)
    fun verifyMsisdnActivityPresenter(): VerifyMsisdnPresenter
}
