// Stand-in for an obfuscated bottom-sheet library: the builder of g_2 (state, gravity,
// cancelable, interpolator).
package i.g.a

import android.view.Gravity
import android.view.View
import android.view.animation.Interpolator

class h_2(private val view: View) {
    private var state = g_2.d.HIDDEN
    private var gravity = Gravity.BOTTOM
    private var cancelable = true
    private var interpolator: Interpolator? = null

    fun e(state: g_2.d) { this.state = state }

    fun d(gravity: Int) { this.gravity = gravity }

    fun b(cancelable: Boolean) { this.cancelable = cancelable }

    fun c(interpolator: Interpolator) { this.interpolator = interpolator }

    fun a(): g_2 = g_2(view, state, gravity, cancelable, interpolator)
}
