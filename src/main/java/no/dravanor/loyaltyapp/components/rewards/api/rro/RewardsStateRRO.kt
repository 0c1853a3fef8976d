/*
 * The rewards state decoded from the backend's rewards, accept and opt-out replies.
 */
package no.dravanor.loyaltyapp.components.rewards.api.rro

class RewardsStateRRO(
    val termsAccepted: Boolean,
    val achievementsByRule: List<AchievementByTypeRRO>,
    val achievementsInfo: List<RewardAchievementInfoRRO>
)
