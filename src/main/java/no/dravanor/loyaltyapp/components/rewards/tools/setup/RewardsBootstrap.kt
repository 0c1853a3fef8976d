/*
 * Holds the setup the rewards screen runs when it starts; @JvmStatic lets Java call bootstrap as a
 * static method.
 */
package no.dravanor.loyaltyapp.components.rewards.tools.setup

import android.app.Activity
import no.dravanor.loyaltyapp.components.rewards.tools.ActivityHelper

object RewardsBootstrap {

    /** The rewards screen starts with a light status bar. */
    @JvmStatic
    fun bootstrap(activity: Activity) {
        ActivityHelper.setStatusBarTheme(activity, false)
    }
}
