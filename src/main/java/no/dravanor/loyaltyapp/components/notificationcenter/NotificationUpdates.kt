/*
 * Keeps notification bookkeeping in one private SharedPreferences file, under the keys below.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.content.Context
import android.content.SharedPreferences

/**
 * When the notifications were last fetched, and whether newer ones arrived since.
 */
object NotificationUpdates {
    const val PREFERENCES = "notification_updates"
    const val LAST_UPDATE_TIME = "last_update_time"
    const val HAS_NEW_NOTIFICATIONS = "has_new_notifications"
    const val LATEST_NOTIFICATION_TIME = "latest_notification_time"

    fun saveUpdateTime(context: Context) {
        // Stores the wall-clock time in milliseconds; apply writes to disk asynchronously, while
        // reads see the value at once.
        preferences(context).edit().putLong(LAST_UPDATE_TIME, System.currentTimeMillis()).apply()
    }

    /**
     * 0 when no update time was ever saved.
     */
    fun lastUpdateTime(context: Context): Long = preferences(context).getLong(LAST_UPDATE_TIME, 0L)

    fun markNewNotifications(context: Context) {
        preferences(context).edit().putBoolean(HAS_NEW_NOTIFICATIONS, true).apply()
    }

    fun saveLatestNotificationTime(context: Context, time: Long) {
        preferences(context).edit().putLong(LATEST_NOTIFICATION_TIME, time).apply()
    }

    /**
     * Looks the file up on each call through the given context, so any context of the app reaches
     * the same values.
     */
    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
