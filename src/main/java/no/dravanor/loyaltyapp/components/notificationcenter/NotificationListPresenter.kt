/*
 * Presenter that loads notifications one page at a time and appends each page to the view, showing
 * a loading indicator around each request. Paging stops after a page reports itself as the last
 * one. The first page also gives the view the creation time of its first message.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.util.Log
import core.android.common.base.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationsCollectionModel

class NotificationListPresenter(private val notificationCenterRepository: NotificationsRepository) : BasePresenter<NotificationListView>(), NotificationListActions {
    private val disposables = CompositeDisposable()

    /**
     * Number of the most recently requested page; it is 0 before any request.
     */
    private var page: Int = 0
    private var lastPage = false

    /**
     * Disposing pending requests stops their results from reaching the view after it detaches.
     */
    override fun detachView() {
        disposables.clear()
        super.detachView()
    }

    /**
     * Two calls made before the first result arrives request consecutive pages, such as page 1 and
     * page 2.
     */
    override fun loadNextPage() {
        if (lastPage) {
            return
        }

        attachedView()?.showLoading()

        // Pre-increment makes the first request page 1. The counter advances before the result; a
        // failed request steps it back, so the next call asks for the same page again.
        disposables.add(
            notificationCenterRepository.getNotifications(++page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { notificationPage ->
                        onPageLoaded(notificationPage)
                    },
                    { error ->
                        onPageFailed(error)
                    }
                )
        )
    }

    private fun onPageLoaded(model: NotificationsCollectionModel) {
        if (isViewAttached()) {
            model.messages?.let {
                attachedView()?.addNotifications(it)
            }
        }

        // Only page 1 saves a time, taken from its first message and passed in milliseconds.
        if (page == 1) {
            model.messages
                ?.takeIf { it.isNotEmpty() }
                ?.first()
                ?.createdAt
                ?.let { latestNotification ->
                    attachedView()?.saveLatestNotificationTime(latestNotification.time)
                }
        }

        // Updated even when the view has detached, so once this is true, loadNextPage stops making
        // requests.
        lastPage = model.paginationInfo.isLastPage

        attachedView()?.hideLoading()
    }

    private fun onPageFailed(e: Throwable) {
        Log.d(this::class.simpleName, "An error occurs when fetching notifications.")
        // With page at 3 after a failed request for page 3, this brings it back to 2, so the next
        // call asks for page 3 again.
        page--
        attachedView()?.hideLoading()
    }
}
