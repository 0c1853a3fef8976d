// Stand-in for the maker's core MVP library: a presenter holding its view while attached.
package core.android.common.base.mvp

open class BasePresenter<V> {
    private var view: V? = null

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
    }

    fun attachedView(): V? = view

    fun isViewAttached(): Boolean = view != null
}
