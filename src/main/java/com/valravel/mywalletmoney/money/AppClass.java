/*
 * Application subclass that sets up the Audience Network ad SDK at process start and offers a
 * static connectivity check. onCreate initializes the SDK, registers a test device and sets the
 * integration-error mode. isOnline asks the system for the active network and stores the answer in
 * the shared static is_online flag, which AppUtils.isOnline also writes.
 */
package com.valravel.mywalletmoney.money;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class AppClass extends Application {
    private static Context context;

    public static  String startapp;
    /**
     * Last result of either isOnline check; false until one of them has run.
     */
    public static boolean is_online;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs in every process of the app, and the SDK can run in its own
        // process, so initialization is skipped there.
        if (!AudienceNetworkAds.isInAdsProcess(this)) {
            AudienceNetworkAds.initialize(this);
        }

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // The callback mode set last is the one in effect.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

    }



    /* ******** check connection **********       */
    public static boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, so the null test must come before the other
        // checks.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            // The assignment both records the result in the shared flag and returns it.
            return is_online = true;
        } else {

            return is_online = false;
        }
    }
}
