/*
 * RecyclerView decoration that draws a list_separator drawable under every visible child, inset
 * from the left.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ListSeparatorDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val separator: Drawable = context.getDrawable(R.drawable.list_separator)!!

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Left inset of 24dp converted to pixels with the system display density, so at density
        // 2.0 it is 48px. The right edge stops at the parent's right padding.
        val left = (Resources.getSystem().displayMetrics.density * 24f).roundToInt()
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The separator starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + separator.intrinsicHeight
            separator.setBounds(left, top, right, bottom)
            separator.draw(c)
        }
    }
}
