/*
 * Drives RewardsActivity under Robolectric against the shared LoyaltyBackend, whose rewards object
 * holds the terms flags and the achievements the screen lists. Each test resets the backend,
 * launches the activity from the manifest's launcher intent, and waits until the expected state
 * view shows and the loading view is gone. The tests then check view visibility through
 * RewardsViewIds, the backend's rewards state and request log, the presenter's selected tab and
 * the intents started. Button actions POST to the backend, which changes its rewards state, so
 * later loads see the change.
 */
package no.dravanor.loyaltyapp.components.rewards

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import loyalty.backend.LoyaltyBackend
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.app.GameWebActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardsActivityTest {
    private val backend = LoyaltyBackend.shared
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * This is a getter, so it always reads the rewards object of the current state after the
     * latest reset, and changes written here are what the backend serves.
     */
    private val rewards get() = backend.state.getAsJsonObject("rewards")

    @Before
    fun pointAppAtBackend() {
        backend.reset()
        app.apiBaseUrl = backend.url
    }

    /** The launcher, as Android starts it, once its first load has ended in [state]. */
    private fun launch(state: Int): ActivityController<RewardsActivity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(RewardsActivity::class.java, intent).setup()
        awaitShown(controller.get(), state)
        return controller
    }

    /**
     * The wait needs both the wanted view visible and the loading view gone, so a state view that
     * shows while a load is still running does not end it.
     */
    private fun awaitShown(activity: RewardsActivity, id: Int) =
        LoyaltyBackend.awaitMain { activity.findViewById<View>(id).visibility == View.VISIBLE && activity.findViewById<View>(RewardsViewIds.LOADING).visibility == View.GONE }

    private fun RewardsActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun RewardsActivity.button(parent: Int, text: Int): Button {
        val group = findViewById<ViewGroup>(parent)
        // Only direct children of the parent are searched. single() fails if no button, or more
        // than one, carries that text.
        return (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<Button>().single { it.text == getString(text) }
    }

    /**
     * The first load must show the content under the title "Rewards", with no terms prompt and the
     * backend's 3 achievements in a 3-column grid. Each later resume must reload exactly once.
     */
    @Test
    fun launcherShowsAchievementsInThreeColumnsAndRefreshesOnLaterResumes() {
        val controller = launch(RewardsViewIds.CONTENT)
        val activity = controller.get()
        assertEquals("Rewards", activity.supportActionBar!!.title)
        assertFalse(activity.shown(RewardsViewIds.TERMS_ACCEPTANCE))
        val recycler = activity.findViewById<RecyclerView>(RewardsViewIds.RECYCLER)
        assertEquals(3, (recycler.layoutManager as GridLayoutManager).spanCount)
        assertEquals(3, recycler.adapter!!.itemCount)

        val loads = backend.requests.count { it == "GET /rewards" }
        controller.pause().resume()
        // The wait needs the count to equal exactly one more. If a second extra request arrives
        // before the check, the wait times out.
        LoyaltyBackend.awaitMain { backend.requests.count { it == "GET /rewards" } == loads + 1 }
        assertTrue(activity.shown(RewardsViewIds.CONTENT))
    }

    /**
     * With termsAccepted false, the terms prompt shows above the content, which stays visible.
     * Accept makes the backend set termsAccepted, and the list still holds 3 items. Opt-out clears
     * the flag, closes the info view and brings the prompt back. Decline sets termsDeclined,
     * finishes the activity and starts a new RewardsActivity.
     */
    @Test
    fun termsAreAskedUntilAcceptedDeclineRestartsAndOptOutAsksAgain() {
        rewards.addProperty("termsAccepted", false)
        val activity = launch(RewardsViewIds.TERMS_ACCEPTANCE).get()
        assertTrue(activity.shown(RewardsViewIds.CONTENT))

        activity.button(RewardsViewIds.TERMS_ACCEPTANCE, R.string.rewards_accept).performClick()
        LoyaltyBackend.awaitMain { !activity.shown(RewardsViewIds.TERMS_ACCEPTANCE) }
        assertTrue(rewards["termsAccepted"].asBoolean)
        assertEquals(3, activity.findViewById<RecyclerView>(RewardsViewIds.RECYCLER).adapter!!.itemCount)

        activity.button(RewardsViewIds.REWARDS_INFO, R.string.rewards_opt_out).performClick()
        awaitShown(activity, RewardsViewIds.TERMS_ACCEPTANCE)
        assertFalse(activity.shown(RewardsViewIds.REWARDS_INFO))
        assertFalse(rewards["termsAccepted"].asBoolean)

        activity.button(RewardsViewIds.TERMS_ACCEPTANCE, R.string.rewards_decline).performClick()
        LoyaltyBackend.awaitMain { activity.isFinishing }
        assertTrue(rewards["termsDeclined"].asBoolean)
        assertEquals(RewardsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * An offline first load shows the error view and no content. Once the backend is back, a tap
     * on the error view must load again and replace the error view with the content.
     */
    @Test
    fun failedLoadShowsErrorAndATapLoadsAgain() {
        backend.state.addProperty("offline", true)
        val activity = launch(RewardsViewIds.ERROR_VIEW).get()
        assertFalse(activity.shown(RewardsViewIds.CONTENT))

        backend.state.remove("offline")
        activity.findViewById<View>(RewardsViewIds.ERROR_VIEW).performClick()
        awaitShown(activity, RewardsViewIds.CONTENT)
        assertFalse(activity.shown(RewardsViewIds.ERROR_VIEW))
    }

    /**
     * Each way of choosing a tab must move the pager to that page and store the same index in the
     * presenter: 0 home, 1 rewards, 2 history. Showing the history tab also hides the bottom
     * sheet.
     */
    @Test
    fun tabsSwitchPagesHideTheSheetAndTellThePresenter() {
        val activity = launch(RewardsViewIds.CONTENT).get()
        val pager = activity.findViewById<ViewPager>(RewardsViewIds.VIEW_PAGER)
        val tabs = activity.findViewById<BottomNavigationView>(RewardsViewIds.BOTTOM_NAV)
        val sheet = activity.findViewById<View>(RewardsViewIds.BOTTOM_SHEET)
        assertEquals(3, pager.adapter!!.count)

        sheet.visibility = View.VISIBLE
        activity.showHistoryTab()
        assertEquals(2, pager.currentItem)
        assertEquals(2, activity.presenter.selectedTab)
        assertEquals(View.GONE, sheet.visibility)

        activity.selectRewardsTab()
        assertEquals(1, pager.currentItem)
        assertEquals(1, activity.presenter.selectedTab)

        // Setting selectedItemId goes through the navigation view's item listener, as a tap would.
        tabs.selectedItemId = RewardsViewIds.HOME_TAB
        assertEquals(0, pager.currentItem)
        assertEquals(0, activity.presenter.selectedTab)
    }

    /**
     * Back closes one layer at a time. The first back closes the sheet and leaves the info view
     * showing, Up then closes the info view without finishing, and only the next back finishes the
     * activity.
     */
    @Test
    fun backHidesTheSheetThenClosesTheInfoThenLeaves() {
        val activity = launch(RewardsViewIds.CONTENT).get()
        activity.findViewById<View>(RewardsViewIds.BOTTOM_SHEET).visibility = View.VISIBLE

        activity.onBackPressed()
        assertFalse(activity.shown(RewardsViewIds.BOTTOM_SHEET))
        assertTrue(activity.shown(RewardsViewIds.REWARDS_INFO))
        // Up in the options menu reaches the navigation delegate, which goes back.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        assertFalse(activity.shown(RewardsViewIds.REWARDS_INFO))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun publicCallsDoWhatTheySay() {
        val activity = launch(RewardsViewIds.CONTENT).get()
        activity.openRules()
        assertEquals("Rules", ShadowToast.getTextOfLatestToast())
        activity.openTerms()
        assertEquals("Terms and conditions", ShadowToast.getTextOfLatestToast())
        activity.openHelp()
        assertEquals(app.getString(R.string.help_url), shadowOf(activity).nextStartedActivity.dataString)
        activity.openActivityOfType(GameWebActivity())
        assertEquals(GameWebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.hideBanner()
        assertFalse(activity.shown(RewardsViewIds.BANNER))
        activity.showBanner()
        assertTrue(activity.shown(RewardsViewIds.BANNER))

        activity.setStatusBarTheme(true)
        // Passing true must leave the light status bar bit clear in the decor view's flags.
        assertEquals(0, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        val loads = backend.requests.size
        activity.refreshNow()
        // drop(loads) skips the earlier requests, so only a GET /rewards made after refreshNow
        // counts.
        LoyaltyBackend.awaitMain { backend.requests.drop(loads).contains("GET /rewards") }

        activity.findViewById<View>(RewardsViewIds.BOTTOM_SHEET).visibility = View.VISIBLE
        activity.collapseAndReset()
        assertFalse(activity.shown(RewardsViewIds.BOTTOM_SHEET))
    }
}
