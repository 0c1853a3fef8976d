/*
 * Declares what the notification center's dependency graph offers: filling the fields of its
 * details activity and lifecycle object, and handing out its detail and list presenters to
 * callers.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.di.component

import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDetailsActivity
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterLifecycle
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationDetailsPresenter
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationListPresenter

interface NotificationComponent {
    fun injectActivity(activity: NotificationCenterDetailsActivity)
    fun injectLifecycle(lifecycle: NotificationCenterLifecycle)
    fun presenter(): NotificationDetailsPresenter
    fun listPresenter(): NotificationListPresenter
}
