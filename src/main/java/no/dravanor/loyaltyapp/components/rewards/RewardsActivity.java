/*
 * Hosts the rewards screen: it builds its dependency graph, registers itself with the presenter as
 * the view, and turns presenter calls into visibility changes, tab switches and navigation.
 * Creation runs in a fixed order: injection, bootstrap, presenter attach, layout setup through the
 * navigation delegate, pager adapter creation, and then view wiring. Clicks on the banner, info,
 * terms, error and bottom navigation views either go to the presenter or switch the three-page
 * pager. Views are looked up through a shared id-to-view cache. The sheetBehavior object built
 * during view wiring is used again on back presses, tab changes and resets.
 */
package no.dravanor.loyaltyapp.components.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.loyalty.app.base.menu.options.RightOptionsMenuHandler;
import core.loyalty.app.base.ui.common.MessageHelper;
import core.loyalty.app.base.ui.common.navigation.NavigationDelegate;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import kotlin.Unit;
import no.dravanor.loyaltyapp.components.rewards.api.rro.AchievementByTypeRRO;
import no.dravanor.loyaltyapp.components.rewards.api.rro.RewardAchievementInfoRRO;
import no.dravanor.loyaltyapp.components.rewards.di.RewardsModuleProvider;
import no.dravanor.loyaltyapp.components.rewards.di.component.DaggerRewardsComponent;
import no.dravanor.loyaltyapp.components.rewards.di.module.RewardsActivityModule;
import no.dravanor.loyaltyapp.components.rewards.tools.ActivityHelper;
import no.dravanor.loyaltyapp.components.rewards.tools.DisabledSwipeViewPager;
import no.dravanor.loyaltyapp.components.rewards.tools.customViews.RewardsInfoView;
import no.dravanor.loyaltyapp.components.rewards.tools.customViews.RewardsTermsAcceptanceView;
import no.dravanor.loyaltyapp.components.rewards.tools.setup.RewardsBootstrap;
import no.dravanor.loyaltyapp.components.rewards.ui.RewardsAppListener;
import no.dravanor.loyaltyapp.components.rewards.ui.RewardsInfoListener;
import no.dravanor.loyaltyapp.components.rewards.ui.RewardsPagerAdapter;
import no.dravanor.loyaltyapp.components.rewards.ui.RewardsPresenter;
import no.dravanor.loyaltyapp.components.rewards.ui.RewardsSheetListener;
import no.dravanor.loyaltyapp.components.rewards.ui.RewardsTermsListener;
import no.dravanor.loyaltyapp.components.rewards.ui.RewardsView;
import no.dravanor.loyaltyapp.components.rewards.ui.achievements.AchievementsAdapter;

/**
 * Main activity for the rewards component.
 */
public final class RewardsActivity extends AppCompatActivity implements RewardsView,
                                                        RewardsInfoListener.Callback,
                                                        RewardsTermsListener.Callback,
                                                        RewardsAppListener.Callback,
                                                        RewardsSheetListener.Callback {

    public RewardsComponent component;
    public RewardsPresenter presenter;
    public RewardsPagerAdapter adapter;
    /**
     * Stays null until setupViews builds it, which is why every use checks for null first.
     */
    private i.g.a.g_2 sheetBehavior;
    /**
     * True only until the first onResume, so the first load passes true and later resumes pass
     * false.
     */
    private boolean initialLoad = true;
    public RightOptionsMenuHandler rightOptionsMenuHandler;
    public NavigationDelegate navigationDelegate;
    /**
     * Filled lazily by findCachedView, and only views that were actually found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Must run after the content layout is set and the pager adapter is created, since it looks up
     * views and reads getAdapter().
     */
    private void setupViews() {
        // The banner swallows clicks without acting on them.
        findCachedView(RewardsViewIds.BANNER).setOnClickListener(view -> {});
        ((RewardsInfoView) findCachedView(RewardsViewIds.REWARDS_INFO))
                .setOptOutListener(() -> {
                    // The listener has a Kotlin function type, so the Java lambda must return
                    // Unit.INSTANCE after forwarding the click.
                    optOutClicked();
                    return Unit.INSTANCE;
                });

        ((RewardsTermsAcceptanceView) findCachedView(RewardsViewIds.TERMS_ACCEPTANCE)).setListeners(
                () -> {
                    acceptTermsClicked();
                    return Unit.INSTANCE;
                },
                () -> {
                    declineTermsClicked();
                    return Unit.INSTANCE;
                }
        );

        // A tap on the error view reloads with true, the same flag the first resume passes.
        findCachedView(RewardsViewIds.ERROR_VIEW).setOnClickListener(view -> {
            presenter.loadData(true);
        });

        ((DisabledSwipeViewPager) findCachedView(RewardsViewIds.VIEW_PAGER)).setAdapter(getAdapter());
        ((DisabledSwipeViewPager) findCachedView(RewardsViewIds.VIEW_PAGER)).setOffscreenPageLimit(2);
        ((BottomNavigationView) findCachedView(RewardsViewIds.BOTTOM_NAV)).setOnNavigationItemSelectedListener(item -> {
            // Whichever tab is picked, n() is called on the sheet behavior first, once that
            // behavior exists.
            if (sheetBehavior != null) {
                sheetBehavior.n();
            }
            // Tab ids map to pager pages 0, 1 and 2, so picking HISTORY_TAB shows page 2. Only the
            // home tab also notifies the presenter here, and any other id throws.
            if (item.getItemId() == RewardsViewIds.HOME_TAB) {
                ((DisabledSwipeViewPager) findCachedView(RewardsViewIds.VIEW_PAGER)).setCurrentItem(0);
                presenter.onHomeTabSelected();
            } else if (item.getItemId() == RewardsViewIds.REWARDS_TAB) {
                ((DisabledSwipeViewPager) findCachedView(RewardsViewIds.VIEW_PAGER)).setCurrentItem(1);
            } else if (item.getItemId() == RewardsViewIds.HISTORY_TAB) {
                ((DisabledSwipeViewPager) findCachedView(RewardsViewIds.VIEW_PAGER)).setCurrentItem(2);
            } else throw new IllegalStateException("Item with id: " + item.getItemId() + " not handled properly");
            // Returning true lets the navigation view mark the tapped item as selected.
            return true;
        });

        // The builder receives the HIDDEN state constant, bottom gravity, false and a
        // fast-out-slow-in interpolator, and a() produces the object kept in sheetBehavior.
        i.g.a.h_2 behaviorBuilder = new i.g.a.h_2(findCachedView(RewardsViewIds.BOTTOM_SHEET));
        behaviorBuilder.e(i.g.a.g_2.d.HIDDEN);
        behaviorBuilder.d(Gravity.BOTTOM);
        behaviorBuilder.b(false);
        behaviorBuilder.c(new FastOutSlowInInterpolator());
        sheetBehavior = behaviorBuilder.a();

        // The grid uses three columns, so seven achievements, for example, fill rows of 3, 3 and
        // 1.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        ((RecyclerView) findCachedView(RewardsViewIds.RECYCLER)).setLayoutManager(manager);
    }

    private void optOutClicked() {
        presenter.onOptOutClicked();
    }

    private void acceptTermsClicked() {
        presenter.onTermsAccepted();
    }

    private void declineTermsClicked() {
        presenter.onTermsDeclined();
    }

    /**
     * Nothing else in this class assigns presenter, navigationDelegate or rightOptionsMenuHandler,
     * so inject must fill them before they are used. The shared module is built from the
     * application, and the activity module from this activity.
     */
    private void initDependencies() {
        DaggerRewardsComponent.RewardsComponentBuilder builder = DaggerRewardsComponent.builder();
        builder.module(RewardsModuleProvider.INSTANCE.createModule(getApplication()));
        builder.activity(new RewardsActivityModule(this));
        setComponent(builder.build());
        getComponent().inject(this);
    }

    @Override
    public void onRetryRequested() {
        presenter.retry();
    }

    /**
     * Each call replaces the grid's adapter with a new one built from both lists.
     */
    @Override
    public void showRewards(
            @NonNull List<AchievementByTypeRRO> achievementsByRule,
            @NonNull List<RewardAchievementInfoRRO> achievementsInfo) {
        ((RecyclerView) findCachedView(RewardsViewIds.RECYCLER)).setAdapter(
                new AchievementsAdapter(achievementsByRule, achievementsInfo));
    }

    /**
     * Set the view state.
     *
     * @param state the new state.
     */
    @Override
    public void setViewState(@NonNull RewardsViewState state) {
        // Content stays visible beneath terms acceptance: TERMS_ACCEPTANCE shows content and terms
        // and hides loading and error, while LOADING shows only the loading view.
        findCachedView(RewardsViewIds.CONTENT)
                .setVisibility(state == RewardsViewState.CONTENT || state == RewardsViewState.TERMS_ACCEPTANCE ?
                        View.VISIBLE :
                        View.GONE);
        findCachedView(RewardsViewIds.TERMS_ACCEPTANCE).setVisibility(
                state == RewardsViewState.TERMS_ACCEPTANCE ? View.VISIBLE : View.GONE);
        findCachedView(RewardsViewIds.LOADING).setVisibility(state == RewardsViewState.LOADING ? View.VISIBLE : View.GONE);
        findCachedView(RewardsViewIds.ERROR_VIEW).setVisibility(state == RewardsViewState.ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openRules() {
        // Rules, terms and rewards info each show a message with their own title string and the
        // same second argument, 1.
        MessageHelper.show(this, RewardsStrings.RULES_TITLE, 1);
    }

    @Override
    public void openHelp() {
        ActivityHelper.INSTANCE.openHelp(this);
    }

    @Override
    public void openTerms() {
        MessageHelper.show(this, RewardsStrings.TERMS_TITLE, 1);
    }

    /**
     * Looks up a view by id and caches it once found.
     */
    @Nullable
    public View findCachedView(int viewId) {
        // A view that is not found is not cached, so a later call searches again. Once found, the
        // same instance comes back from the map.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if(view == null){
                return null;
            }
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void openRewardsInfo() {
        MessageHelper.show(this, RewardsStrings.REWARDS_INFO_TITLE, 1);
    }

    @Override
    protected void attachBaseContext(@NonNull Context newBase) {
        // Wrapping the base context makes view inflation for this activity pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Hide the rewards info.
     */
    @Override
    public void hideRewardsInfo() {
        findCachedView(RewardsViewIds.REWARDS_INFO).setVisibility(View.GONE);
    }

    @Override
    public void onRefreshRequested() {
        presenter.refresh();
    }

    public void hideBanner() {
        findCachedView(RewardsViewIds.BANNER).setVisibility(View.GONE);
    }

    public void refreshNow() {
        // A zero delay asks the presenter to refresh right away.
        getPresenter().refreshWithDelay(0L);
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the sheet behavior when s() is true, then closes the info view if it
        // is showing, and only otherwise leaves the screen.
        if (sheetBehavior != null && sheetBehavior.s()) {
            sheetBehavior.n();
            return;
        } else if (findCachedView(RewardsViewIds.REWARDS_INFO).getVisibility() == View.VISIBLE) {
            ((RewardsInfoView) findCachedView(RewardsViewIds.REWARDS_INFO)).close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @param savedInstanceState the saved instance.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that presenter is set before anything later in
        // this method uses it.
        initDependencies();
        super.onCreate(savedInstanceState);
        RewardsBootstrap.bootstrap(this);

        presenter.attachView(this);
        // The layout is set through the navigation delegate before setupViews looks up views in
        // it.
        getNavigationDelegate().setContentLayout(RewardsLayouts.ACTIVITY);
        getNavigationDelegate().setNavigationRoot(RewardsViewIds.NAV_ROOT);

        FragmentManager fragmentManager = getSupportFragmentManager();
        setAdapter(new RewardsPagerAdapter(fragmentManager));

        setupViews();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(RewardsStrings.SCREEN_TITLE);
        }
    }

    /**
     * @param menu the menu to create.
     * @return whether the menu handler created the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu creation is fully delegated, and its return value decides whether the menu is
        // shown.
        return getRightOptionsMenuHandler().onCreateOptionsMenu(menu, getMenuInflater());
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is destroyed, mirroring attachView in
        // onCreate.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handlers are tried in order and || stops at the first one that returns true, so the
        // options menu handler takes precedence over the navigation delegate.
        return getRightOptionsMenuHandler().onOptionsItemSelected(item, this) ||
                getNavigationDelegate().onOptionsItemSelected(item) ||
                super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadData(initialLoad);
        initialLoad = false;
    }

    public void showHistoryTab() {
        // setSelectedItemId also fires the navigation listener from setupViews, so this path
        // reaches the same sheet call and page switch as a tap, after first telling the presenter.
        presenter.onHistoryTabSelected();
        ((BottomNavigationView) findCachedView(RewardsViewIds.BOTTOM_NAV)).setSelectedItemId(RewardsViewIds.HISTORY_TAB);
        ((DisabledSwipeViewPager) findCachedView(RewardsViewIds.VIEW_PAGER)).setCurrentItem(2);
    }

    @Override
    public void showRewardsTab() {
        selectRewardsTab();
    }

    public void selectRewardsTab() {
        // Unlike a tap on the rewards tab, this path notifies the presenter before the tab
        // changes.
        getPresenter().onRewardsTabSelected();

        ((BottomNavigationView) findCachedView(RewardsViewIds.BOTTOM_NAV)).setSelectedItemId(RewardsViewIds.REWARDS_TAB);
        ((DisabledSwipeViewPager) findCachedView(RewardsViewIds.VIEW_PAGER)).setCurrentItem(1);
    }

    /**
     * Opens a new activity of the same class as the given one.
     *
     * @param activity the activity whose class to open.
     */
    public void openActivityOfType(AppCompatActivity activity) {
        // Only the class of the given activity is used, so a fresh instance is started. A null
        // argument is ignored.
        if (activity != null) {
            startActivity(new Intent(this, activity.getClass()));
        }
    }

    public RightOptionsMenuHandler getRightOptionsMenuHandler() {
        return rightOptionsMenuHandler;
    }

    public NavigationDelegate getNavigationDelegate() {
        return navigationDelegate;
    }

    public void setStatusBarTheme(boolean dark) {
        ActivityHelper.INSTANCE.setStatusBarTheme(this, dark);
    }

    @Override
    public void restartApp() {
        // Only the task root relaunches the app's launch intent, with SINGLE_TOP and
        // REORDER_TO_FRONT added. In every case, including a missing launch intent, this activity
        // finishes.
        if (isTaskRoot()) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(launchIntent);
            }
        }
        finish();
    }

    public void collapseAndReset() {
        // The presenter collapses first, then C() runs on the sheet behavior if setupViews has
        // already built it.
        presenter.collapse();
        if (sheetBehavior != null) {
            sheetBehavior.C();
        }
    }

    public RewardsPagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RewardsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public RewardsComponent getComponent() {
        return component;
    }

    public void setComponent(RewardsComponent component) {
        this.component = component;
    }

    public RewardsPresenter getPresenter() {
        return presenter;
    }

    public void openLicenses() {
        ActivityHelper.INSTANCE.openLicenses(this);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        ((RewardsInfoView) findCachedView(RewardsViewIds.REWARDS_INFO)).setRefreshing(refreshing);
    }

    public void showBanner() {
        findCachedView(RewardsViewIds.BANNER).setVisibility(View.VISIBLE);
    }
}
