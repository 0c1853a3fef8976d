/*
 * Assembles the GameWebActivity's dependencies: Builder collects an AppModule and an
 * ActivityModule, build checks both, and inject copies the ActivityModule's Analytics into the
 * activity.
 */
package no.dravanor.loyaltyapp.app.di.component

import no.dravanor.loyaltyapp.app.GameWebActivity
import no.dravanor.loyaltyapp.app.di.module.ActivityModule
import no.dravanor.loyaltyapp.app.di.module.AppModule

/**
 * Hand-written in the style of a Dagger component: the builder needs both modules, inject sets
 * the activity's @Inject fields.
 */
class Injector private constructor(private val activityModule: ActivityModule) {

    /**
     * Each call gets a fresh Analytics from ActivityModule, so injecting twice replaces the
     * earlier queue.
     */
    fun inject(activity: GameWebActivity) {
        activity.analytics = activityModule.analytics()
    }

    class Builder {
        private var appModule: AppModule? = null
        private var activityModule: ActivityModule? = null

        fun appModule(appModule: AppModule) = apply { this.appModule = appModule }

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        fun build(): Injector {
            // Throws IllegalStateException with the given message when a module was not set;
            // appModule is checked first.
            checkNotNull(appModule) { "AppModule must be set" }
            return Injector(checkNotNull(activityModule) { "ActivityModule must be set" })
        }
    }

    companion object {
        fun builder() = Builder()
    }
}
