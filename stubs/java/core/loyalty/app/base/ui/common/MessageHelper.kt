// Stand-in for the host app's common UI: shows a string resource as a toast of the given length.
package core.loyalty.app.base.ui.common

import android.content.Context
import android.widget.Toast

object MessageHelper {

    @JvmStatic
    fun show(context: Context, resId: Int, duration: Int) {
        Toast.makeText(context, resId, duration).show()
    }
}
