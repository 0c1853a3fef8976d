// Stand-in for the host app's navigation: the core delegate plus the screen's navigation root.
package core.loyalty.app.base.ui.common.navigation

import androidx.appcompat.app.AppCompatActivity

class NavigationDelegate(activity: AppCompatActivity) :
    org.common.android.core.base.ui.navigation.NavigationDelegate(activity) {

    /** The view that navigation changes happen under, or 0. */
    private var navigationRootId: Int = 0

    fun setNavigationRoot(viewId: Int) {
        navigationRootId = viewId
    }
}
