// Stand-in for an obfuscated logging library: a(message, args) formats and writes to the log.
package t.a

import android.util.Log

object a {
    @JvmStatic
    fun a(message: String, vararg args: Any?) {
        Log.i("app", if (args.isEmpty()) message else String.format(message, *args))
    }
}
