/*
 * Sets up a base web screen to load a fixed game page with a toolbar and back navigation, injects
 * analytics before base setup, and records screen views on create and on each new intent.
 */
package no.dravanor.loyaltyapp.app

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import library.app.base.ui.web.BaseWebActivity
import no.dravanor.loyaltyapp.app.di.component.Injector
import no.dravanor.loyaltyapp.app.di.module.ActivityModule

class GameWebActivity : BaseWebActivity() {

    private val gameUrl: String = "https://games.example/games/client/center"

    @Inject lateinit var analytics: Analytics

    override fun pageUrl(): String = gameUrl
    override fun showsToolbar(): Boolean = true
    override fun allowsBackNavigation(): Boolean = true
    override fun extraData(): Any? = null
    override fun trackingTag(): String = "gam"

    private fun injectDependencies() {
        // Casting application to App throws if the process runs a different Application class.
        Injector.builder()
            .appModule((application as App).appModule())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies must be injected before the base class sets up the page
        injectDependencies()
        super.onCreate(savedInstanceState)
        analytics.trackScreen()
    }

    override fun onDestroy() {
        // Flushes pending analytics while the activity is still intact, before base teardown.
        analytics.flush()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance gets no new onCreate, so the view is recorded here instead.
        analytics.trackScreen()
    }
}
