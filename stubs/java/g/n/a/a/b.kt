// Stand-in for an obfuscated interpolator: slow at both ends (smoothstep).
package g.n.a.a

import android.view.animation.Interpolator

class b : Interpolator {
    override fun getInterpolation(input: Float): Float = input * input * (3f - 2f * input)
}
