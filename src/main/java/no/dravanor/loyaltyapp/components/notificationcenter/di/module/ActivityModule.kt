/*
 * Supplies the notification center's activity-bound objects; linkProcessor returns a fresh
 * LinkProcessor on every call.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.di.module

import androidx.appcompat.app.AppCompatActivity
import core.android.common.base.links.processing.LinkProcessor

class ActivityModule(private val activity: AppCompatActivity) {

    fun linkProcessor(): LinkProcessor = LinkProcessor()
}
