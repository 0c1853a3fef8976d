/*
 * Builds the notification center's repository from the App's NotificationCenterConfig.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.di

import android.app.Application
import io.reactivex.schedulers.Schedulers
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.components.notificationcenter.NotificationCenterConfig
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NotificationModule private constructor(val config: NotificationCenterConfig) {

    /**
     * Created on first use and kept. Requests subscribe on the io scheduler, and Retrofit throws
     * when building if the base address's path does not end in a slash.
     */
    val notificationsRepository: NotificationsRepository by lazy {
        NotificationsRepository(
            Retrofit.Builder()
                .baseUrl(config.apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(NotificationsRepository.Api::class.java)
        )
    }

    companion object {
        /**
         * Throws ClassCastException unless the Application is App; the config it reads is built
         * lazily there from apiBaseUrl.
         */
        fun create(application: Application) = NotificationModule((application as App).notificationCenterConfig)
    }
}
