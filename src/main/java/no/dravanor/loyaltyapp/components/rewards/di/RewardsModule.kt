/*
 * Turns the App's RewardsApi into the rewards backend service and keeps it, with one options menu
 * handler, for as long as the module lives.
 */
package no.dravanor.loyaltyapp.components.rewards.di

import core.loyalty.app.base.menu.options.RightOptionsMenuHandler
import io.reactivex.schedulers.Schedulers
import no.dravanor.loyaltyapp.components.rewards.RewardsApi
import no.dravanor.loyaltyapp.components.rewards.api.RewardsService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the rewards screen shares across the app: the App's RewardsApi and the backend service
 * built from it.
 */
class RewardsModule(val rewardsApi: RewardsApi) {

    /**
     * The service is created on first access and then reused. Every call it returns subscribes on
     * Schedulers.io, and response bodies are parsed with Gson.
     */
    val rewardsService: RewardsService by lazy {
        Retrofit.Builder()
            .baseUrl(rewardsApi.apiBaseUrl())
            .client(rewardsApi.okHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(RewardsService::class.java)
    }

    val rightOptionsMenuHandler = RightOptionsMenuHandler()
}
