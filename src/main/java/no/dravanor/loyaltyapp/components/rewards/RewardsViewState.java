/*
 * Four screen states; declaration order fixes each constant's ordinal() value.
 */
package no.dravanor.loyaltyapp.components.rewards;

public enum RewardsViewState {
    TERMS_ACCEPTANCE,
    CONTENT,
    LOADING,
    ERROR,
}
