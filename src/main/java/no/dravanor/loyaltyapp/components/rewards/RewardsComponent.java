package no.dravanor.loyaltyapp.components.rewards;

import shared.loyalty.components.core.menu.options.RightOptionsMenuHandler;

/**
 * dependencies() returns the RightOptionsMenuHandler itself, as its return type shows.
 */
public interface RewardsComponent {

    RewardsApi rewardsApi();

    RightOptionsMenuHandler dependencies();

}
