/*
 * Fills the three injectable fields of a RewardsActivity under Dagger's MembersInjector contract.
 * The providers are captured once at construction. Every injectMembers call then calls get() on
 * each provider and writes the result straight into the activity's non-private fields, so
 * injection has to happen before the activity reads them.
 */
package no.dravanor.loyaltyapp.components.rewards;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.rewards.ui.RewardsPresenter;

import core.loyalty.app.base.menu.options.RightOptionsMenuHandler;
import core.loyalty.app.base.ui.common.navigation.NavigationDelegate;

public final class RewardsActivityMembersInjector implements MembersInjector<RewardsActivity> {
  private final Provider<NavigationDelegate> navigationDelegateProvider;

  private final Provider<RewardsPresenter> presenterProvider;

  private final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

  public RewardsActivityMembersInjector(Provider<NavigationDelegate> navigationDelegateProvider,
      Provider<RewardsPresenter> presenterProvider,
      Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
    this.navigationDelegateProvider = navigationDelegateProvider;
    this.presenterProvider = presenterProvider;
    this.rightOptionsMenuHandlerProvider = rightOptionsMenuHandlerProvider;
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface so wiring code
   * depends only on that.
   */
  public static MembersInjector<RewardsActivity> create(Provider<NavigationDelegate> navigationDelegateProvider,
      Provider<RewardsPresenter> presenterProvider,
      Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
    return new RewardsActivityMembersInjector(navigationDelegateProvider, presenterProvider, rightOptionsMenuHandlerProvider);
  }

  @Override
  public void injectMembers(RewardsActivity instance) {
    // Checked before any provider is asked, so a null target triggers no get() calls at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in this order; if one provider's get() throws, the fields after it keep whatever
    // they held before.
    instance.navigationDelegate = navigationDelegateProvider.get();
    instance.presenter = presenterProvider.get();
    instance.rightOptionsMenuHandler = rightOptionsMenuHandlerProvider.get();
  }
}
