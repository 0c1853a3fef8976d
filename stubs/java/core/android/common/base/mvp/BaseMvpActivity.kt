// Stand-in for the maker's core MVP library: an activity that creates its presenter in onCreate,
// attaches itself as the view and detaches it in onDestroy.
package core.android.common.base.mvp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseMvpActivity : AppCompatActivity() {
    var presenter: BasePresenter<*>? = null
        private set

    abstract fun createPresenter(): BasePresenter<*>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter().also { (it as BasePresenter<Any>).attachView(this) }
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }
}
