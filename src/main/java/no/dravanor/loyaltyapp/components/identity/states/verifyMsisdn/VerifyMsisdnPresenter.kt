/*
 * Drives the phone number screen: loadFormats fetches the country formats and fills the view, and
 * submitMsisdn checks a number against them before posting it. Each request's subscription goes
 * into one CompositeDisposable, which detachView clears so that late results are not delivered.
 * formats and submitted persist across detach, so a reattached view can reload and get the last
 * number prefilled.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

import i.e.a.c.a
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnPolicy
import retrofit2.HttpException

/**
 * Loads the supported phone number formats and sends a number that fits its country's format.
 */
class VerifyMsisdnPresenter(private val identityApi: IdentityApi) : a.Presenter<VerifyMsisdnView> {
    private val disposables = CompositeDisposable()
    private var view: VerifyMsisdnView? = null
    private var formats: List<MsisdnPolicy> = emptyList()

    /** The national number and ISO country submitted last, prefilled again after a reload. */
    private var submitted: Pair<String, String>? = null

    override fun attachView(view: VerifyMsisdnView) {
        this.view = view
    }

    override fun detachView() {
        view = null
        // clear, unlike dispose, lets the same presenter add new requests after a later
        // attachView.
        disposables.clear()
    }

    fun loadFormats() {
        view?.setViewState(ViewState.LOADING)
        disposables += identityApi.msisdnFormats()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                formats = loaded
                // The first format with isDefault wins, else the first loaded one; formats is
                // stored beforehand, so submitMsisdn validates against the same list.
                view?.populateCountryCodes(loaded, loaded.firstOrNull { it.isDefault } ?: loaded.first())
                view?.setViewState(ViewState.CONTENT)
                // Only set once submitMsisdn has accepted a number.
                submitted?.let { (number, country) -> view?.prefillMsisdn(number, country) }
            }, {
                view?.setViewState(ViewState.ERROR)
                view?.showLoadError()
            })
    }

    /**
     * The msisdn is the dialling prefix followed by the national number, as in "+4741234567".
     */
    fun submitMsisdn(msisdn: String) {
        if (msisdn.isEmpty()) {
            view?.showInput()
            return
        }
        // Picks the longest matching prefix, so with "+1" and "+1242" loaded, "+12425551234"
        // matches "+1242".
        val policy = formats.filter { msisdn.startsWith(it.prefix) }.maxByOrNull { it.prefix.length }
        val number = policy?.let { msisdn.removePrefix(it.prefix) }
        // number is non-null here because policy is. With prefix "+47" and length 8, "+4741234567"
        // leaves "41234567", which passes; "+474123456" leaves seven digits and is rejected.
        if (policy == null || number!!.length != policy.length || !number.all { it.isDigit() }) {
            view?.showInvalidMsisdn()
            return
        }
        // Stored before the request, so the number is prefilled on the next load even if this post
        // fails.
        submitted = number to policy.language.countryCode
        view?.setViewState(ViewState.LOADING)
        disposables += identityApi.submitMsisdn(mapOf("msisdn" to msisdn))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.setViewState(ViewState.CONTENT)
                view?.proceedToNextStep()
            }, { throwable ->
                if (throwable is HttpException) view?.showServerError() else view?.showUnknownError()
                // The state returns to CONTENT after the error message, so the input is usable
                // again.
                view?.setViewState(ViewState.CONTENT)
            })
    }
}
