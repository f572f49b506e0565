/*
 * Drives the main hub end to end. A guest launch must create a user record and matching cached
 * preferences. Then each hub button is tapped in turn, the screen it starts is built from the
 * started intent, and the player's taps on that screen and on its win dialog are replayed. Each
 * screen is torn down before the next one is built, so only one game screen is alive at a time. At
 * the end, the coins gathered in preferences across all screens must pass a floor and equal the
 * user record's coin field.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.TestSupport;
import com.valravel.mywalletmoney.utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        // Every media source reports a 100 ms length and prepares with no delay, so the game
        // screens' sounds end quickly on the idled clock.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void guestIsSignedInWithARecordAndPlaysEveryScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("playName", "guest")).setup().get();
        // Lets the pending sign-in and database writes finish, so the current user and its record
        // exist before they are read.
        TestSupport.idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        MyPref myPref = new MyPref(main);
        assertEquals("guest", TestSupport.snapshot("Users", uid, "userName").getValue(String.class));
        assertEquals(myPref.getPrefstring("userMyRefer", ""),
                TestSupport.snapshot("Users", uid, "userMyRefer").getValue(String.class));
        // The uid and referral code cached in MyPref must match the user's database record.
        assertEquals(uid, myPref.getPrefstring("userid", ""));

        // Each hub button, then what a player taps there; the claim button is on the win dialog.
        // Daily comes last: its tile's bounce asks for frame after frame, for ever, even once the
        // screen is gone.
        int[][] plays = {{R.id.btn_main_dashboard},
                {R.id.btn_main_spin, R.id.btn_spin_free, R.id.cardView_claim_coin},
                {R.id.btn_main_slot, R.id.btn_slot_free, R.id.cardView_claim_coin},
                {R.id.btn_main_scratch, R.id.scratchCard_1, R.id.cardView_claim_coin},
                {R.id.btn_main_flip, R.id.imgBackCard_1, R.id.cardView_claim_coin},
                {R.id.btn_main_video, R.id.constraint_1, R.id.cardView_claim_coin},
                {R.id.btn_main_task},
                {R.id.btn_main_daily, R.id.constraintLayout_day_1, R.id.cardView_claim_coin}};
        for (int[] play : plays) {
            main.findViewById(play[0]).performClick();
            // The hub only starts screens by intent. The test builds each target itself from the
            // class name in the intent's component, passing the same intent so extras arrive.
            Intent intent = shadowOf(main).getNextStartedActivity();
            // There frames run only as the clock moves, and the screen is resumed but not drawn.
            boolean daily = play[0] == R.id.btn_main_daily;
            // The paused flag is static, so it is set on every pass rather than only for the daily
            // screen.
            ShadowChoreographer.setPaused(daily);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .create().start().postCreate(null).resume();
            if (!daily) {
                screen.visible();
            }
            TestSupport.idleFor(1000);
            for (int i = 1; i < play.length; i++) {
                // The first id after the hub button is a view on the game screen. Later ids are
                // looked up on the most recently shown dialog, which by then is the win dialog.
                View view = i == 1 ? screen.get().findViewById(play[i]) : ShadowDialog.getLatestDialog().findViewById(play[i]);
                if (play[i] == R.id.scratchCard_1) {
                    // The scratch card reacts to a drag across it, not to a click.
                    TestSupport.scratch(view);
                } else {
                    view.performClick();
                }
                // Five seconds of clock after each tap covers reel spins, reveal animations and
                // rewarded-ad playback before the next tap looks for its view.
                TestSupport.idleFor(5000);
            }
            // Full teardown lets each screen run its stop-time coin save; idling lets that write
            // reach the database before the next screen opens.
            screen.pause().stop().destroy();
            TestSupport.idle();
        }
        int coins = myPref.getPrefint("totalcoins", 0);
        // 80 and 500 match the free-video pay and the lowest scratch prize asserted in the other
        // tests. Prizes vary from run to run, so only a strict lower bound is checked.
        assertTrue(coins > 1000 + 80 + 500);
        // After every screen has saved, the cached balance and the database balance must be the
        // same number.
        assertEquals(coins, (int) TestSupport.snapshot("Users", uid, "userCoins").getValue(Integer.class));
    }
}
