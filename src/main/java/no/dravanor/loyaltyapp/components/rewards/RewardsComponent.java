package no.dravanor.loyaltyapp.components.rewards;

import core.loyalty.app.base.menu.options.RightOptionsMenuHandler;

/**
 * dependencies() returns the RightOptionsMenuHandler itself, as its return type shows.
 */
public interface RewardsComponent {

    RewardsApi rewardsApi();

    RightOptionsMenuHandler dependencies();

    void inject(RewardsActivity activity);

}
