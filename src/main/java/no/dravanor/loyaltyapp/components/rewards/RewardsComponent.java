/*
 * Exposes the rewards configuration and the options-menu handler, and injects fields into
 * RewardsActivity.
 */
package no.dravanor.loyaltyapp.components.rewards;

import core.loyalty.app.base.menu.options.RightOptionsMenuHandler;

public interface RewardsComponent {

    RewardsApi rewardsApi();

    RightOptionsMenuHandler dependencies();

    void inject(RewardsActivity activity);

}
