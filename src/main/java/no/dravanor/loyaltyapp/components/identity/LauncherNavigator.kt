/*
 * Restarts this app from its launcher entry; when the package has no launch intent, launch does
 * nothing.
 */
package no.dravanor.loyaltyapp.components.identity

import android.app.Activity

class LauncherNavigator(private val activity: Activity) {

    fun launch() {
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            activity.startActivity(it)
        }
    }
}
