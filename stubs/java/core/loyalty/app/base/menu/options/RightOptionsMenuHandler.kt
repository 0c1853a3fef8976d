// Stand-in for the host app's options menu (outside this project): it adds no items of its own and
// handles none, so the screen's other handlers get every item.
package core.loyalty.app.base.menu.options

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

class RightOptionsMenuHandler {

    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater): Boolean = true

    fun onOptionsItemSelected(item: MenuItem, activity: Activity): Boolean = false
}
