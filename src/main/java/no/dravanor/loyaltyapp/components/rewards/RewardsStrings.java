/*
 * Gathers the string resource ids the rewards screen uses for its titles, as plain int constants
 * callers can read.
 */
package no.dravanor.loyaltyapp.components.rewards;

public final class RewardsStrings {
  public static final int RULES_TITLE = R.string.rules_title;

  public static final int TERMS_TITLE = R.string.terms_title;

  public static final int REWARDS_INFO_TITLE = R.string.rewards_info_title;

  public static final int SCREEN_TITLE = R.string.rewards_screen_title;
}
