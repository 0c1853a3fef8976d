/*
 * Checks the rewards configuration object and its Dagger wiring. component() builds a
 * DaggerRewardsComponent from the App's rewards module and an activity module wrapping a bare
 * RewardsActivity. The tests check that the component hands out the App's own config and that the
 * config equals a builder-made copy. They also cover which builder properties are required or
 * nullable, and what injection fills into an activity.
 */
package no.dravanor.loyaltyapp.components.rewards

import java.util.Locale
import loyalty.backend.LoyaltyBackend
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.components.rewards.di.RewardsModuleProvider
import no.dravanor.loyaltyapp.components.rewards.di.component.DaggerRewardsComponent
import no.dravanor.loyaltyapp.components.rewards.di.module.RewardsActivityModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardsApiTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun pointAppAtBackend() {
        app.apiBaseUrl = LoyaltyBackend.shared.url
    }

    /**
     * The RewardsActivity comes from its constructor alone, not from Robolectric, so it has no
     * window or lifecycle and serves only as a value for the module.
     */
    private fun component() = DaggerRewardsComponent.builder()
        .module(RewardsModuleProvider.createModule(app))
        .activity(RewardsActivityModule(RewardsActivity()))
        .build()

    /** A builder holding every value of the App's config. */
    private fun copyOfAppConfig(): RewardsApi.RewardsApiBuilder {
        // All 16 required properties are copied, and the optional submitReceiptsWebViewActivity
        // and expirationTimeFormat are left unset. The copy therefore equals the App's config only
        // while those two are null there as well.
        val config = app.rewardsApi
        return RewardsApi.factory.builder()
            .mainNavigationActivityDelegateFactory(config.mainNavigationActivityDelegateFactory())
            .okHttpClient(config.okHttpClient()).apiBaseUrl(config.apiBaseUrl()).slug(config.slug())
            .sessionProvider(config.sessionProvider()).clientAuthorization(config.clientAuthorization())
            .userAgentHeaderValue(config.userAgentHeaderValue()).translatorApiPublicToken(config.translatorApiPublicToken())
            .translatorApiBaseUrl(config.translatorApiBaseUrl()).levelTypeConfig(config.levelTypeConfig())
            .maximumPointsType(config.maximumPointsType()).postLogoutOperation(config.postLogoutOperation())
            .refreshTokenDelegate(config.refreshTokenDelegate())
            .guestStateAuthenticationNavigatorFactory(config.guestStateAuthenticationNavigatorFactory())
            .analytics(config.analytics()).locale(config.locale())
    }

    /**
     * The component must return the very instance the App holds, along with the App's Analytics. A
     * copy with the same values must compare equal, have the same hash and print starting with
     * "Config{". Its unset optional properties must read as null.
     */
    @Test
    fun componentHandsOnTheAppsConfigWhichEqualsACopy() {
        val component = component()
        assertSame(app.rewardsApi, component.rewardsApi())
        assertTrue(component.rewardsApi().analytics() is no.dravanor.loyaltyapp.app.Analytics)

        val copy = copyOfAppConfig().build()
        assertEquals(app.rewardsApi, copy)
        assertEquals(app.rewardsApi.hashCode(), copy.hashCode())
        assertTrue(copy.toString().startsWith("Config{"))
        assertEquals(null, copy.submitReceiptsWebViewActivity())
        assertEquals(null, copy.expirationTimeFormat())
    }

    /**
     * Calling build() on an empty builder throws IllegalStateException, naming every unset
     * required property in one fixed, space-separated order. Required setters throw
     * NullPointerException with "Null " and the property name as soon as they get null, while
     * expirationTimeFormat accepts null and still returns a builder.
     */
    @Test
    fun builderNamesEveryMissingPropertyAndRefusesNulls() {
        val builder = RewardsApi.factory.builder()
        val missing = assertThrows(IllegalStateException::class.java) { builder.build() }
        assertEquals(
            "Missing required properties: mainNavigationActivityDelegateFactory okHttpClient apiBaseUrl slug" +
                " sessionProvider clientAuthorization userAgentHeaderValue translatorApiPublicToken translatorApiBaseUrl" +
                " levelTypeConfig maximumPointsType postLogoutOperation refreshTokenDelegate" +
                " guestStateAuthenticationNavigatorFactory analytics locale",
            missing.message
        )
        assertEquals("Null slug", assertThrows(NullPointerException::class.java) { builder.slug(null) }.message)
        assertEquals("Null locale", assertThrows(NullPointerException::class.java) { builder.locale(null) }.message)
        assertNotNull(builder.expirationTimeFormat(null))
    }

    /**
     * inject must set the activity's navigationDelegate and presenter, and give it the component's
     * own dependencies() object as rightOptionsMenuHandler. Injecting null throws
     * NullPointerException.
     */
    @Test
    fun injectionFillsTheActivityAndRefusesNull() {
        val component = component()
        val activity = RewardsActivity()
        component.inject(activity)
        assertNotNull(activity.navigationDelegate)
        assertNotNull(activity.presenter)
        assertSame(component.dependencies(), activity.rightOptionsMenuHandler)
        assertThrows(NullPointerException::class.java) { component.inject(null) }
    }
}
