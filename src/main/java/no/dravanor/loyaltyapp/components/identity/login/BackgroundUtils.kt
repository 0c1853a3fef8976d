/*
 * Turns a bitmap into a background drawable whose placement is given as text.
 */
package no.dravanor.loyaltyapp.components.identity.login

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity

object BackgroundUtils {
    /**
     * Names as in a layout's gravity attribute, mapped to their Gravity flags; only these names
     * are accepted.
     */
    private val gravities = mapOf(
        "top" to Gravity.TOP, "bottom" to Gravity.BOTTOM, "left" to Gravity.LEFT, "right" to Gravity.RIGHT,
        "center" to Gravity.CENTER, "center_vertical" to Gravity.CENTER_VERTICAL,
        "center_horizontal" to Gravity.CENTER_HORIZONTAL, "fill" to Gravity.FILL,
        "fill_vertical" to Gravity.FILL_VERTICAL, "fill_horizontal" to Gravity.FILL_HORIZONTAL,
        "clip_vertical" to Gravity.CLIP_VERTICAL, "clip_horizontal" to Gravity.CLIP_HORIZONTAL
    )

    /**
     * A bitmap drawable placed by gravity names joined with "|", as in a layout's gravity
     * attribute.
     */
    fun createBackground(resources: Resources, bitmap: Bitmap, gravity: String): BitmapDrawable =
        BitmapDrawable(resources, bitmap).apply {
            // Each name's flag is ORed into the result, so "center_horizontal|bottom" gives
            // CENTER_HORIZONTAL or BOTTOM. Names are matched exactly, so a space around "|" or an
            // unknown name makes getValue throw NoSuchElementException.
            this.gravity = gravity.split('|').fold(0) { flags, name -> flags or gravities.getValue(name) }
        }
}
