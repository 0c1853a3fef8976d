// The start (README): runs the app in Robolectric as a user would, against the backend stand-in.
// It starts the backend, points the App at it, launches the manifest's launcher activity (or the
// activity named by -Dscreen=...) and prints what the screen shows. Not part of the test run.
package loyalty.backend

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import no.dravanor.loyaltyapp.app.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        app.apiBaseUrl = LoyaltyBackend.shared.url
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("screen")?.let { intent.setClassName(app, it) }
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        var quiet = 0
        var seen = -1
        LoyaltyBackend.awaitMain {
            quiet = if (LoyaltyBackend.shared.requests.size == seen) quiet + 1 else 0
            seen = LoyaltyBackend.shared.requests.size
            quiet > 50
        }
        println("== ${screen.simpleName}: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
