/*
 * VerifyMsisdnPresenter checks the national digits against length, and the first format with
 * isDefault is preselected.
 */
package no.dravanor.loyaltyapp.components.identity.msisdn

/**
 * A country's phone number format: its ISO country, dialling prefix and national number length.
 */
data class MsisdnPolicy(val language: Language, val prefix: String, val length: Int, val isDefault: Boolean) {
    data class Language(val countryCode: String)
}
