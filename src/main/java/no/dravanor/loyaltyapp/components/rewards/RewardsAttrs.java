package no.dravanor.loyaltyapp.components.rewards;

/**
 * Two constants differing by exactly one: 2130772015 and 2130772016.
 */
public final class RewardsAttrs {
  public static final int FIRST_ATTR = 2130772015;

  public static final int SECOND_ATTR = 2130772016;
}
