/*
 * Callbacks the list presenter uses to toggle the spinner, append a page and record the newest
 * notification time.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel

interface NotificationListView {
    fun showLoading()
    fun hideLoading()
    fun addNotifications(notifications: List<NotificationModel>)
    fun saveLatestNotificationTime(time: Long)
}
