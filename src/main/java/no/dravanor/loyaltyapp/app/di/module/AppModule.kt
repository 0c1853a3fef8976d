/*
 * Holds the App; App.appModule creates a new one on every call.
 */
package no.dravanor.loyaltyapp.app.di.module

import no.dravanor.loyaltyapp.app.App

class AppModule(val application: App)
