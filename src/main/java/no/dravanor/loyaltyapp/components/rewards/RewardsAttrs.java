/*
 * Holds two fixed integer attribute constants for the rewards package.
 */
package no.dravanor.loyaltyapp.components.rewards;

public final class RewardsAttrs {
  public static final int FIRST_ATTR = 2130772015;

  public static final int SECOND_ATTR = 2130772016;
}
