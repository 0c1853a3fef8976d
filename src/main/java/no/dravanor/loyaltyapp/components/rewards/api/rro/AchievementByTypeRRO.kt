package no.dravanor.loyaltyapp.components.rewards.api.rro

/**
 * How many achievements the member holds under one rule.
 */
class AchievementByTypeRRO(val rule: String, val count: Int)
