package no.dravanor.loyaltyapp.components.identity.msisdn

/**
 * A country code spinner item; countryCode is the dialling prefix, such as "+47".
 */
data class CountryResource(val countryCode: String)
