/*
 * Wraps one nested Callback that asks the screen to switch to its rewards tab.
 */
package no.dravanor.loyaltyapp.components.rewards.ui

interface RewardsSheetListener {
    interface Callback {
        fun showRewardsTab()
    }
}
