// Stand-in for AdColony's AdColonyAdOptions: keeps the options the app sets (chained setters).
package com.adcolony.sdk;

public class AdColonyAdOptions {

    private boolean confirmationDialog;
    private boolean resultsDialog;

    /**
     * Stored only, unlike the SDK, which shows these dialogs.
     */
    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        this.confirmationDialog = enable;
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        this.resultsDialog = enable;
        return this;
    }
}
