/*
 * Assembles the notification center's NotificationComponent from a NotificationModule and an
 * ActivityModule that a caller passes in through Builder. Both modules must be set before build,
 * which fails otherwise. After that, the component reads them on every request and keeps no state
 * of its own.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.di.component

import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterDetailsActivity
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterLifecycle
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationDetailsPresenter
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationListPresenter
import no.dravanor.loyaltyapp.components.notificationcenter.di.NotificationModule
import no.dravanor.loyaltyapp.components.notificationcenter.di.module.ActivityModule

/**
 * Hand-written in the style of a Dagger component: the @Inject fields set by inject*, a new
 * presenter on each request.
 */
class DaggerNotificationComponentBuilder private constructor(
    private val notificationModule: NotificationModule,
    private val activityModule: ActivityModule
) : NotificationComponent {

    /**
     * Each call asks ActivityModule for a LinkProcessor, which that module constructs anew, so two
     * injected activities never share one.
     */
    override fun injectActivity(activity: NotificationCenterDetailsActivity) {
        activity.linkProcessor = activityModule.linkProcessor()
        activity.config = notificationModule.config
    }

    /**
     * This reads the same notificationsRepository property of the module that listPresenter passes
     * to each list presenter.
     */
    override fun injectLifecycle(lifecycle: NotificationCenterLifecycle) {
        lifecycle.notificationsRepository = notificationModule.notificationsRepository
    }

    override fun presenter() = NotificationDetailsPresenter()

    override fun listPresenter() = NotificationListPresenter(notificationModule.notificationsRepository)

    class Builder {
        private var notificationModule: NotificationModule? = null
        private var activityModule: ActivityModule? = null

        fun notificationModule(notificationModule: NotificationModule) = apply { this.notificationModule = notificationModule }

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        // checkNotNull throws IllegalStateException with the given message when a module was never
        // set. Calling a setter again before build replaces the earlier module.
        fun build(): NotificationComponent = DaggerNotificationComponentBuilder(
            checkNotNull(notificationModule) { "NotificationModule must be set" },
            checkNotNull(activityModule) { "ActivityModule must be set" }
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
