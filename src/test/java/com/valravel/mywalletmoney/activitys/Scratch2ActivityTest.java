/*
 * Tests the scratch-card screen: opening it with its title extra, scratching to reveal a prize,
 * claiming once or twice through a rewarded video, and the lock that appears after three cards
 * until an unlock ad grants three more. The helpers open the screen with a new controller, read
 * the prize from the card's text before scratching, and play a full round ending in teardown.
 * Balances are read from MyPref's totalcoins; the database is checked only after stop has saved
 * it.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class Scratch2ActivityTest {

    private ActivityController<Scratch2Activity> controller;
    private Scratch2Activity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private void open() {
        // Every open builds a new activity and replaces both fields, so coins() and the asserts
        // always read from the latest screen.
        controller = Robolectric.buildActivity(Scratch2Activity.class,
                new Intent().putExtra("scratch", "Scratch Card")).setup();
        activity = controller.get();
    }

    /** Drags across the card row by row, then returns the prize the card showed. */
    private int scratchCard() {
        // The prize is the first line of the card text, read before the scratch. That line must be
        // a whole number or parseInt throws.
        int prize = Integer.parseInt(activity.text_coin_scratch_1.getText().toString().split("\n")[0]);
        TestSupport.scratch(activity.scratchCardLayout);
        // 600 ms lets the reveal finish and the win dialog appear.
        TestSupport.idleFor(600);
        return prize;
    }

    /** Scratches, claims and leaves the screen. */
    private int playOnce() {
        open();
        int prize = scratchCard();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_claim_coin).performClick();
        TestSupport.idleFor(600);
        // Full teardown, so the next open starts a new screen that reads the scratch count saved
        // by this one.
        controller.pause().stop().destroy();
        return prize;
    }

    private int coins() {
        return new MyPref(activity).getPrefint("totalcoins", 0);
    }

    @Test
    public void hubOpensScratchWithItsTitle() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_main_scratch).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Scratch2Activity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(Scratch2Activity.class, next).setup();
        assertEquals("Scratch Card", controller.get().text_title_scratch.getText().toString());
    }

    @Test
    public void scratchingRevealsPrizeAndClaimAddsItLocallyAndOnStop() {
        String uid = TestSupport.signUpWithCoins("scratch@example.com", 0);
        open();
        int prize = scratchCard();
        // Prizes fall between 500 and 999 inclusive.
        assertTrue(prize >= 500 && prize <= 999);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("+" + prize, ((TextView) dialog.findViewById(R.id.text_win_coin_dialog)).getText().toString());

        dialog.findViewById(R.id.cardView_claim_coin).performClick();
        TestSupport.idleFor(600);
        assertEquals(prize, coins());
        assertTrue(activity.isFinishing());
        // Coins reach the database only when the screen stops. Until then only the local
        // preference holds them.
        controller.pause().stop();
        TestSupport.idle();
        assertEquals(prize, (int) TestSupport.snapshot("Users", uid).child("userCoins").getValue(Integer.class));
    }

    @Test
    public void claimX2ThroughRewardedAdAddsTwice() {
        open();
        int prize = scratchCard();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_claim_x2_coin).performClick();
        // 5500 ms covers the rewarded video and its finish callback before the balance is read.
        TestSupport.idleFor(5500);
        assertEquals(2 * prize, coins());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSkippedX2VideoPaysTheWinOnce() {
        // With the UnityAds finishState set to SKIPPED the video ends as skipped, and the x2 claim
        // then pays the base prize once.
        TestSupport.setStatic(UnityAds.class, "finishState", UnityAds.FinishState.SKIPPED);
        open();
        int prize = scratchCard();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_claim_x2_coin).performClick();
        TestSupport.idleFor(5500);
        assertEquals(prize, coins());
    }

    @Test
    public void locksAfterThreeScratchesAndUnlockAdGivesThreeMoreWithoutExtraPay() {
        // Three full rounds use up the scratches. On the fourth open, unlock_dialog shows while
        // the balance is still just the three prizes.
        int total = playOnce() + playOnce() + playOnce();
        open();
        assertEquals(total, coins());
        assertTrue(activity.unlock_dialog.isShowing());

        // on a device the ad covers the screen, which is stopped and then resumed
        activity.unlock_dialog.findViewById(R.id.btn_unlock_dialog).performClick();
        controller.pause().stop();
        TestSupport.idleFor(5500);
        // restart and resume bring the screen back as it would be after the ad. The dialog must be
        // gone and the stored unlock count set to SCRATCH_UNLOCK_COUNT_4.
        controller.restart().resume();
        assertFalse(activity.unlock_dialog.isShowing());
        assertEquals(activity.SCRATCH_UNLOCK_COUNT_4,
                (int) activity.myPref.getPrefint(activity.ScratchUnlockCountKey, 0));
        controller.pause().stop().destroy();
        // The unlock gives exactly three more rounds, after which the lock returns. The balance
        // grows only by the prizes, so the unlock itself pays nothing.
        total += playOnce() + playOnce() + playOnce();
        open();
        assertEquals(total, coins());
        assertTrue(activity.unlock_dialog.isShowing());
    }
}
