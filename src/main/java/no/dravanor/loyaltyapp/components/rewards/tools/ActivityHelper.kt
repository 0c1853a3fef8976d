/*
 * Small activity helpers for the rewards screen: opening help or license pages in whatever app
 * handles a VIEW intent, and switching the status bar's icon shade.
 */
package no.dravanor.loyaltyapp.components.rewards.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import no.dravanor.loyaltyapp.components.rewards.R

object ActivityHelper {

    fun openHelp(activity: Activity) = openUrl(activity, R.string.help_url)

    fun openLicenses(activity: Activity) = openUrl(activity, R.string.licenses_url)

    /**
     * A dark status bar gets light icons, a light one dark icons.
     */
    fun setStatusBarTheme(activity: Activity, dark: Boolean) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (dark) {
            // Clearing only the light-status-bar bit leaves every other system UI visibility flag
            // as it was.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun openUrl(activity: Activity, urlRes: Int) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlRes))))
    }
}
