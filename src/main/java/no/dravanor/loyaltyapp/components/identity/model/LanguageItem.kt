/*
 * Language row; the private icon id still takes part in equals and hashCode.
 */
package no.dravanor.loyaltyapp.components.identity.model

import androidx.annotation.DrawableRes

data class LanguageItem(val languageName: String, @DrawableRes private val iconRes: Int) {
    fun iconResId(): Int = iconRes
}
