// Stand-in for the maker's core UI library: sets an activity's content and answers its Up item.
package org.common.android.core.base.ui.navigation

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

open class NavigationDelegate(protected val activity: AppCompatActivity) {

    /** The menu item the screen asked for, or 0. */
    private var menuItemId: Int = 0

    fun setContentLayout(layoutId: Int) {
        activity.setContentView(layoutId)
    }

    fun setupMenu(itemId: Int) {
        menuItemId = itemId
    }

    /** Up goes back; any other item is left to the caller. */
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) {
            return false
        }
        activity.onBackPressed()
        return true
    }

    fun onResume() {
        activity.invalidateOptionsMenu()
    }
}
