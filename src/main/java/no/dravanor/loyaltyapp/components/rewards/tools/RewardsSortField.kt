/*
 * Plain enum with two constants; POINTS has ordinal 0 and NAME has ordinal 1.
 */
package no.dravanor.loyaltyapp.components.rewards.tools

enum class RewardsSortField {
    POINTS,
    NAME
}
