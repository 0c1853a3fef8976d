// Stand-in for the maker's core UI library: shows toasts, ignoring a context that is gone.
package org.common.android.core.base.ui

import android.content.Context
import android.widget.Toast

object ToastUtils {

    @JvmStatic
    fun show(context: Context?, resId: Int, duration: Int) {
        context?.let { showText(it, it.getString(resId), duration) }
    }

    @JvmStatic
    fun showText(context: Context?, text: String, duration: Int) {
        context?.let { Toast.makeText(it, text, duration).show() }
    }
}
