/*
 * Configures the shared web activity for incoming links: it loads the intent's data string, shows
 * a toolbar, and allows back navigation.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler

import library.app.base.ui.web.BaseWebActivity

/**
 * Opens the app's own links (a VIEW intent on the link host) inside the app.
 */
class LinkHandlerActivity : BaseWebActivity() {
    override fun pageUrl(): String = intent.dataString.orEmpty()
    override fun showsToolbar(): Boolean = true
    override fun allowsBackNavigation(): Boolean = true
    override fun extraData(): Any? = null
    override fun trackingTag(): String = "lnk"
}
