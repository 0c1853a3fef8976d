/*
 * Screen that asks for a phone number, made of a country code picked in a spinner plus the digits
 * typed in a text field, and passes it to submitMsisdn. Through the VerifyMsisdnView methods, the
 * flow fills the spinner, prefills a number, switches between content, loading and error layouts,
 * reports errors, and ends through proceedToNextStep or cancel. The Dagger LoginComponent is built
 * in onCreate before super.onCreate and is exposed through HasComponent, so fragments and dialogs
 * shown here can inject from it.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.ContextCompat
import i.e.a.c.a
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.AuthNavigator
import no.dravanor.loyaltyapp.components.identity.IdentityComponent
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationModule
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent
import no.dravanor.loyaltyapp.components.identity.dagger.components.DaggerLoginComponent
import no.dravanor.loyaltyapp.components.identity.dagger.components.LoginComponent
import no.dravanor.loyaltyapp.components.identity.dagger.modules.VerifyMsisdnModule
import no.dravanor.loyaltyapp.components.identity.login.BackgroundUtils
import no.dravanor.loyaltyapp.components.identity.login.InvalidMsisdnDialog
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeSpinnerAdapter
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnPolicy
import org.common.android.core.base.ui.ToastUtils
import org.common.android.core.base.ui.navigation.NavigationDelegate

open class VerifyMsisdnActivity : a<VerifyMsisdnView, VerifyMsisdnPresenter>(), VerifyMsisdnView,
    HasComponent<LoginComponent> {

    private var component: LoginComponent? = null

    @Inject
    lateinit var postAuthenticationIntentInterceptor: PostAuthenticationIntentInterceptor

    @Inject
    lateinit var launcherNavigator: LauncherNavigator

    @Inject
    lateinit var navigationDelegate: NavigationDelegate

    @Inject
    lateinit var countryCodeSpinnerAdapter: CountryCodeSpinnerAdapter

    @Inject
    lateinit var config: IdentityComponent

    lateinit var msisdnField: EditText
    lateinit var primaryButton: Button
    lateinit var countryCodeSpinner: Spinner

    lateinit var contentViewLayout: View
    lateinit var loadingViewLayout: View
    lateinit var errorViewLayout: View
    lateinit var errorRetryButton: Button

    companion object IntentFactory {
        /**
         * The optional intent is stored under the same extra key that postAuthenticationIntent
         * reads, so the two strings must stay equal.
         */
        fun createIntent(context: Context, postAuthenticationIntent: Intent?): Intent {
            return Intent(context, VerifyMsisdnActivity::class.java).apply {
                putExtra("no.dravanor.loyaltyapp.post_authentication_intent", postAuthenticationIntent)
            }
        }
    }

    /**
     * Throws if called before injectComponent has built the component in onCreate.
     */
    override fun loginComponent(): LoginComponent = component!!

    /**
     * Like loginComponent, this needs injectComponent to have run first, or component!! throws.
     */
    override fun A1(): VerifyMsisdnPresenter {
        return component!!.verifyMsisdnActivityPresenter()
    }

    protected fun injectComponent() {
        // Built at most once per activity instance; VerifyMsisdnModule receives this activity.
        if (component == null) {
            component = DaggerLoginComponent.builder()
                    .appComponent(ApplicationModule.create(application))
                    .verifyMsisdnModule(VerifyMsisdnModule(this))
                    .build()
        }
        component!!.inject(this)
    }

    override fun setViewState(viewState: ViewState) {
        // Exactly one of the three layouts is visible: for LOADING, content and error are GONE and
        // loading is VISIBLE.
        contentViewLayout.visibility = if (viewState == ViewState.CONTENT) View.VISIBLE else View.GONE
        loadingViewLayout.visibility = if (viewState == ViewState.LOADING) View.VISIBLE else View.GONE
        errorViewLayout.visibility = if (viewState == ViewState.ERROR) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectComponent()
        super.onCreate(savedInstanceState)

        navigationDelegate.setContentLayout(R.layout.view_verify_msisdn)
        navigationDelegate.setupMenu(R.id.menu_sos)
        // bindViews comes after setContentLayout because its findViewById calls need that layout's
        // views in place.
        bindViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return navigationDelegate.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        navigationDelegate.onResume()
        // Formats are requested again on every resume, not only on first start.
        D2().loadFormats()
    }

    private fun animateView(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.shake_horizontal))
    }

    private fun bindViews() {
        applyBackground()

        msisdnField = findViewById(R.id.msisdn)
        primaryButton = findViewById(R.id.primary)
        countryCodeSpinner = findViewById(R.id.country_code_spinner)
        contentViewLayout = findViewById(R.id.contentView)
        loadingViewLayout = findViewById(R.id.loadingView)
        errorViewLayout = findViewById(R.id.errorView)
        errorRetryButton = findViewById(R.id.errorRetry)

        primaryButton.setOnClickListener {
            D2().submitMsisdn(buildMsisdn())
        }

        errorRetryButton.setOnClickListener {
            D2().loadFormats()
        }
    }

    /**
     * Linear search that returns the first match. With no match, or with an empty list before
     * populateCountryCodes, it falls back to 0, the first entry. For formats with codes NO and SE,
     * SE gives 1 and DK gives 0.
     */
    private fun findFormatIndex(isoCode: String): Int {
        for ((index, format) in countryCodeSpinnerAdapter.supportedFormats.withIndex()) {
            if (isoCode == format.language.countryCode) {
                return index
            }
        }
        return 0
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    private fun buildMsisdn(): String {
        val msisdnValue = msisdnField.text.toString()
        // selectedItem is null until populateCountryCodes has filled the spinner, and this cast
        // would then throw.
        val selectedItem = countryCodeSpinner.selectedItem as CountryResource
        val countryCode = selectedItem.countryCode
        // An empty field gives an empty string rather than a bare country code; otherwise code 47
        // and digits 12345678 give 4712345678.
        return if (msisdnValue.isEmpty()) "" else "$countryCode$msisdnValue"
    }

    private fun postAuthenticationIntent(): Intent? {
        // If the extra is absent, null is passed to intercept, and the returned intent may also be
        // null.
        val postAuthenticationIntent = intent.getParcelableExtra<Intent>("no.dravanor.loyaltyapp.post_authentication_intent")
        return postAuthenticationIntentInterceptor.intercept(postAuthenticationIntent)
    }

    private fun applyBackground() {
        var drawable: Drawable? = null
        try {
            drawable = ContextCompat.getDrawable(this, R.drawable.background)
            // Only bitmap drawables are rebuilt through BackgroundUtils with the given gravity
            // string; any other drawable is used as loaded.
            if (drawable is BitmapDrawable) {
                drawable = BackgroundUtils.createBackground(resources, drawable.bitmap, "bottom|fill_horizontal|clip_vertical")
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } finally {
            // Runs even after a missing resource, leaving the content view with a null background.
            findViewById<View>(R.id.contentView).background = drawable
        }
    }

    private fun finishAuthentication(resultCode: Int) {
        val postAuthenticationIntent = postAuthenticationIntent()
        if (postAuthenticationIntent != null) {
            startActivity(postAuthenticationIntent)
        } else if (isTaskRoot) {
            launcherNavigator.launch()
        }
        finishWithResult(resultCode)
    }

    override fun prefillMsisdn(msisdn: String, countryCode: String) {
        msisdnField.setText(msisdn)
        // The spinner index comes from the adapter's formats, so a call before
        // populateCountryCodes selects index 0.
        countryCodeSpinner.setSelection(findFormatIndex(countryCode))
    }

    override fun showInvalidMsisdn() {
        setViewState(ViewState.CONTENT)
        // The dialog is shown over the content layout, and focus returns to the field so the
        // number can be corrected.
        supportFragmentManager
            .beginTransaction()
            .add(InvalidMsisdnDialog(), "invalid_msisdn")
            .commit()
        msisdnField.requestFocus()
    }

    override fun showLoadError() {
        ToastUtils.show(this, R.string.msisdn_region_format_load_failure, Toast.LENGTH_LONG)
    }

    override fun showInput() {
        setViewState(ViewState.CONTENT)
        animateView(msisdnField)
        msisdnField.requestFocus()
    }

    override fun populateCountryCodes(supportedFormats: List<MsisdnPolicy>, defaultFormat: MsisdnPolicy) {
        // The adapter gets its data before it is attached, and the default format's index is
        // selected last.
        countryCodeSpinnerAdapter.setSupportedFormats(supportedFormats)
        countryCodeSpinnerAdapter.setDefaultFormat(defaultFormat)
        countryCodeSpinnerAdapter.notifyDataSetChanged()
        countryCodeSpinner.adapter = countryCodeSpinnerAdapter
        countryCodeSpinner.setSelection(countryCodeSpinnerAdapter.defaultFormatIndex())
    }

    override fun showServerError() {
        ToastUtils.show(this, R.string.error_msisdn_verify, Toast.LENGTH_LONG)
    }

    override fun showUnknownError() {
        ToastUtils.show(this, R.string.unexpected_error, Toast.LENGTH_LONG)
    }

    override fun proceedToNextStep() {
        // Without SMS verification, only a toast is shown and the activity stays open.
        if (config.hasSmsVerification()) {
            AuthNavigator.startNextStep(this)
        } else {
            ToastUtils.show(this, R.string.msisdn_auth_success_text, Toast.LENGTH_LONG)
        }
    }

    override fun cancel() {
        // Result code 2 is passed to setResult after any follow-up navigation has started.
        finishAuthentication(2)
    }

    override fun attachBaseContext(newBase: Context) {
        // ViewPump wraps the base context so that layout inflation in this activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
