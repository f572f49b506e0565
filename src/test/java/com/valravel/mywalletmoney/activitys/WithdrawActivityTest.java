/*
 * Robolectric tests for WithdrawActivity opened with a PayTm tier of 10000 coins for ₹10.0. Each
 * test resets TestSupport and signs up one user whose "Users" record and "totalcoins" preference
 * both hold 25000 coins, with payinfo "No Payment Request". A test opens the activity with the
 * tier extras, types a number, clicks withdraw, then idles the looper before asserting.
 * assertRequested is the shared check of a successful request, and the guard test checks each
 * refusal's toast and that the stored balance is unchanged.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * The value that both the stored payinfo and the status line must equal after a pending
     * request; it matches the ₹10.0 and 10000 extras that open passes.
     */
    private static final String PAYINFO = "₹ 10.0 - 10000 : Pending...";
    private String uid;
    private MyPref myPref;
    private WithdrawActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        uid = TestSupport.signUp("pay@example.com");
        DeshboardActivityTest.putUser(uid, "Asha", "ABC1234", null, 25000, "No Payment Request");
        myPref = new MyPref(RuntimeEnvironment.getApplication());
        // The balance guard reads this preference (the guard test lowers it to 9000 to trip it),
        // so it starts equal to the stored 25000 coins; after a request, 25000 - 10000 leaves
        // 15000 in both places.
        myPref.setPrefint("totalcoins", 25000);
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("withdraw_coins", 10000).putExtra("withdraw_rs", 10.0).putExtra("PayName", "PayTm");
        // setup() drives create, start and resume, so the views and the activity's first reads are
        // in place before a test touches its fields.
        activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    private void withdraw(String number) {
        activity.editText_number_email.setText(number);
        activity.btn_withdraw.performClick();
        TestSupport.idle();
        TestSupport.idleFor(2000);
    }

    /**
     * Formats now plus an offset as dd/MM/yyyy, the form the withdraw_daily_check preference is
     * stored in; day(-86400000) gives yesterday's date.
     */
    private static String day(long offsetMillis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /**
     * Every effect of one successful 10000-coin request: stored coins 25000 → 15000, withdraw
     * coins 10000, payinfo pending, the preference at 15000, the status line updated, today saved
     * as the daily mark, and the success dialog showing withdraw_success.
     */
    private void assertRequested() {
        UserModel user = TestSupport.snapshot("Users", uid).getValue(UserModel.class);
        assertEquals(15000, user.userCoins);
        assertEquals(10000, user.userWithdrawCoins);
        assertEquals(PAYINFO, user.payinfo);
        assertEquals(15000, (int) myPref.getPrefint("totalcoins", 0));
        assertEquals(PAYINFO, activity.tv_payment_request_info.getText().toString());
        assertEquals(day(0), myPref.getPrefstring("withdraw_daily_check", ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.withdraw_success),
                ((TextView) dialog.findViewById(R.id.tv_success_dailog)).getText().toString());
    }

    @Test
    public void paymentStatusLineShowsPayinfo() {
        open();
        assertEquals("No Payment Request", activity.tv_payment_request_info.getText().toString());
    }

    @Test
    public void requestTakesCoinsMarksPendingAndShowsSuccess() {
        open();
        withdraw("9876543210");
        assertRequested();
    }

    @Test
    public void aNewDayAllowsANewRequest() {
        // A mark from yesterday does not block; only a mark equal to today's date stops a request.
        myPref.setPrefstring("withdraw_daily_check", day(-24L * 3600 * 1000));
        open();
        withdraw("9876543210");
        assertRequested();
    }

    @Test
    public void startedOfflineTheRequestWorksOnceOnline() {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the activity starts as offline and shows internet_no_dialog; the
        // network is restored before OK is pressed.
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        shadowOf(manager).setActiveNetworkInfo(online);
        // Pressing OK with the network back lets the request go through, while the coins field
        // stays disabled.
        activity.internet_no_dialog.findViewById(R.id.btn_ok_internet).performClick();
        assertFalse(activity.editText_coins.isEnabled());
        withdraw("9876543210");
        assertRequested();
    }

    @Test
    public void guardsGiveTheirMessagesAndChangeNothing() {
        open();
        // An empty number is refused with its own message before the daily or balance checks.
        withdraw("");
        assertEquals("Please Enter Your Mobile/Email ID", ShadowToast.getTextOfLatestToast());
        // Today's mark blocks a second request on the same day even though the balance is enough.
        myPref.setPrefstring("withdraw_daily_check", day(0));
        withdraw("9876543210");
        assertEquals("Please Try Tomorrow to Next Withdraw.", ShadowToast.getTextOfLatestToast());

        // 9000 is under the 10000-coin tier; the daily mark is cleared so only the balance guard
        // can fire, and a fresh activity is opened for this attempt.
        myPref.setPrefint("totalcoins", 9000);
        myPref.setPrefstring("withdraw_daily_check", "");
        open();
        withdraw("9876543210");
        assertEquals("Please Complete 10000 and More Coins to Withdraw.", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts touched the stored 25000 coins.
        assertEquals(25000, TestSupport.snapshot("Users", uid).getValue(UserModel.class).userCoins);
    }
}
