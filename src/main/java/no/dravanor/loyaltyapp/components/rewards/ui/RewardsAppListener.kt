/*
 * Wraps one nested Callback whose implementers supply the help and retry actions.
 */
package no.dravanor.loyaltyapp.components.rewards.ui

interface RewardsAppListener {
    interface Callback {
        fun openHelp()
        fun onRetryRequested()
    }
}
