/*
 * Runs GameWebActivity under Robolectric against the shared test backend, checking its title, its
 * first page, its back handling and its screen-view logging. Screen views are read back from the
 * log lines tagged Analytics.
 */
package no.dravanor.loyaltyapp.app

import android.content.Intent
import loyalty.backend.LoyaltyBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class GameWebActivityTest {

    @Before
    fun pointAppAtBackend() {
        (RuntimeEnvironment.getApplication() as App).apiBaseUrl = LoyaltyBackend.shared.url
        // Each test's App plants a tree in the one Timber of this process: keep only this App's.
        Timber.forest().dropLast(1).forEach(Timber::uproot)
    }

    private fun screenViews() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun gamesPageUnderToolbarGoesBackInHistoryAndTracksEachIntent() {
        // setup drives the activity all the way to resumed and visible.
        val controller = Robolectric.buildActivity(GameWebActivity::class.java).setup()
        val activity = controller.get()
        val webView = shadowOf(activity.webView)

        assertEquals("Games", activity.supportActionBar!!.title)
        assertEquals("https://games.example/games/client/center", webView.lastLoadedUrl)

        // With history to go back through, back is spent on the web view and the activity stays
        // open.
        webView.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        assertFalse(activity.isFinishing)

        // A new intent alone logs nothing yet; the two screen views show up only after the
        // activity is paused, stopped and destroyed.
        controller.newIntent(Intent(activity, GameWebActivity::class.java))
        assertTrue(screenViews().isEmpty())
        controller.pause().stop().destroy()
        assertEquals(listOf("Analytics screen view: gam", "Analytics screen view: gam"), screenViews())

        // Without history, back falls through to finishing the activity.
        webView.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
