/*
 * Exercises the phone-number verification screen under Robolectric against the shared test
 * backend. Each test resets the backend and points the App at it. open starts the activity and
 * waits until either the error view or the content view shows, because the number formats load
 * asynchronously. The tests cover a verification that leads to the magic-link step, rejection of
 * empty, short and backend-refused numbers, retrying a failed format load, and how cancel finishes
 * the screen.
 */
package no.dravanor.loyaltyapp.components.identity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import loyalty.backend.LoyaltyBackend
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.app.GameWebActivity
import no.dravanor.loyaltyapp.components.identity.magicLink.ContinueEvent
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkAction
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity
import no.dravanor.loyaltyapp.components.rewards.RewardsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
class VerifyMsisdnActivityTest {
    private val backend = LoyaltyBackend.shared
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Filled by onContinue only while this test object is registered on the EventBus.
     */
    private val events = mutableListOf<ContinueEvent>()

    @Before
    fun pointAppAtBackend() {
        backend.reset()
        app.apiBaseUrl = backend.url
    }

    @Subscribe
    fun onContinue(event: ContinueEvent) {
        events += event
    }

    private fun open(postAuthenticationIntent: Intent? = null): ActivityController<VerifyMsisdnActivity> {
        val controller = Robolectric.buildActivity(
            VerifyMsisdnActivity::class.java, VerifyMsisdnActivity.createIntent(app, postAuthenticationIntent)
        ).setup()
        awaitState(controller.get(), R.id.errorView, R.id.contentView)
        return controller
    }

    /**
     * Passes as soon as any one of the given views is visible.
     */
    private fun awaitState(activity: VerifyMsisdnActivity, vararg shown: Int) =
        LoyaltyBackend.awaitMain { shown.any { activity.findViewById<View>(it).visibility == View.VISIBLE } }

    /**
     * The country is chosen by spinner position; as the asserts show, index 0 is +47 and index 1
     * is +46 in the backend's list.
     */
    private fun VerifyMsisdnActivity.submit(countryIndex: Int, number: String) {
        findViewById<Spinner>(R.id.country_code_spinner).setSelection(countryIndex)
        findViewById<EditText>(R.id.msisdn).setText(number)
        findViewById<Button>(R.id.primary).performClick()
    }

    private fun VerifyMsisdnActivity.showing(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun verifiedNumberLeadsToMagicLinkStepWhichPostsContinue() {
        val activity = open().get()
        val spinner = activity.findViewById<Spinner>(R.id.country_code_spinner)
        // The backend serves three formats, with +47 preselected.
        assertEquals(3, spinner.adapter.count)
        assertEquals(CountryResource("+47"), spinner.selectedItem)
        val background = activity.findViewById<View>(R.id.contentView).background as BitmapDrawable
        // The content background is a bitmap pinned to the bottom, stretched across and clipped
        // vertically.
        assertEquals(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL or Gravity.CLIP_VERTICAL, background.gravity)

        activity.submit(0, "41234567")
        LoyaltyBackend.awaitMain { activity.supportFragmentManager.fragments.any { it is MagicLinkFragment } }
        // Country code and number are joined with no separator, so +47 and 41234567 give
        // +4741234567 in the backend's record.
        assertEquals("[\"+4741234567\"]", backend.state["verifiedMsisdns"].toString())

        // Registering only around the click, and unregistering in finally, keeps this object off
        // the default bus for other tests.
        EventBus.getDefault().register(this)
        try {
            activity.findViewById<Button>(R.id.primary_button).performClick()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertSame(MagicLinkAction.Continue, events.single().action)
    }

    @Test
    fun submitRejectsEmptyAndInvalidNumbersAndReportsFailures() {
        val controller = open()
        val activity = controller.get()
        val field = activity.findViewById<EditText>(R.id.msisdn)

        // An empty number is refused on the spot: the field gets an animation and takes focus.
        activity.submit(0, "")
        assertNotNull(field.animation)
        assertTrue(field.hasFocus())

        // A number that is too short shows the invalid_msisdn dialog fragment once the looper
        // idles, and the form stays up.
        activity.submit(0, "4123")
        shadowOf(activity.mainLooper).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("invalid_msisdn"))
        assertTrue(activity.showing(R.id.contentView))

        // Right length for Sweden, but the backend's rule wants a leading 7.
        activity.submit(1, "812345678")
        LoyaltyBackend.awaitMain { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_msisdn_verify) }
        assertTrue(activity.showing(R.id.contentView))

        // The formats reload on resume, and the number submitted before comes back with its country.
        field.setText("")
        // Clearing the field first proves the restored number comes from the screen's saved
        // submission, not from leftover text.
        controller.pause().resume()
        awaitState(activity, R.id.contentView)
        assertEquals("812345678", field.text.toString())
        assertEquals(CountryResource("+46"), activity.findViewById<Spinner>(R.id.country_code_spinner).selectedItem)

        // With offline set, this submission ends in the unexpected_error toast while the form
        // stays shown.
        backend.state.addProperty("offline", true)
        activity.submit(0, "41234567")
        LoyaltyBackend.awaitMain { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.unexpected_error) }
        assertTrue(activity.showing(R.id.contentView))
    }

    @Test
    fun formatsThatFailToLoadShowErrorUntilRetryLoadsThem() {
        // The backend is offline from the start, so the format load itself fails and open returns
        // on the error view.
        backend.state.addProperty("offline", true)
        val activity = open().get()
        assertTrue(activity.showing(R.id.errorView))
        assertEquals(activity.getString(R.string.msisdn_region_format_load_failure), ShadowToast.getTextOfLatestToast())

        // Resetting clears the offline flag, so the retry's load succeeds.
        backend.reset()
        activity.findViewById<Button>(R.id.errorRetry).performClick()
        awaitState(activity, R.id.contentView)
        assertEquals(3, activity.findViewById<Spinner>(R.id.country_code_spinner).adapter.count)
    }

    @Test
    fun cancelFinishesWithCodeTwoStartingTheInAppIntentElseTheLauncher() {
        // An intent for an in-app screen is started unchanged on cancel, with result code 2.
        val inApp = Intent(app, GameWebActivity::class.java)
        val first = open(inApp).get()
        first.cancel()
        assertEquals(2, shadowOf(first).resultCode)
        assertEquals(inApp, shadowOf(first).nextStartedActivity)
        assertTrue(first.isFinishing)

        // For this outside link, cancel opens RewardsActivity instead of the given intent.
        val second = open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.org/"))).get()
        second.cancel()
        assertEquals(RewardsActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertTrue(second.isFinishing)
    }
}
