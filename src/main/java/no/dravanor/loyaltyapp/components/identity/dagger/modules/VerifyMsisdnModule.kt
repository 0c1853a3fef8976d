/*
 * Makes the verify-msisdn screen's helpers around the given activity, which each of them keeps as
 * its context. Every call returns a new instance, so nothing is shared between two injections.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules

import androidx.appcompat.app.AppCompatActivity
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeSpinnerAdapter
import org.common.android.core.base.ui.navigation.NavigationDelegate

class VerifyMsisdnModule(private val activity: AppCompatActivity) {

    fun postAuthenticationIntentInterceptor() = PostAuthenticationIntentInterceptor(activity)

    fun launcherNavigator() = LauncherNavigator(activity)

    fun navigationDelegate() = NavigationDelegate(activity)

    fun countryCodeSpinnerAdapter() = CountryCodeSpinnerAdapter(activity)
}
