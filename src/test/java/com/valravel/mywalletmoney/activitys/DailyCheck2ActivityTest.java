/*
 * Drives DailyCheck2Activity for a user who starts with 500 coins. In the first test the hub's
 * button opens it with its title extra, and claiming day one adds 1000. In the second, a stored
 * six-day streak ending yesterday makes day seven pay 4000, and a second claim the same day is
 * refused. Coins are checked in the Users record and in the "totalcoins" pref, and each dialog is
 * found as the latest one shown.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.TestSupport;
import com.valravel.mywalletmoney.utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DailyCheck2ActivityTest {

    private String uid;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        // The next tile's bounce restarts itself whenever it ends: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Any sound the screen loads reports a length of 100 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Sign-up runs after the reset, so it lands in fresh Firebase state.
        uid = TestSupport.signUpWithCoins("daily@example.com", 500);
    }

    // Resumed but not drawn: drawn tiles would ask for a new frame at each step of their bounce.
    private DailyCheck2Activity open(Intent intent) {
        return Robolectric.buildActivity(DailyCheck2Activity.class, intent).create().start().postCreate(null).resume().get();
    }

    // A dialog that opens or closes waits for the next frame: let a few frames run.
    private void clickAndRunFrames(View view) {
        view.performClick();
        // Moves the clock 100 ms, enough for the frames the dialog waits on.
        TestSupport.idleFor(100);
    }

    private String dialogText(int id) {
        // Reads the dialog shown most recently, so it must come after the click that opens it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private void claim() {
        clickAndRunFrames(ShadowDialog.getLatestDialog().findViewById(R.id.cardView_claim_coin));
    }

    @Test
    public void hubOpensCheckInAndDayOneClaimAddsCoins() {
        // Opened with no playName, the hub does no sign-in work and leaves the signed-up user as
        // it is.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_main_daily).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        DailyCheck2Activity activity = open(intent);
        // The hub put "Daily Check" under the "daily" key.
        assertEquals("Daily Check", activity.text_title_daily.getText().toString());
        assertTrue(activity.constraintLayout_day_1.isEnabled());
        assertFalse(activity.constraintLayout_day_2.isEnabled());
        assertFalse(activity.constraintLayout_day_7.isEnabled());

        clickAndRunFrames(activity.constraintLayout_day_1);
        assertEquals("You're Won 1000 Coins", dialogText(R.id.tv_get_coins_dailog));
        claim();

        // 500 + 1000 = 1500, both in the database and in the pref.
        assertEquals(1500, (int) TestSupport.snapshot("Users", uid, "userCoins").getValue(Integer.class));
        assertEquals(1500, (int) new MyPref(activity).getPrefint("totalcoins", 0));
        assertFalse(activity.constraintLayout_day_1.isEnabled());
        assertTrue(activity.constraintLayout_day_2.isEnabled());
    }

    @Test
    public void daySevenPaysFourThousandThenSaysTryTomorrow() {
        MyPref myPref = new MyPref(RuntimeEnvironment.getApplication());
        // 86400000 ms is one day, so the stored date is yesterday's, in the form the screen
        // stores.
        String yesterday = DateFormat.format("dd/MM/yyyy", new Date(System.currentTimeMillis() - 86400000L)).toString();
        myPref.setPrefstring("daily_check", yesterday);
        // With day 6 done, the next tile is day 7.
        myPref.setPrefint("check_in_day", 6);
        DailyCheck2Activity activity = open(new Intent());
        assertTrue(activity.constraintLayout_day_7.isEnabled());
        assertFalse(activity.constraintLayout_day_6.isEnabled());

        clickAndRunFrames(activity.constraintLayout_day_7);
        assertEquals("You're Won 4000 Coins", dialogText(R.id.tv_get_coins_dailog));
        claim();
        // 500 + 4000 = 4500.
        assertEquals(4500, (int) TestSupport.snapshot("Users", uid, "userCoins").getValue(Integer.class));

        clickAndRunFrames(activity.constraintLayout_day_1);
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        assertEquals("Please Try Tomorrow", dialogText(R.id.tv_info_dailog));
        // The refused claim added nothing.
        assertEquals(4500, (int) myPref.getPrefint("totalcoins", 0));
    }
}
