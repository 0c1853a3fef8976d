/*
 * Details screen; every field but the type may arrive as null.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import java.util.Date

interface NotificationDetailsView {
    fun showTitle(title: String?)
    fun showDescription(description: String?)
    fun showDate(time: Date?)
    fun showType(type: String)
    fun showLink(linkUrl: String?)
}
