/*
 * Lists what RewardsPresenter calls on its screen: switching the view state, filling the
 * achievements, hiding the info view, toggling the refresh indicator, and restarting after the
 * terms are declined.
 */
package no.dravanor.loyaltyapp.components.rewards.ui

import no.dravanor.loyaltyapp.components.rewards.RewardsViewState
import no.dravanor.loyaltyapp.components.rewards.api.rro.AchievementByTypeRRO
import no.dravanor.loyaltyapp.components.rewards.api.rro.RewardAchievementInfoRRO

interface RewardsView {
    fun setViewState(state: RewardsViewState)
    fun showRewards(achievementsByRule: List<AchievementByTypeRRO>, achievementsInfo: List<RewardAchievementInfoRRO>)
    fun hideRewardsInfo()
    fun setRefreshing(refreshing: Boolean)
    fun restartApp()
}
