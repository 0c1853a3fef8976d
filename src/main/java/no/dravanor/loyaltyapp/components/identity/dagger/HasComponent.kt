/*
 * Exposes a component of type C through loginComponent.
 */
package no.dravanor.loyaltyapp.components.identity.dagger

interface HasComponent<C> {
    fun loginComponent(): C
}
