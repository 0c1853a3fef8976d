/*
 * User response with optional consents; each consent value may be of any type or null.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro

class UserRRO(val consents: ConsentsRRO?) {
    class ConsentsRRO(val consents: HashMap<String, Any?>?)
}
