/*
 * Holds static int codes for named symbols and a connectivity check that matches AppClass.isOnline
 * and writes to the same flag.
 */
package com.valravel.mywalletmoney.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valravel.mywalletmoney.money.AppClass;

public class AppUtils {



    /**
     * Codes run from 0 for BAR to 5 for WATERMELON. They are public and not final, so any caller
     * can reassign them.
     */
    public static int SEVEN = 1;
    public static int ORANGE = 2;
    public static int LEMON = 3;
    public static int TRIPLE = 4;
    public static int WATERMELON = 5;
    public static int BAR=0;

    public static String fb_test_id = "YOUR_FB_TEST_ID";

    /* ******** check connection **********       */
    public static boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            // Writing AppClass.is_online here keeps that flag current, whichever of the two checks
            // ran last.
            return AppClass.is_online = true;
        } else {

            return AppClass.is_online = false;
        }
    }




}
