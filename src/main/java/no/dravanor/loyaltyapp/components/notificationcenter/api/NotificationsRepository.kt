/*
 * Wraps the Retrofit notifications endpoint; the page number goes into the page query parameter,
 * and omitting it asks for the first page.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api

import io.reactivex.Single
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationsCollectionModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Pages of notifications, newest first; page 1 is the first.
 */
class NotificationsRepository(private val api: Api) {

    interface Api {
        @GET("notifications")
        fun notifications(@Query("page") page: Int): Single<NotificationsCollectionModel>
    }

    fun getNotifications(page: Int = 1): Single<NotificationsCollectionModel> = api.notifications(page)
}
