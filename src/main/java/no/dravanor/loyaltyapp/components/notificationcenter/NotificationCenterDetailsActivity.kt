/*
 * Screen showing one notification in full. The Dagger component is built and injected before
 * super.onCreate, because the base class asks createPresenter for the presenter during that call.
 * onCreate then hands the presenter the NotificationModel from the "extra_notification" extra, so
 * the launching intent must carry that extra, and the presenter fills the screen through the show
 * methods. The link button passes its URL to linkProcessor. If the result maps to an in-app
 * intent, that intent is started. Otherwise the URL opens as a plain ACTION_VIEW intent while this
 * app's link handler activity is briefly disabled.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import core.android.common.base.links.processing.LinkProcessor
import core.android.common.base.mvp.BaseMvpActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel
import no.dravanor.loyaltyapp.components.notificationcenter.di.NotificationModule
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.DaggerNotificationComponentBuilder
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.NotificationComponent
import no.dravanor.loyaltyapp.components.notificationcenter.di.module.ActivityModule

class NotificationCenterDetailsActivity : BaseMvpActivity(), NotificationDetailsView {
    /**
     * Holds the link-processing subscriptions so onDestroy can cancel any that are still running.
     */
    private val disposables = CompositeDisposable()
    private var detailsComponent: NotificationComponent? = null

    @Inject
    lateinit var linkProcessor: LinkProcessor
    @Inject
    lateinit var config: NotificationCenterConfig

    /**
     * A disabled component cannot be resolved by the system, so while it is off the browser intent
     * cannot be routed back to this app's own link handler. DONT_KILL_APP keeps the running
     * process alive when the setting changes.
     */
    private fun setLinkHandlerDisabled() {
        // Disable Link Handler for the time when default browser is opening.
        packageManager.setComponentEnabledSetting(
                linkHandlerComponent(),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        )
    }

    private fun setLinkHandlerEnabled() {
        packageManager.setComponentEnabledSetting(
                linkHandlerComponent(),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        )
    }

    /**
     * The handler is named by a fully qualified class-name string, so renaming or moving that
     * class means changing this string too.
     */
    private fun linkHandlerComponent(): ComponentName {
        return ComponentName(
                packageName,
                "no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity"
        )
    }

    /**
     * Reuses an existing component instead of building a new one, then injects linkProcessor and
     * config into this activity.
     */
    private fun initDetailsComponent() {
        detailsComponent = detailsComponent ?:
                DaggerNotificationComponentBuilder
                        .builder()
                        .notificationModule(NotificationModule.create(application))
                        .activityModule(ActivityModule(this))
                        .build()
        detailsComponent?.injectActivity(this)
    }

    override fun createPresenter(): NotificationDetailsPresenter =
        detailsComponent!!.presenter()

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate: createPresenter dereferences detailsComponent with !!
        // and would throw if it were still null.
        initDetailsComponent()
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.details_enter, R.anim.details_exit)

        // The theme is applied before setContentView so that the inflated views pick it up.
        ThemeHelper.applyTheme(this, config)
        setContentView(R.layout.activity_notification_details)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (presenter as NotificationDetailsPresenter).setNotification(intent.extras?.get("extra_notification") as NotificationModel)
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume.
        supportActionBar?.setTitle(getString(R.string.nc_details_title))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * A null date leaves the date text as it is. Otherwise the date and time are both formatted in
     * MEDIUM style for the default locale.
     */
    override fun showDate(time: Date?) {
        time?.let {
            val dateTimeInstance = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
            findViewById<TextView>(R.id.details_date).text = dateTimeInstance.format(it)
        }
    }

    override fun showLink(linkUrl: String?) {
        // The button is hidden first, so a null or empty URL leaves it hidden.
        findViewById<ImageButton>(R.id.link).visibility = View.GONE

        // This reads as (length ?: 0) > 0. A null URL gives 0 and an empty string gives 0, so both
        // keep the button hidden, while any non-empty URL shows it.
        if (linkUrl?.length ?: 0 > 0) {
            findViewById<ImageButton>(R.id.link).setOnClickListener {
                openLink(this, linkUrl!!, it)
            }
            findViewById<ImageButton>(R.id.link).visibility = View.VISIBLE
        }
    }

    override fun showDescription(description: String?) {
        findViewById<TextView>(R.id.details_description).text = description
    }

    override fun showType(type: String) {
        findViewById<TextView>(R.id.details_type).text = type
        // The type label only appears when the config defines more than one notification type.
        findViewById<TextView>(R.id.details_type).visibility =
                if (config.notificationTypes().size > 1) View.VISIBLE else View.GONE
    }

    override fun showTitle(title: String?) {
        findViewById<TextView>(R.id.details_title).text = title
    }

    /**
     * The subscription goes into disposables, so leaving the screen cancels a link that is still
     * being processed.
     */
    private fun openLink(activity: NotificationCenterDetailsActivity, linkUrl: String, view: View) {
        val uri = Uri.parse(linkUrl)

        disposables += linkProcessor
                .process(uri)
                .subscribeBy(onSuccess = { result ->
                    val intent = result.toIntent(activity)
                    if (intent != null) {
                        // The link resolved to an in-app destination, so that destination opens
                        // and this details screen closes.
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        // No in-app intent was produced, so the app falls back to opening the raw
                        // URL outside it.
                        activity.setLinkHandlerDisabled()

                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                        // If no activity can handle the URL, startActivity throws, the exception
                        // is swallowed, and the screen stays open.
                        try {
                            activity.startActivity(browserIntent)
                            activity.finish()
                        } catch (exception: Exception) {
                            // no app to handle link
                        }

                        // The handler is enabled again as soon as startActivity returns, whether
                        // the launch succeeded or failed.
                        activity.setLinkHandlerEnabled()
                    }
                }, onError = {
                    // The link could not be processed, so the screen stays open.
                })
    }
}
