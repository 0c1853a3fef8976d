/*
 * App-wide activity callbacks that poll for new notifications on each activity resume. The first
 * AppCompatActivity created builds the shared Dagger component, which injects
 * notificationsRepository. Until that injection happens, resumes do nothing. A fetch runs only
 * when the stored last update time is more than 30 seconds old. On success it saves a new update
 * time and flags new notifications through NotificationUpdates. Every pending fetch sits in one
 * shared CompositeDisposable, which is cleared whenever any activity is destroyed.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationsCollectionModel
import no.dravanor.loyaltyapp.components.notificationcenter.di.NotificationModule
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.DaggerNotificationComponentBuilder
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.NotificationComponent
import no.dravanor.loyaltyapp.components.notificationcenter.di.module.ActivityModule
import timber.log.Timber

object NotificationCenterLifecycle : Application.ActivityLifecycleCallbacks {
    private val disposables = CompositeDisposable()
    /**
     * Built once from the first AppCompatActivity passed in, then reused for every later activity
     * because this is a singleton object.
     */
    private var notificationComponent: NotificationComponent? = null

    @Inject lateinit var notificationsRepository: NotificationsRepository

    private fun ensureNotificationComponent(activity: Activity) {
        notificationComponent = notificationComponent ?:
        DaggerNotificationComponentBuilder
                .builder()
                .notificationModule(NotificationModule.create(activity.application))
                .activityModule(ActivityModule(activity as AppCompatActivity))
                .build()
        notificationComponent?.injectLifecycle(this)
    }

    /**
     * Stale means more than 30 seconds have passed since time. With time 1_000_000, a current time
     * of 1_030_001 is stale, but 1_030_000 is not.
     */
    private fun isStale(time: Long): Boolean {
        return System.currentTimeMillis() > time + TimeUnit.SECONDS.toMillis(30L)
    }

    private fun onNotificationsFetched(activity: Activity, time: Long, model: NotificationsCollectionModel) {
        // The update time is saved on every successful fetch, even when no message is newer.
        NotificationUpdates.saveUpdateTime(activity)

        // Only the first message is checked, taken as the newest. It counts as new only if it was
        // created strictly after the previous update time.
        val newNotification = model.messages
                ?.firstOrNull()
                ?.createdAt
                ?.takeIf {
                    it.after(Date(time))
                }

        if (newNotification != null) {
            NotificationUpdates.markNewNotifications(activity)
        }
    }

    /**
     * A failure is only logged. Since the update time is not saved, the next resume tries the
     * fetch again.
     */
    private fun onNotificationsFetchFailed(e: Throwable) {
        Timber.i("Notifications update failure with message: %s", e.message)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Other activities are skipped because ActivityModule needs an AppCompatActivity.
        if (activity is AppCompatActivity) {
            ensureNotificationComponent(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // The repository is lateinit. This check skips polling until some AppCompatActivity has
        // triggered the injection.
        if (!::notificationsRepository.isInitialized) {
            return
        }

        NotificationUpdates.lastUpdateTime(activity).let { time ->
            if (isStale(time)) {
                disposables.add(
                    notificationsRepository
                        .getNotifications()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { model ->
                                onNotificationsFetched(activity, time, model)
                            },
                            { throwable ->
                                onNotificationsFetchFailed(throwable)
                            }
                        )
                )
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying any activity cancels every pending fetch, including fetches started from
        // other activities.
        disposables.clear()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
