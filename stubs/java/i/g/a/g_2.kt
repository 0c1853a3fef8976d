// Stand-in for an obfuscated bottom-sheet library: a sheet over one view, shown while the view is
// visible. n() hides it, s() says whether it shows, C() returns it to the state it was built with.
package i.g.a

import android.view.View
import android.view.animation.Interpolator

class g_2 internal constructor(
    private val view: View,
    private val initialState: d,
    val gravity: Int,
    val cancelable: Boolean,
    val interpolator: Interpolator?
) {
    enum class d { HIDDEN, SHOWN }

    init {
        C()
    }

    fun n() {
        view.visibility = View.GONE
    }

    fun s(): Boolean = view.visibility == View.VISIBLE

    fun C() {
        view.visibility = if (initialState == d.HIDDEN) View.GONE else View.VISIBLE
    }
}
