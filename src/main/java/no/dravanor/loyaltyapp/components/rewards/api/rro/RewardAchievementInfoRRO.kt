package no.dravanor.loyaltyapp.components.rewards.api.rro

/**
 * The title of a rule's achievement.
 */
class RewardAchievementInfoRRO(val rule: String, val title: String)
