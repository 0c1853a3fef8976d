// Stand-in for an obfuscated context-wrapping library: c.a wraps an activity's base context.
package k.b.a.a

import android.content.Context
import android.content.ContextWrapper

class g_2 {
    object c {
        @JvmStatic
        fun a(context: Context): Context = ContextWrapper(context)
    }
}
