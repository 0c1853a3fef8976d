/*
 * Makes a RewardsModule from the App; any other Application fails the cast.
 */
package no.dravanor.loyaltyapp.components.rewards.di

import android.app.Application
import no.dravanor.loyaltyapp.app.App

object RewardsModuleProvider {

    fun createModule(application: Application): RewardsModule = RewardsModule((application as App).rewardsApi)
}
