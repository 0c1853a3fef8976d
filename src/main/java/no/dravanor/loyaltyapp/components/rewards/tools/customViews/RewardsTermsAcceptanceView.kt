/*
 * Lays out the terms text and its two buttons in a vertical column built entirely in code, with no
 * inflated layout.
 */
package no.dravanor.loyaltyapp.components.rewards.tools.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import no.dravanor.loyaltyapp.components.rewards.R

/**
 * The rewards terms with Accept and Decline, over the content.
 */
class RewardsTermsAcceptanceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val accept = Button(context).apply { setText(R.string.rewards_accept) }
    private val decline = Button(context).apply { setText(R.string.rewards_decline) }

    init {
        orientation = VERTICAL
        // The opaque white background keeps the content beneath from showing through wherever this
        // view covers it.
        setBackgroundColor(Color.WHITE)
        addView(TextView(context).apply { setText(R.string.rewards_terms_text) })
        addView(accept)
        addView(decline)
    }

    /**
     * Both handlers are set together, and calling this again replaces both.
     */
    fun setListeners(onAccept: () -> Unit, onDecline: () -> Unit) {
        accept.setOnClickListener { onAccept() }
        decline.setOnClickListener { onDecline() }
    }
}
