/*
 * Declares the rewards backend calls for Retrofit: fetching the member's state, accepting or
 * declining the terms, and opting out.
 */
package no.dravanor.loyaltyapp.components.rewards.api

import io.reactivex.Completable
import io.reactivex.Single
import no.dravanor.loyaltyapp.components.rewards.api.rro.RewardsStateRRO
import retrofit2.http.GET
import retrofit2.http.POST

interface RewardsService {
    @GET("rewards")
    fun rewards(): Single<RewardsStateRRO>

    @POST("rewards/terms/accept")
    fun acceptTerms(): Single<RewardsStateRRO>

    /**
     * Declining returns no state, so the caller decides what happens next.
     */
    @POST("rewards/terms/decline")
    fun declineTerms(): Completable

    @POST("rewards/opt-out")
    fun optOut(): Single<RewardsStateRRO>
}
