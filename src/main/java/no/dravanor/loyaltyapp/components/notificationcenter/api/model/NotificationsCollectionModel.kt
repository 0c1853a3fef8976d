/*
 * One page of notifications; messages may be null, and isLastPage marks the final page.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api.model

class NotificationsCollectionModel(val messages: List<NotificationModel>?, val paginationInfo: PaginationInfo) {
    class PaginationInfo(val isLastPage: Boolean)
}
