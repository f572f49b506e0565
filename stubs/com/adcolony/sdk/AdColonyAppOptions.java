// Stand-in for AdColony's AdColonyAppOptions: keeps the options the app sets (chained setters).
package com.adcolony.sdk;

public class AdColonyAppOptions {

    private String userId;
    private boolean keepScreenOn;

    /**
     * Stored only; the SDK applies these, while nothing here reads them.
     */
    public AdColonyAppOptions setUserID(String userId) {
        this.userId = userId;
        return this;
    }

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }
}
