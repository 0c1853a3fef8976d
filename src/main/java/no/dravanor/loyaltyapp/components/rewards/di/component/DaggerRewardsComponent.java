/*
 * Implements RewardsComponent over a RewardsModule and a RewardsActivityModule set through its
 * builder. The component keeps both for its whole life. rewardsApi and dependencies read straight
 * from the module, while inject wires the activity through providers that call into the modules
 * only when the injector asks.
 */
package no.dravanor.loyaltyapp.components.rewards.di.component;

import core.loyalty.app.base.menu.options.RightOptionsMenuHandler;
import no.dravanor.loyaltyapp.components.rewards.RewardsActivity;
import no.dravanor.loyaltyapp.components.rewards.RewardsActivityMembersInjector;
import no.dravanor.loyaltyapp.components.rewards.RewardsApi;
import no.dravanor.loyaltyapp.components.rewards.RewardsComponent;
import no.dravanor.loyaltyapp.components.rewards.di.RewardsModule;
import no.dravanor.loyaltyapp.components.rewards.di.module.RewardsActivityModule;

/**
 * Hand-written in the style of a Dagger component: the module's values, and the activity's
 * fields set through RewardsActivityMembersInjector.
 */
public final class DaggerRewardsComponent implements RewardsComponent {
  private final RewardsModule module;

  private final RewardsActivityModule activityModule;

  private DaggerRewardsComponent(RewardsModule module, RewardsActivityModule activityModule) {
    this.module = module;
    this.activityModule = activityModule;
  }

  public static RewardsComponentBuilder builder() {
    return new RewardsComponentBuilder();
  }

  @Override
  public RewardsApi rewardsApi() {
    return module.getRewardsApi();
  }

  /**
   * The menu handler is a single val of the module, so every caller of this component gets the
   * same handler.
   */
  @Override
  public RightOptionsMenuHandler dependencies() {
    return module.getRightOptionsMenuHandler();
  }

  @Override
  public void inject(RewardsActivity activity) {
    // The method references and the lambda are providers. The presenter provider builds a
    // RewardsPresenter around the module's lazily created service, so that service is first made
    // only when this provider is invoked.
    RewardsActivityMembersInjector.create(
        activityModule::navigationDelegate,
        () -> activityModule.presenter(module.getRewardsService()),
        module::getRightOptionsMenuHandler).injectMembers(activity);
  }

  public static final class RewardsComponentBuilder {
    private RewardsModule module;

    private RewardsActivityModule activityModule;

    private RewardsComponentBuilder() {
    }

    public RewardsComponentBuilder module(RewardsModule module) {
      this.module = module;
      return this;
    }

    public RewardsComponentBuilder activity(RewardsActivityModule activityModule) {
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Both modules are required, and the first missing one found decides the exception message.
     */
    public RewardsComponent build() {
      if (module == null) {
        throw new IllegalStateException("RewardsModule must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException("RewardsActivityModule must be set");
      }
      return new DaggerRewardsComponent(module, activityModule);
    }
  }
}
