/*
 * Builds its whole row in code, without inflating a layout: a text that takes the leftover width,
 * a progress bar that starts hidden, and an opt-out button.
 */
package no.dravanor.loyaltyapp.components.rewards.tools.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import no.dravanor.loyaltyapp.components.rewards.R

/**
 * The member's rewards info with an opt-out button and a refreshing indicator.
 */
class RewardsInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    private val optOut = Button(context).apply { setText(R.string.rewards_opt_out) }

    init {
        orientation = HORIZONTAL
        // Width 0 with weight 1 makes the text fill whatever the progress bar and button leave,
        // and -2 is WRAP_CONTENT for the height.
        addView(TextView(context).apply { setText(R.string.rewards_info_text) }, LayoutParams(0, -2, 1f))
        addView(progress)
        addView(optOut)
    }

    fun setOptOutListener(listener: () -> Unit) {
        // Only one listener is kept, so setting another replaces the first.
        optOut.setOnClickListener { listener() }
    }

    fun setRefreshing(refreshing: Boolean) {
        progress.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    fun close() {
        visibility = View.GONE
    }
}
