/*
 * Wraps one nested Callback that asks for the terms to be opened.
 */
package no.dravanor.loyaltyapp.components.rewards.ui

interface RewardsTermsListener {
    interface Callback {
        fun openTerms()
    }
}
