/*
 * Builds the identity screens' dependencies from two modules: an ApplicationModule, which carries
 * app-wide services, and a VerifyMsisdnModule, which makes objects tied to one activity. A screen
 * calls the matching inject overload, which sets its public fields directly. The verify screen's
 * presenter is fetched separately through verifyMsisdnActivityPresenter.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components

import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationModule
import no.dravanor.loyaltyapp.components.identity.dagger.modules.VerifyMsisdnModule
import no.dravanor.loyaltyapp.components.identity.login.passwordreset.PasswordResetDialog
import no.dravanor.loyaltyapp.components.identity.login.passwordreset.PasswordResetPresenter
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnPresenter

/**
 * Hand-written in the style of a Dagger component: one presenter per component, the @Inject
 * fields set by inject.
 */
class DaggerLoginComponent private constructor(
    private val applicationModule: ApplicationModule,
    private val verifyMsisdnModule: VerifyMsisdnModule
) : LoginComponent {

    /**
     * Created on first request and kept for the component's life, so repeated calls hand back the
     * same presenter with its loaded formats.
     */
    private val verifyMsisdnPresenter by lazy { VerifyMsisdnPresenter(applicationModule.identityApi) }

    override fun verifyMsisdnActivityPresenter(): VerifyMsisdnPresenter = verifyMsisdnPresenter

    override fun inject(activity: VerifyMsisdnActivity) {
        // Each field comes from a fresh module call, so every injection yields new helper objects
        // bound to the module's activity.
        activity.postAuthenticationIntentInterceptor = verifyMsisdnModule.postAuthenticationIntentInterceptor()
        activity.launcherNavigator = verifyMsisdnModule.launcherNavigator()
        activity.navigationDelegate = verifyMsisdnModule.navigationDelegate()
        activity.countryCodeSpinnerAdapter = verifyMsisdnModule.countryCodeSpinnerAdapter()
        activity.config = applicationModule.config
    }

    override fun inject(dialog: PasswordResetDialog) {
        // Unlike the verify presenter, a new PasswordResetPresenter is made on every injection;
        // both share the module's single IdentityApi.
        dialog.passwordResetPresenter = PasswordResetPresenter(applicationModule.identityApi)
        dialog.errorMessageFactory = applicationModule.errorMessageFactory
        dialog.config = applicationModule.config
    }

    override fun inject(fragment: MagicLinkFragment) {
        fragment.eventBus = applicationModule.eventBus
    }

    class Builder {
        private var applicationModule: ApplicationModule? = null
        private var verifyMsisdnModule: VerifyMsisdnModule? = null

        fun appComponent(applicationModule: ApplicationModule) = apply { this.applicationModule = applicationModule }

        fun verifyMsisdnModule(verifyMsisdnModule: VerifyMsisdnModule) = apply { this.verifyMsisdnModule = verifyMsisdnModule }

        /**
         * Throws IllegalStateException naming the first module that was not set; appComponent and
         * verifyMsisdnModule must both be called.
         */
        fun build(): LoginComponent = DaggerLoginComponent(
            checkNotNull(applicationModule) { "ApplicationModule must be set" },
            checkNotNull(verifyMsisdnModule) { "VerifyMsisdnModule must be set" }
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
