/*
 * Robolectric tests of FlipCard2Activity. A tapped card shows a prize; the claim dialog adds it to
 * "totalcoins" in MyPref, and stopping the activity copies it to the Users record. The x2 claim
 * goes through a rewarded ad. setUp gives every media source a short clip and builds the activity
 * through a controller, so tests can stop and restart it. flip and claimDialog are used in pairs:
 * flip taps a card back and reads its prize, then claimDialog checks that the latest dialog offers
 * the same prize. The last test plays three cards and follows the countdown dialog through an ad
 * and "not now".
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.unity3d.ads.UnityAds;
import com.valravel.mywalletmoney.TestSupport;
import com.valravel.mywalletmoney.utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FlipCard2ActivityTest {

    private ActivityController<FlipCard2Activity> controller;
    private FlipCard2Activity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        // MediaInfo(100, 0) gives any data source a 100 ms duration with no preparation delay, so
        // the sounds the screen loads can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(FlipCard2Activity.class).setup();
        activity = controller.get();
    }

    /** Taps a card's back, lets it flip and returns the prize it shows ("Won\nN"). */
    private int flip(int backId, TextView face) {
        activity.findViewById(backId).performClick();
        // Waiting 600 ms lets the flip finish before the face text is read.
        TestSupport.idleFor(600);
        String shown = face.getText().toString();
        assertTrue(shown, shown.startsWith("Won\n"));
        // "Won\n" is four characters long, so a face reading "Won\n750" yields 750.
        return Integer.parseInt(shown.substring(4));
    }

    private Dialog claimDialog(int prize) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the prize with a plus sign, for example "+750" for a prize of 750.
        assertEquals("+" + prize, ((TextView) dialog.findViewById(R.id.text_win_coin_dialog)).getText().toString());
        return dialog;
    }

    private int coins() {
        // Reads the local coin total, which is 0 when nothing has been stored yet.
        return new MyPref(activity).getPrefint("totalcoins", 0);
    }

    @Test
    public void hubOpensFlipCard() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_main_flip).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FlipCard2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.flip_card), activity.text_title_flip.getText().toString());
    }

    @Test
    public void flippedCardShowsPrizeAndClaimAddsItLocallyAndOnStop() {
        String uid = TestSupport.signUpWithCoins("flip@example.com", 0);
        int prize = flip(R.id.imgBackCard_1, activity.tv_flip_1);
        // A single card's prize always falls between 500 and 999 inclusive.
        assertTrue(prize >= 500 && prize <= 999);
        claimDialog(prize).findViewById(R.id.cardView_claim_coin).performClick();
        TestSupport.idle();
        assertEquals(prize, coins());
        assertEquals(String.valueOf(prize), activity.text_totalcoin_flip.getText().toString());

        // Stopping the activity is what writes the local total to the user's record; before that,
        // only the pref holds the claimed prize.
        controller.pause().stop();
        TestSupport.idle();
        assertEquals(prize, (int) TestSupport.snapshot("Users", uid).child("userCoins").getValue(Integer.class));
    }

    @Test
    public void claimX2ThroughRewardedAdAddsTwice() {
        int prize = flip(R.id.imgBackCard_5, activity.tv_flip_5);
        claimDialog(prize).findViewById(R.id.cardView_claim_x2_coin).performClick();
        // The 5500 ms wait covers the rewarded ad; a completed video pays double the prize.
        TestSupport.idleFor(5500);
        assertEquals(2 * prize, coins());
    }

    @Test
    public void aSkippedX2VideoPaysTheWinOnce() {
        // With the ad's finish state set to SKIPPED, the x2 claim falls back to paying the prize
        // once.
        TestSupport.setStatic(UnityAds.class, "finishState", UnityAds.FinishState.SKIPPED);
        int prize = flip(R.id.imgBackCard_5, activity.tv_flip_5);
        claimDialog(prize).findViewById(R.id.cardView_claim_x2_coin).performClick();
        TestSupport.idleFor(5500);
        assertEquals(prize, coins());
    }

    @Test
    public void threePlaysStartTwoHourCountdownThatAnAdShortensAndNotNowLeaves() {
        // Each pair holds a card back's id and the id of that card's face text view.
        int[][] cards = {{R.id.imgBackCard_1, R.id.tv_flip_1}, {R.id.imgBackCard_2, R.id.tv_flip_2},
                {R.id.imgBackCard_3, R.id.tv_flip_3}};
        int total = 0;
        for (int[] card : cards) {
            int prize = flip(card[0], (TextView) activity.findViewById(card[1]));
            total += prize;
            claimDialog(prize).findViewById(R.id.cardView_claim_coin).performClick();
            TestSupport.idle();
        }
        assertEquals(total, coins());
        Dialog timer = ShadowDialog.getLatestDialog();
        assertTrue(timer.isShowing());
        // Claiming the third card opens the countdown dialog, starting at 2 hours and 0 minutes.
        assertEquals("2", ((TextView) timer.findViewById(R.id.text_hour_dialog)).getText().toString());
        assertEquals("0", ((TextView) timer.findViewById(R.id.text_min_dialog)).getText().toString());

        // a fourth card no longer flips
        activity.findViewById(R.id.imgBackCard_9).performClick();
        TestSupport.idleFor(600);
        assertEquals("", activity.tv_flip_9.getText().toString());

        // ten minutes later the ad takes an hour off; on a device it covers the screen, which is stopped and then resumed
        TestSupport.idleFor(600000);
        timer.findViewById(R.id.btn_hour_reduce_dialog).performClick();
        controller.pause().stop();
        TestSupport.idleFor(5500);
        // Restarting and resuming, as when the ad screen closes, must leave the countdown dialog
        // showing with its updated time.
        controller.restart().resume();
        TestSupport.idleFor(1000);
        assertTrue(timer.isShowing());
        assertEquals("0", ((TextView) timer.findViewById(R.id.text_hour_dialog)).getText().toString());
        assertEquals("49", ((TextView) timer.findViewById(R.id.text_min_dialog)).getText().toString());

        timer.findViewById(R.id.text_NotNow_timer_Dialog).performClick();
        // "Not now" leaves the countdown running and finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
