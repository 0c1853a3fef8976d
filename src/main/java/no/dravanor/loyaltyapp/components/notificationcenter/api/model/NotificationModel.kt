/*
 * Serializable, so a whole notification can travel as an Intent extra; every field may be null.
 */
package no.dravanor.loyaltyapp.components.notificationcenter.api.model

import java.io.Serializable
import java.util.Date

class NotificationModel(
    val title: String?,
    val description: String?,
    val createdAt: Date?,
    val link: String?,
    val type: String?
) : Serializable
