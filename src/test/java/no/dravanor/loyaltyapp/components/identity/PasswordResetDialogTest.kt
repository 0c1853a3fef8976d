/*
 * Drives PasswordResetDialog over VerifyMsisdnActivity against the shared test backend. Each test
 * starts from a reset backend, shows the dialog prefilled with an address, and pulls the
 * AlertDialog out of the fragment manager. The tests then press OK and watch the toasts, the
 * keyboard, the dialog and the requests the backend logged.
 */
package no.dravanor.loyaltyapp.components.identity

import android.app.AlertDialog
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import loyalty.backend.LoyaltyBackend
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.components.identity.login.passwordreset.PasswordResetDialog
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class PasswordResetDialogTest {
    private val backend = LoyaltyBackend.shared
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var controller: ActivityController<VerifyMsisdnActivity>
    private lateinit var dialog: AlertDialog

    @Before
    fun showDialogOverVerifyScreen() {
        // The backend instance is shared, so it is reset first to keep earlier tests' state out of
        // this one.
        backend.reset()
        app.apiBaseUrl = backend.url
        controller = Robolectric.buildActivity(VerifyMsisdnActivity::class.java, VerifyMsisdnActivity.createIntent(app, null)).setup()
        PasswordResetDialog.newInstance("kari@example.com").showIn(controller.get())
        // Idling the main looper lets the pending fragment transaction run, so the dialog exists
        // before it is looked up.
        shadowOf(controller.get().mainLooper).idle()
        dialog = (controller.get().supportFragmentManager.fragments.single { it is PasswordResetDialog } as PasswordResetDialog).dialog as AlertDialog
    }

    private fun emailField() = dialog.findViewById<EditText>(R.id.password_reset_email)

    private fun pressOk() = dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    @Test
    fun knownEmailGetsResetMailAndClosesDialog() {
        assertEquals("kari@example.com", emailField().text.toString())
        val keyboard = app.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(emailField(), 0)
        pressOk()
        // The request completes asynchronously, so the test waits on a condition instead of
        // asserting at once.
        LoyaltyBackend.awaitMain { !dialog.isShowing }
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.password_reset_sent)))
        assertEquals(app.getString(R.string.password_reset_success), ShadowToast.getTextOfLatestToast())
        assertEquals("POST /password-reset", backend.requests.last())
    }

    @Test
    fun badOrUnknownEmailKeepsDialogOpen() {
        emailField().setText("not an address")
        pressOk()
        // An invalid address only animates the field and never reaches the backend.
        assertNotNull(emailField().animation)
        assertTrue(backend.requests.none { it.endsWith("password-reset") })

        emailField().setText("nobody@example.com")
        pressOk()
        LoyaltyBackend.awaitMain { ShadowToast.getTextOfLatestToast() != null }
        // The toast carries the HTTP error text itself.
        assertEquals("HTTP 404 Client Error", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertEquals("nobody@example.com", emailField().text.toString())
    }

    @Test
    fun resultAfterPauseDoesNotReachTheDialog() {
        pressOk()
        // Pausing before the reply arrives must keep it from reaching the dialog. After the
        // backend logs the request, the short sleep and the looper idle give any late result time
        // to post, and no toast or dismissal may follow.
        controller.pause()
        LoyaltyBackend.awaitMain { backend.requests.contains("POST /password-reset") }
        Thread.sleep(200)
        shadowOf(controller.get().mainLooper).idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }
}
