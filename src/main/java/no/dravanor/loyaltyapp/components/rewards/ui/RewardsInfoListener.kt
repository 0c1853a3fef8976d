/*
 * Wraps one nested Callback for the rewards info actions: rules, info and refresh.
 */
package no.dravanor.loyaltyapp.components.rewards.ui

interface RewardsInfoListener {
    interface Callback {
        fun openRules()
        fun openRewardsInfo()
        fun onRefreshRequested()
    }
}
