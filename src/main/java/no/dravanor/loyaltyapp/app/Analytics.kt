/*
 * Collects one screen name per trackScreen call and writes them to the Timber log in call order
 * when flush runs.
 */
package no.dravanor.loyaltyapp.app

import android.content.Context
import library.app.base.ui.web.BaseWebActivity
import timber.log.Timber

/**
 * Queues screen views of its context (a web screen's tracking tag, else the class name) until
 * flush hands them to the log.
 */
class Analytics(private val context: Context) : shared.loyalty.components.core.analytics.api.Analytics {
    private val queue = mutableListOf<String>()

    fun trackScreen() {
        queue += (context as? BaseWebActivity)?.trackingTag() ?: context.javaClass.simpleName
    }

    fun flush() {
        queue.forEach { Timber.i("Analytics screen view: %s", it) }
        // Emptied after logging, so a second flush writes nothing until trackScreen adds more.
        queue.clear()
    }
}
