/*
 * Application that reads the backend address once in onCreate and builds the identity,
 * notification center and rewards configs lazily from it. Each lazy property is built on first
 * access and then kept, so it holds the address apiBaseUrl had at that moment. Touching one before
 * onCreate has set apiBaseUrl throws UninitializedPropertyAccessException.
 */
package no.dravanor.loyaltyapp.app

import android.app.Application
import java.util.Locale
import no.dravanor.loyaltyapp.R
import no.dravanor.loyaltyapp.app.di.module.AppModule
import no.dravanor.loyaltyapp.components.identity.IdentityComponent
import no.dravanor.loyaltyapp.components.identity.session.AuthenticationNavigatorFactory
import no.dravanor.loyaltyapp.components.identity.session.PostLogoutOperation
import no.dravanor.loyaltyapp.components.identity.session.RefreshTokenDelegate
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterConfig
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterLifecycle
import no.dravanor.loyaltyapp.components.rewards.RewardsApi
import no.dravanor.loyaltyapp.components.rewards.tools.RewardsLevelMode
import no.dravanor.loyaltyapp.components.rewards.tools.RewardsSortField
import okhttp3.OkHttpClient
import shared.loyalty.components.core.navigation.main.delegate.MainNavigationActivityDelegateFactory
import timber.log.Timber

class App : Application() {

    /**
     * The loyalty backend's base address, read from the api_base_url setting. Tests and the start
     * point it at the backend stand-in before any screen opens; the components' configs read it
     * when they are first asked for.
     */
    lateinit var apiBaseUrl: String

    /**
     * ApplicationModule.create reads this property after casting the Application to App; both
     * flags come from boolean resources.
     */
    val identityComponent: IdentityComponent by lazy {
        IdentityComponent(
            resources.getBoolean(R.bool.identity_hide_keyboard),
            resources.getBoolean(R.bool.identity_sms_verification),
            apiBaseUrl
        )
    }

    /**
     * The notification types come from a string array resource; NotificationModule.create reads
     * this config.
     */
    val notificationCenterConfig: NotificationCenterConfig by lazy {
        NotificationCenterConfig(
            resources.getStringArray(R.array.notification_types).toList(),
            R.style.NotificationDetailsTheme,
            apiBaseUrl
        )
    }

    /**
     * The session, logout, refresh and navigator interfaces declare no members, so empty anonymous
     * objects fulfil them. Analytics gets the App itself as its context, so its screen names fall
     * back to the App's class name.
     */
    val rewardsApi: RewardsApi by lazy {
        RewardsApi.factory.builder()
            .mainNavigationActivityDelegateFactory(MainNavigationActivityDelegateFactory())
            .okHttpClient(OkHttpClient())
            .apiBaseUrl(apiBaseUrl)
            .slug("loyalty")
            .sessionProvider(object : SessionProvider {})
            .clientAuthorization("loyalty-app")
            .userAgentHeaderValue("LoyaltyApp/1.0 Android")
            .translatorApiPublicToken("")
            .translatorApiBaseUrl(apiBaseUrl)
            .levelTypeConfig(RewardsLevelMode.POINTS)
            .maximumPointsType(RewardsSortField.POINTS)
            .postLogoutOperation(object : PostLogoutOperation {})
            .refreshTokenDelegate(object : RefreshTokenDelegate {})
            .guestStateAuthenticationNavigatorFactory(object : AuthenticationNavigatorFactory {})
            .analytics(Analytics(this))
            .locale(Locale.getDefault())
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Planted first so that later Timber calls, such as those in Analytics.flush, reach
        // logcat.
        Timber.plant(Timber.DebugTree())
        apiBaseUrl = getString(R.string.api_base_url)
        // NotificationCenterLifecycle is registered as a single object, so it sees every activity
        // of the process.
        registerActivityLifecycleCallbacks(NotificationCenterLifecycle)
    }

    /**
     * Makes a new AppModule on every call.
     */
    fun appModule(): AppModule = AppModule(this)
}
