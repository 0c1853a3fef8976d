/*
 * Member-less interface; the rewards builder receives an empty object of it from App.
 */
package no.dravanor.loyaltyapp.components.identity.session

interface SessionProvider
