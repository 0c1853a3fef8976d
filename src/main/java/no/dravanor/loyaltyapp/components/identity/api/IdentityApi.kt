/*
 * Retrofit endpoints for the identity flow, resolved against the base address; bodies are string
 * maps that Gson turns into JSON objects, and the POST calls report only completion or an error.
 */
package no.dravanor.loyaltyapp.components.identity.api

import io.reactivex.Completable
import io.reactivex.Single
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnPolicy
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IdentityApi {
    @GET("msisdn/formats")
    fun msisdnFormats(): Single<List<MsisdnPolicy>>

    @POST("msisdn")
    fun submitMsisdn(@Body body: Map<String, String>): Completable

    @POST("password-reset")
    fun requestPasswordReset(@Body body: Map<String, String>): Completable
}
