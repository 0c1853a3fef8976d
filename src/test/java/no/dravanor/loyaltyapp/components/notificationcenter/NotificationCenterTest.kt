/*
 * Runs the notification center under Robolectric against the shared LoyaltyBackend, which serves
 * pages of notifications from its state and records every request. The first two tests drive
 * GameWebActivity and read the NotificationUpdates preferences it writes. The other tests drive
 * the list and details activities and check views, started intents and backend requests. Answers
 * come back through the main looper, so each wait goes through LoyaltyBackend.awaitMain, which
 * idles that looper until a condition holds.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import core.android.common.base.links.processing.LinkProcessor
import io.reactivex.Single
import java.io.IOException
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import loyalty.backend.LoyaltyBackend
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.app.GameWebActivity
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationUpdates.HAS_NEW_NOTIFICATIONS
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationUpdates.LAST_UPDATE_TIME
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationUpdates.LATEST_NOTIFICATION_TIME
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    private val backend = LoyaltyBackend.shared
    private val app = RuntimeEnvironment.getApplication() as App
    private val preferences = app.getSharedPreferences(NotificationUpdates.PREFERENCES, 0)
    /**
     * Epoch milliseconds the tests treat as the creation time of the newest notification the
     * backend serves.
     */
    private val newest = Instant.parse("2026-12-05T08:00:00Z").toEpochMilli()

    /**
     * The server lives for the whole run, so this clears the state and request log left by earlier
     * tests. It then points this test's App at the server before any activity makes its first
     * request.
     */
    @Before
    fun pointAppAtBackend() {
        backend.reset()
        app.apiBaseUrl = backend.url
    }

    private fun fetches() = backend.requests.count { it.startsWith("GET /notifications") }

    /**
     * The last update is set 1 ms before the newest notification, so the first fetch finds a
     * strictly newer one and must set HAS_NEW_NOTIFICATIONS and store a later update time. An
     * immediate pause and resume must not fetch again. With the last update equal to newest, the
     * next resume must fetch, which shows as LAST_UPDATE_TIME moving off newest, and an equal time
     * must not raise the flag.
     */
    @Test
    fun resumeFetchesAtMostEvery30SecondsAndFlagsOnlyStrictlyNewer() {
        preferences.edit().putLong(LAST_UPDATE_TIME, newest - 1).commit()
        val controller = Robolectric.buildActivity(GameWebActivity::class.java).setup()
        LoyaltyBackend.awaitMain { preferences.getBoolean(HAS_NEW_NOTIFICATIONS, false) }
        assertTrue(preferences.getLong(LAST_UPDATE_TIME, 0) > newest)

        val fetched = fetches()
        // This pause and resume come at once, well inside 30 seconds of the first fetch, so the
        // fetch count must stay the same.
        controller.pause().resume()
        assertEquals(fetched, fetches())

        // clear() drops the flag set above, so the later assertFalse sees only what this fetch
        // writes, or the default false.
        preferences.edit().clear().putLong(LAST_UPDATE_TIME, newest).commit()
        controller.pause().resume()
        LoyaltyBackend.awaitMain { preferences.getLong(LAST_UPDATE_TIME, 0) != newest }
        assertFalse(preferences.getBoolean(HAS_NEW_NOTIFICATIONS, false))
    }

    /**
     * While offline the backend drops every connection. The fetch must then log a message starting
     * "Notifications update failure" under the NotificationCenterLifecycle tag and write no
     * preference at all, not even the update time.
     */
    @Test
    fun failedFetchIsLoggedAndChangesNothing() {
        backend.state.addProperty("offline", true)
        Robolectric.buildActivity(GameWebActivity::class.java).setup()
        LoyaltyBackend.awaitMain {
            ShadowLog.getLogsForTag("NotificationCenterLifecycle").any { it.msg.startsWith("Notifications update failure") }
        }
        // Robolectric gives each test a fresh application, so an empty key set means the failed
        // fetch stored nothing.
        assertEquals(setOf<String>(), preferences.all.keys)
    }

    /**
     * Paging to the end must ask for pages 1 to 3 and end with 12 items. A further loadNextPage
     * must ask for no fourth page, because the third answer reports isLastPage.
     */
    @Test
    fun listPagesToTheLastPageDrawsSeparatorsAndOpensDetails() {
        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notification_list)
        val loading = activity.findViewById<View>(R.id.notification_loading)
        // Each pass scrolls to the current last item, which makes the list ask for the next page.
        // The wait ends once all 12 items are present and the loading view is hidden.
        LoyaltyBackend.awaitMain {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.adapter!!.itemCount == 12 && loading.visibility == View.GONE
        }
        (activity.presenter as NotificationListActions).loadNextPage()
        // The requests are compared as a set, so repeated requests pass, but a request for page 4
        // fails the check.
        assertEquals(
            setOf("GET /notifications?page=1", "GET /notifications?page=2", "GET /notifications?page=3"),
            backend.requests.filter { it.startsWith("GET /notifications") }.toSet()
        )
        assertEquals(newest, preferences.getLong(LATEST_NOTIFICATION_TIME, 0))

        // Records the top of each rectangle the decoration draws. The assertion expects one
        // separator for each laid-out child, drawn at that child's bottom edge and in child order.
        val separatorTops = mutableListOf<Float>()
        val canvas = object : Canvas() {
            override fun drawRect(rect: RectF, paint: Paint) {
                separatorTops += rect.top
            }
        }
        ListSeparatorDecoration(activity).onDraw(canvas, list, RecyclerView.State())
        assertEquals((0 until list.childCount).map { list.getChildAt(it).bottom.toFloat() }, separatorTops)

        list.scrollToPosition(0)
        shadowOf(activity.mainLooper).idle()
        // The backend sorts newest first, so position 0 is the newest notification. Tapping it
        // must start the details activity with that model as a serializable extra.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationCenterDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("Double points weekend", (details.getSerializableExtra("extra_notification") as NotificationModel).title)
    }

    /**
     * The first page fails while offline. Back online, loadNextPage must ask for that page again
     * rather than the one after it, and paging must then reach all 12 items.
     */
    @Test
    fun aPageThatFailedIsAskedForAgainOnTheNextLoad() {
        backend.state.addProperty("offline", true)
        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notification_list)
        val loading = activity.findViewById<View>(R.id.notification_loading)
        LoyaltyBackend.awaitMain { loading.visibility == View.GONE }

        backend.state.remove("offline")
        (activity.presenter as NotificationListActions).loadNextPage()
        LoyaltyBackend.awaitMain {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.adapter!!.itemCount == 12 && loading.visibility == View.GONE
        }
    }

    private fun details(link: String?) = Robolectric.buildActivity(
        NotificationCenterDetailsActivity::class.java,
        Intent(app, NotificationCenterDetailsActivity::class.java)
            .putExtra("extra_notification", NotificationModel("Double points", "All weekend", Date(newest), link, "offer"))
    ).setup().get()

    @Test
    fun detailsShowTheNotificationAndUpGoesBack() {
        val activity = details("https://links.loyalty.example/rewards")
        assertEquals("Notification", activity.supportActionBar!!.title)
        assertEquals("Double points", activity.findViewById<TextView>(R.id.details_title).text)
        assertEquals("All weekend", activity.findViewById<TextView>(R.id.details_description).text)
        assertEquals(
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(Date(newest)),
            activity.findViewById<TextView>(R.id.details_date).text
        )
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.details_type).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.link).visibility)

        // Up navigates to the parent screen, the notification list.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        assertEquals(NotificationListActivity::class.java.name, activity.supportParentActivityIntent!!.component!!.className)
    }

    /**
     * An empty link counts as no link, so the link button is hidden. A config that lists only
     * "news" hides the type label even for a "news" notification, so the label shows only when the
     * config holds more than one type.
     */
    @Test
    fun typeLabelNeedsSeveralTypesAndLinkButtonANonEmptyLink() {
        val activity = details("")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.link).visibility)

        activity.config = NotificationCenterConfig(listOf("news"), R.style.NotificationDetailsTheme, backend.url)
        activity.showType("news")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.details_type).visibility)
    }

    /**
     * An app link must resolve to LinkHandlerActivity, which loads that URL, and close the details
     * screen. If processing the app link fails, the screen must neither crash nor close. An
     * outside link must leave as an implicit VIEW intent and close the screen, with
     * LinkHandlerActivity left explicitly enabled.
     */
    @Test
    fun appLinksOpenInTheLinkHandlerOthersInTheBrowser() {
        val inApp = details("https://links.loyalty.example/rewards")
        inApp.findViewById<ImageButton>(R.id.link).performClick()
        val handlerIntent = shadowOf(inApp).nextStartedActivity
        assertEquals(LinkHandlerActivity::class.java.name, app.packageManager.resolveActivity(handlerIntent, 0)!!.activityInfo.name)
        assertTrue(inApp.isFinishing)
        val handler = Robolectric.buildActivity(LinkHandlerActivity::class.java, handlerIntent).setup().get()
        assertEquals("https://links.loyalty.example/rewards", shadowOf(handler.webView).lastLoadedUrl)

        val unresolved = details("https://links.loyalty.example/rewards")
        unresolved.linkProcessor = object : LinkProcessor() {
            override fun process(uri: Uri) = Single.error<Result>(IOException("offline"))
        }
        val crashes = mutableListOf<Throwable>()
        val crashHandler = Thread.currentThread().uncaughtExceptionHandler
        // An RxJava error that no subscriber handles would reach this thread's uncaught-exception
        // handler. Collecting it here turns such a crash into a list entry, and the earlier
        // handler is restored right after the click.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        unresolved.findViewById<ImageButton>(R.id.link).performClick()
        Thread.currentThread().uncaughtExceptionHandler = crashHandler
        assertEquals(listOf<Throwable>(), crashes)
        assertFalse(unresolved.isFinishing)

        val outside = details("https://www.example.org/news")
        outside.findViewById<ImageButton>(R.id.link).performClick()
        val browserIntent = shadowOf(outside).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browserIntent.action)
        assertEquals(Uri.parse("https://www.example.org/news"), browserIntent.data)
        // No component means an implicit intent, which the system resolves to a browser.
        assertNull(browserIntent.component)
        assertTrue(outside.isFinishing)
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, LinkHandlerActivity::class.java))
        )
    }
}
