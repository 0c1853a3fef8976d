/*
 * Closed set of magic link actions; Continue is the only one.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink

sealed class MagicLinkAction {
    object Continue : MagicLinkAction()
}
