/*
 * Exposes the rewards screen's layout resource id as a plain int constant.
 */
package no.dravanor.loyaltyapp.components.rewards;

public final class RewardsLayouts {
  public static final int ACTIVITY = R.layout.activity_rewards;
}
