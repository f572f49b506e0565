/*
 * Tests DeshboardActivity for a signed-in user. It opens from the hub and shows the name and coins
 * first from MyPref, then from the user's Users record as that record changes. It also opens the
 * withdraw and invite screens, closes its loading dialog when the record is missing, and stops
 * updating once destroyed. After starting offline, it loads the record once the network is back.
 * putUser idles after writing, so listeners have seen the write before the next line runs.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.database.FirebaseDatabase;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.TestSupport;
import com.valravel.mywalletmoney.models.UserModel;
import com.valravel.mywalletmoney.utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class DeshboardActivityTest {

    private String uid;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        uid = TestSupport.signUp("dash@example.com");
    }

    /** Writes Users/<uid> as the app does. */
    static void putUser(String uid, String name, String myRefer, String referCode, int coins, String payinfo) {
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).setValue(
                new UserModel(uid, name, name + "@example.com", "9876543210", myRefer, referCode, coins, 0, "", payinfo));
        TestSupport.idle();
    }

    private static String nextStarted(android.app.Activity activity) {
        // Takes the next started intent off the queue, so each call sees one start, in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainHubButtonOpensDashboard() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_main_dashboard).performClick();
        assertEquals(DeshboardActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void showsStoredNameAndCoinsThenTheDatabaseRecord() {
        MyPref myPref = new MyPref(RuntimeEnvironment.getApplication());
        myPref.setPrefstring("name", "Stored");
        myPref.setPrefint("totalcoins", 700);
        DeshboardActivity activity = Robolectric.setupActivity(DeshboardActivity.class);
        // Shown from MyPref before any record exists.
        assertEquals("Stored", activity.tv_user_name_deshboard.getText().toString());
        assertEquals("700", activity.tv_total_coins_deshboard.getText().toString());

        // The screen keeps listening, so a later write replaces the stored values.
        putUser(uid, "Asha", "ABC1234", null, 4200, "No Payment Request");
        assertEquals("Asha", activity.tv_user_name_deshboard.getText().toString());
        assertEquals("4200", activity.tv_total_coins_deshboard.getText().toString());
    }

    @Test
    public void withdrawAndReferOpenTheirScreens() {
        DeshboardActivity activity = Robolectric.setupActivity(DeshboardActivity.class);
        activity.btn_withdraw_deshboard.performClick();
        // These two checks must stay in click order, because nextStarted consumes starts.
        assertEquals(WithdrawOptionActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.btn_refer_code).performClick();
        assertEquals(InviteActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void withNoRecordTheLoadingDialogCloses() {
        // A record exists, but not under this user's uid.
        putUser("other", "Other", "XYZ9999", null, 10, "");
        DeshboardActivity activity = Robolectric.setupActivity(DeshboardActivity.class);
        assertFalse(activity.loading_dialog.isShowing());
    }

    @Test
    public void aClosedDashboardStopsFollowingTheRecord() {
        ActivityController<DeshboardActivity> controller = Robolectric.buildActivity(DeshboardActivity.class).setup();
        controller.pause().stop().destroy();
        putUser(uid, "Asha", "ABC1234", null, 4200, "");
        // The destroyed screen's text stays at its empty starting value.
        assertEquals("", controller.get().tv_user_name_deshboard.getText().toString());
    }

    @Test
    public void startedOfflineItLoadsTheRecordOnceOnline() {
        putUser(uid, "Asha", "ABC1234", null, 4200, "");
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored later.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // A null active network makes both screens start offline.
        network.setActiveNetworkInfo(null);
        DeshboardActivity okTapped = Robolectric.setupActivity(DeshboardActivity.class);
        ActivityController<DeshboardActivity> resumed = Robolectric.buildActivity(DeshboardActivity.class).setup();
        network.setActiveNetworkInfo(online);
        // Tapping OK on the no-internet dialog tries the load again.
        okTapped.internet_no_dialog.findViewById(R.id.btn_ok_internet).performClick();
        // Coming back to the foreground tries the load again as well.
        resumed.pause().resume();
        // Delivers both reads.
        TestSupport.idle();
        assertEquals("Asha", okTapped.tv_user_name_deshboard.getText().toString());
        assertEquals("Asha", resumed.get().tv_user_name_deshboard.getText().toString());
    }
}
