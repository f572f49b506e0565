/*
 * Tests the video-rewards screen. A free card pays 80 coins up to ten times, and a hot card pays
 * 150 twice before an hour's wait; both show their remaining and limit counts as text. setUp signs
 * up a user with 500 coins and opens the screen from the hub's video intent. watchAndClaim taps a
 * card, lets the rewarded video finish, checks the win text and claims. The hour end times are
 * kept in MyPref, so counts survive restarts.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class VideoEarnActivityTest {

    private String uid;
    private ActivityController<VideoEarnActivity> controller;
    private VideoEarnActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        uid = TestSupport.signUpWithCoins("video@example.com", 500);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_main_video).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(VideoEarnActivity.class, intent).setup();
        activity = controller.get();
        TestSupport.idle();
    }

    /** Taps the card, lets the rewarded video run to its end and claims the dialog's coins. */
    private void watchAndClaim(int cardId, String won) {
        activity.findViewById(cardId).performClick();
        // Idling lets the rewarded video play and report its finish before the dialog is read.
        TestSupport.idle();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_coins_dailog);
        assertEquals(won, text.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_claim_coin).performClick();
        TestSupport.idle();
    }

    private int userCoins() {
        return TestSupport.snapshot("Users", uid, "userCoins").getValue(Integer.class);
    }

    @Test
    public void hotVideosPayThenWaitOutTheHour() {
        assertEquals("Video Rewards", activity.text_title_task.getText().toString());
        watchAndClaim(R.id.constraint_2, "You're Won 150 Coins");
        // The starting 500 plus 150 from one hot video.
        assertEquals(650, userCoins());
        assertEquals(650, (int) new MyPref(activity).getPrefint("totalcoins", 0));
        // One of the two hot videos remains.
        assertEquals("Hot Coins\n( 1/2 )", activity.text_hot_offers_daily.getText().toString());

        watchAndClaim(R.id.constraint_2, "You're Won 150 Coins");
        assertEquals(800, userCoins());
        // Two seconds lets the label switch to the countdown once the second hot video is used up.
        TestSupport.idleFor(2000);
        assertTrue(activity.text_hot_offers_daily.getText().toString().startsWith("Next Videos"));
        // While the wait runs, the hot card does not take clicks.
        assertFalse(activity.constraintLayout2.isClickable());

        // A full hour of clock ends the wait: the count is back to 2/2 and the card is clickable
        // again.
        TestSupport.idleFor(3600000);
        assertEquals("Hot Coins\n( 2/2 )", activity.text_hot_offers_daily.getText().toString());
        assertTrue(activity.constraintLayout2.isClickable());
        watchAndClaim(R.id.constraint_2, "You're Won 150 Coins");
        assertEquals("Hot Coins\n( 1/2 )", activity.text_hot_offers_daily.getText().toString());
        // Across stop and restart, the remaining count is read back from stored state rather than
        // refilled.
        controller.pause().stop().restart().start().resume();
        assertEquals("Hot Coins\n( 1/2 )", activity.text_hot_offers_daily.getText().toString());
    }

    @Test
    public void freeCardShowsTheVideoAndPaysEighty() {
        watchAndClaim(R.id.constraint_1, "You're Won 80 Coins");
        // The starting 500 plus 80. Nine of the ten free videos remain.
        assertEquals(580, userCoins());
        assertEquals("Free Coins\n( 9/10 )", activity.text_free_offers_daily.getText().toString());
    }

    @Test
    public void aSkippedVideoPaysNothingAndTheNextOnePlays() {
        // A skipped video shows no reward dialog. Restoring COMPLETED then shows that the next
        // video still plays and pays the full 150.
        TestSupport.setStatic(UnityAds.class, "finishState", UnityAds.FinishState.SKIPPED);
        activity.findViewById(R.id.constraint_2).performClick();
        TestSupport.idle();
        assertFalse(activity.conform_dialog.isShowing());
        TestSupport.setStatic(UnityAds.class, "finishState", UnityAds.FinishState.COMPLETED);
        watchAndClaim(R.id.constraint_2, "You're Won 150 Coins");
        assertEquals(650, userCoins());
    }

    @Test
    public void anAdShownByAnotherScreenPaysNothingHere() {
        Activity other = Robolectric.setupActivity(MainActivity.class);
        // A rewarded ad shown by MainActivity on the same placement, while this screen is still
        // alive, must not bring up a dialog or change the balance here.
        UnityAds.load(other.getString(R.string.placementIdRewardedCoin));
        TestSupport.idle();
        UnityAds.show(other, other.getString(R.string.placementIdRewardedCoin));
        TestSupport.idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(500, userCoins());
    }

    @Test
    public void limitsHoldAfterTheHourRanOutWhileAway() {
        // Uses up both limits in full before the screen is sent away.
        for (int i = 0; i < 10; i++) watchAndClaim(R.id.constraint_1, "You're Won 80 Coins");
        for (int i = 0; i < 2; i++) watchAndClaim(R.id.constraint_2, "You're Won 150 Coins");
        controller.pause().stop();
        MyPref myPref = new MyPref(activity); // both hours ran out while away
        // Zero end times make both hours look long over when the screen comes back, so both counts
        // return to full.
        myPref.setPreflong("adsEndTimer_free", 0);
        myPref.setPreflong("adsEndTimer_hot", 0);
        controller.restart().start().resume();
        assertEquals("Free Coins\n( 10/10 )", activity.text_free_offers_daily.getText().toString());
        assertEquals("Hot Coins\n( 2/2 )", activity.text_hot_offers_daily.getText().toString());

        watchAndClaim(R.id.constraint_1, "You're Won 80 Coins");
        watchAndClaim(R.id.constraint_2, "You're Won 150 Coins");
        // After one video of each kind, another restart keeps 9/10 and 1/2, so the refill does not
        // repeat on every resume.
        controller.pause().stop().restart().start().resume();
        assertEquals("Free Coins\n( 9/10 )", activity.text_free_offers_daily.getText().toString());
        assertEquals("Hot Coins\n( 1/2 )", activity.text_hot_offers_daily.getText().toString());
    }
}
