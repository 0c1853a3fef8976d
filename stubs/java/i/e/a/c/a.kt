// Stand-in for an obfuscated MVP library: an activity that creates its presenter (A1), hands it
// out (D2), attaches itself as the view in onCreate and detaches in onDestroy.
package i.e.a.c

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class a<V, P : a.Presenter<V>> : AppCompatActivity() {

    interface Presenter<V> {
        fun attachView(view: V)
        fun detachView()
    }

    private var presenter: P? = null

    abstract fun A1(): P

    fun D2(): P = presenter!!

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = A1().also { it.attachView(this as V) }
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }
}
