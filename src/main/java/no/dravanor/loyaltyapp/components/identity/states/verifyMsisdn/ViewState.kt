/*
 * LOADING while a request runs; ERROR only when formats fail to load.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

enum class ViewState {
    CONTENT,
    LOADING,
    ERROR
}
