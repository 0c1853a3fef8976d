/*
 * Sets the configured theme on an activity; it must run before the activity inflates its views to
 * take effect.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.app.Activity

object ThemeHelper {

    fun applyTheme(activity: Activity, config: NotificationCenterConfig) {
        activity.setTheme(config.theme())
    }
}
