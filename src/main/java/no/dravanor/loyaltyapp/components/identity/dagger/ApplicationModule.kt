/*
 * Builds the identity screens' shared services from the App's IdentityComponent;
 * DaggerLoginComponent reads them to fill the screens' fields.
 */
package no.dravanor.loyaltyapp.components.identity.dagger

import android.app.Application
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.components.identity.IdentityComponent
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi
import org.common.android.core.base.ui.ErrorMessageFactory
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers

/**
 * What the identity screens share across the app: the App's identity config, the backend API,
 * the app-wide event bus and the error texts.
 */
class ApplicationModule private constructor(val config: IdentityComponent) {

    /**
     * Built once on first use. Calls subscribe on the io scheduler, so callers switch to the main
     * thread themselves; Retrofit rejects a base address whose path does not end in a slash.
     */
    val identityApi: IdentityApi by lazy {
        Retrofit.Builder()
            .baseUrl(config.apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(IdentityApi::class.java)
    }

    /**
     * The process-wide default bus, so posts reach subscribers registered through any other
     * getDefault user.
     */
    val eventBus: EventBus = EventBus.getDefault()

    val errorMessageFactory = ErrorMessageFactory()

    companion object {
        // Throws ClassCastException unless the Application is App.
        fun create(application: Application) = ApplicationModule((application as App).identityComponent)
    }
}
