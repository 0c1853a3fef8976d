/*
 * Event object that carries one MagicLinkAction to whoever receives it.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink

class ContinueEvent(val action: MagicLinkAction)
