/*
 * Plain enum; its declaration order, POINTS then LEVELS, fixes the ordinals.
 */
package no.dravanor.loyaltyapp.components.rewards.tools

enum class RewardsLevelMode {
    POINTS,
    LEVELS
}
