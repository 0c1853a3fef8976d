/*
 * Notification center settings from resources: the notification type names, the details theme, and
 * the base address that NotificationModule's Retrofit client uses.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import androidx.annotation.StyleRes

/**
 * The notification center's config, built by the App.
 */
class NotificationCenterConfig(
    private val notificationTypes: List<String>,
    @StyleRes private val theme: Int,
    val apiBaseUrl: String
) {
    fun notificationTypes(): List<String> = notificationTypes

    @StyleRes
    fun theme(): Int = theme
}
