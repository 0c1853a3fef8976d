/*
 * Makes the rewards screen's activity-bound objects: a navigation delegate tied to the given
 * activity, and a new presenter over whichever service is passed in.
 */
package no.dravanor.loyaltyapp.components.rewards.di.module

import androidx.appcompat.app.AppCompatActivity
import core.loyalty.app.base.ui.common.navigation.NavigationDelegate
import no.dravanor.loyaltyapp.components.rewards.api.RewardsService
import no.dravanor.loyaltyapp.components.rewards.ui.RewardsPresenter

class RewardsActivityModule(private val activity: AppCompatActivity) {

    fun navigationDelegate(): NavigationDelegate = NavigationDelegate(activity)

    fun presenter(rewardsService: RewardsService): RewardsPresenter = RewardsPresenter(rewardsService)
}
