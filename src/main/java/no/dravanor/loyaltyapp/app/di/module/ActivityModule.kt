/*
 * Creates one new Analytics per call, with the given activity as its context.
 */
package no.dravanor.loyaltyapp.app.di.module

import android.app.Activity
import no.dravanor.loyaltyapp.app.Analytics

class ActivityModule(private val activity: Activity) {

    fun analytics(): Analytics = Analytics(activity)
}
