package no.dravanor.loyaltyapp.components.rewards;

/**
 * Defines navigation specific to the Rewards app.
 */
public interface RewardsNavigation {

    /**
     * Restart the app.
     */
    void restartApp();

    /**
     * Show a dialog.
     *
     * @param type the type of dialog to show.
     */
    void showDialog(RewardsDialog type);

    /**
     * Open the rules page.
     */
    void openRulesPage();

    /**
     * Open the help page.
     */
    void openHelpPage();


    /**
     * Open the rewards screen.
     */
    void openRewardsPage();


    /**
     * Show loading.
     */
    void showLoading();
}
