/*
 * Drives a RewardsView from the rewards backend: each action calls the service, moves the reply to
 * the main thread and turns it into a view state. Results reach only the view attached at that
 * moment, and detach drops the view and disposes every pending call. The tab index is plain state
 * that the screen reads back.
 */
package no.dravanor.loyaltyapp.components.rewards.ui

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import no.dravanor.loyaltyapp.components.rewards.RewardsViewState
import no.dravanor.loyaltyapp.components.rewards.api.RewardsService
import no.dravanor.loyaltyapp.components.rewards.api.rro.RewardsStateRRO

/**
 * Loads the member's rewards state: the terms to accept, or the achievements.
 */
class RewardsPresenter(private val rewardsService: RewardsService) {
    private val disposables = CompositeDisposable()
    private var view: RewardsView? = null

    /** The bottom tab last selected: home 0, rewards 1, history 2. */
    var selectedTab = 0
        private set

    fun attachView(view: RewardsView) {
        this.view = view
    }

    fun detach() {
        view = null
        // clear, unlike dispose, leaves the container usable, so the presenter can attach and load
        // again after detach.
        disposables.clear()
    }

    /**
     * The initial load shows LOADING; a later one shows the refreshing indicator instead.
     */
    fun loadData(initial: Boolean) {
        if (initial) view?.setViewState(RewardsViewState.LOADING) else view?.setRefreshing(true)
        // doFinally also runs when the call is disposed, so a refresh never leaves its indicator
        // on while the view is still attached.
        disposables += rewardsService.rewards()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { if (!initial) view?.setRefreshing(false) }
            .subscribe(::show, ::showError)
    }

    fun retry() = loadData(true)

    fun refresh() = loadData(false)

    fun refreshWithDelay(delayMillis: Long) {
        // The timer counts on the main thread and is held with the other calls, so detach cancels
        // a refresh that is still waiting. For example, 500 runs refresh half a second later.
        disposables += Completable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { refresh() }
    }

    fun onTermsAccepted() {
        disposables += rewardsService.acceptTerms()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show, ::showError)
    }

    fun onTermsDeclined() {
        disposables += rewardsService.declineTerms()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.restartApp() }, ::showError)
    }

    fun onOptOutClicked() {
        disposables += rewardsService.optOut()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                view?.hideRewardsInfo()
                // hideRewardsInfo runs first, so the info row is gone even when the reply sends
                // the screen to terms acceptance.
                show(state)
            }, ::showError)
    }

    fun onHomeTabSelected() {
        selectedTab = 0
    }

    fun onRewardsTabSelected() {
        selectedTab = 1
    }

    fun onHistoryTabSelected() {
        selectedTab = 2
    }

    /** Back to the home tab, as the screen's sheet resets. */
    fun collapse() {
        selectedTab = 0
    }

    private fun show(state: RewardsStateRRO) {
        // Unaccepted terms win: any achievements in that reply are left unshown.
        if (state.termsAccepted) {
            view?.showRewards(state.achievementsByRule, state.achievementsInfo)
            view?.setViewState(RewardsViewState.CONTENT)
        } else {
            view?.setViewState(RewardsViewState.TERMS_ACCEPTANCE)
        }
    }

    private fun showError(throwable: Throwable) {
        view?.setViewState(RewardsViewState.ERROR)
    }
}
