/*
 * Pushes one notification's fields to the attached details view; with no view attached, nothing
 * happens.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import core.android.common.base.mvp.BasePresenter
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel

class NotificationDetailsPresenter : BasePresenter<NotificationDetailsView>() {

    fun setNotification(model: NotificationModel) {
        attachedView()?.run {
            showTitle(model.title)
            showDescription(model.description)
            showDate(model.createdAt)
            // A missing type becomes an empty string, since showType takes a non-null String.
            showType(model.type.orEmpty())
            showLink(model.link)
        }
    }
}
