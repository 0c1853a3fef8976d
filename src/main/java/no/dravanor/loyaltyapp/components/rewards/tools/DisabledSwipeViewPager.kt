/*
 * Subclasses the androidx ViewPager and overrides only its two touch entry points.
 */
package no.dravanor.loyaltyapp.components.rewards.tools

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that changes pages only from code, never on a swipe.
 */
class DisabledSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Returning false from both methods passes touches on to children and stops any drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
