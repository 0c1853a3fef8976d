/*
 * Hides the soft keyboard for the given activity.
 */
package no.dravanor.loyaltyapp.components.identity

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to the decor view when nothing has focus, so there is still a window token to
        // pass.
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
