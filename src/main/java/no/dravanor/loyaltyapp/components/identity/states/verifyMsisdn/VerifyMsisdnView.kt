/*
 * Screen the VerifyMsisdnPresenter drives; request results arrive on the main thread, and
 * validation results arrive on the thread that called submitMsisdn.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnPolicy

interface VerifyMsisdnView {
    fun setViewState(viewState: ViewState)
    fun prefillMsisdn(msisdn: String, countryCode: String)
    fun showInvalidMsisdn()
    fun showLoadError()
    fun showInput()
    fun populateCountryCodes(supportedFormats: List<MsisdnPolicy>, defaultFormat: MsisdnPolicy)
    fun showServerError()
    fun showUnknownError()
    fun proceedToNextStep()
    fun cancel()
}
