/*
 * Paging command that the list activity calls on its presenter, which must implement it.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

interface NotificationListActions {
    fun loadNextPage()
}
