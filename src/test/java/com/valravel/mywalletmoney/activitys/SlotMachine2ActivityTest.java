/*
 * Tests the slot machine. A player gets two free spins a day, after which a spin costs 2000 coins.
 * A "spin it" ad button refills two free spins, and the third refill starts an hour's wait. This
 * state lives in MyPref keys that played() seeds before start() builds the screen, so a test can
 * begin mid-day with chosen counts and coins. spin() taps the button and advances the clock until
 * the reels settle and the win dialog shows. prizeOfReels() recomputes the expected prize from the
 * symbols the reels stopped on.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.unity3d.ads.UnityAds;
import com.valravel.mywalletmoney.ImageViewScrolling.ImageViewScrolling;
import com.valravel.mywalletmoney.TestSupport;
import com.valravel.mywalletmoney.utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SlotMachine2ActivityTest {

    private ActivityController<SlotMachine2Activity> controller;
    private SlotMachine2Activity activity;
    /**
     * The spin button. Its label reads "Free" while free spins remain and "2000" once a spin costs
     * coins.
     */
    private Button free;
    private MyPref myPref;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Prefs opened on the application context share storage with the activity, so values
        // seeded here are the ones the screen reads.
        myPref = new MyPref(RuntimeEnvironment.getApplication());
    }

    private void start() {
        controller = Robolectric.buildActivity(SlotMachine2Activity.class).setup();
        activity = controller.get();
        free = activity.findViewById(R.id.btn_slot_free);
        // One second lets start-up work finish before the first tap.
        TestSupport.idleFor(1000);
    }

    /** A player who already played on that day, with these free-spin and "spin it" counts. */
    private void played(String day, int freeCount, int spinItCount, int coins) {
        // Only takes effect when called before start(), since the screen reads these keys while it
        // starts.
        myPref.setPrefboolean("flagSlot", true);
        myPref.setPrefstring("day_slot_Check_Key", day);
        myPref.setPrefint("free_btn_count_key_slot", freeCount);
        myPref.setPrefint("SpinIi_btn_count_key_slot", spinItCount);
        myPref.setPrefint("totalcoins", coins);
    }

    /** Spins, waits for the three reels to settle and returns the win dialog. */
    private Dialog spin() {
        free.performClick();
        // Three seconds is enough for all three reels to stop and the win dialog to show.
        TestSupport.idleFor(3000);
        return ShadowDialog.getLatestDialog();
    }

    private int reel(int id) {
        return ((ImageViewScrolling) activity.findViewById(id)).getValue();
    }

    /** The prize for the symbols the three reels stopped on. */
    private int prizeOfReels() {
        int a = reel(R.id.image_slot1), b = reel(R.id.image_slot2), c = reel(R.id.image_slot3);
        // Three equal symbols pay 3500, any pair pays 2000, and anything else pays 1500. Reels
        // stopping on 4, 4 and 7 match on a==b, which gives 2000.
        return a == b && b == c ? 3500 : a == b || b == c || a == c ? 2000 : 1500;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void claim(Dialog dialog) {
        dialog.findViewById(R.id.cardView_claim_coin).performClick();
        // Claiming needs no clock time, only the posted work run.
        TestSupport.idle();
    }

    private void spinItAd() {
        activity.findViewById(R.id.btn_slot_it_ad).performClick();
        // Six seconds covers the ad and its reward callback.
        TestSupport.idleFor(6000);
    }

    @Test
    public void hubButtonOpensTheSlotMachine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_main_slot).performClick();
        assertEquals(SlotMachine2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeSpinPaysForTheSymbolsAndClaimSavesIt() {
        String uid = TestSupport.signUpWithCoins("slot@example.com", 0);
        start();
        // A fresh user still has free spins, so the label reads Free.
        assertEquals("Free", free.getText().toString());

        Dialog win = spin();
        assertTrue(win.isShowing());
        int prize = prizeOfReels();
        assertEquals("+" + prize, text(win, R.id.text_win_coin_dialog));
        claim(win);
        assertFalse(win.isShowing());
        assertEquals(prize, (int) myPref.getPrefint("totalcoins", 0));

        controller.pause().stop();
        TestSupport.idle();
        // The balance reaches the user record only after stop.
        assertEquals(Integer.valueOf(prize), TestSupport.snapshot("Users", uid, "userCoins").getValue(Integer.class));
    }

    @Test
    public void claimX2ThroughTheRewardedAdAddsTwice() {
        start();
        Dialog win = spin();
        int prize = prizeOfReels();
        // Before it is tapped, the x2 card already shows double the prize.
        assertEquals("+" + prize * 2, text(win, R.id.text_win_x2_coin_dialog));
        win.findViewById(R.id.cardView_claim_x2_coin).performClick();
        TestSupport.idleFor(1000);
        assertEquals(prize * 2, (int) myPref.getPrefint("totalcoins", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The x2 claim uses a rewarded video but leaves the spin-it counter at zero.
        assertEquals(0, (int) myPref.getPrefint("SpinIi_btn_count_key_slot", -1));
    }

    @Test
    public void aSkippedX2VideoPaysTheWinOnce() {
        TestSupport.setStatic(UnityAds.class, "finishState", UnityAds.FinishState.SKIPPED);
        start();
        spin().findViewById(R.id.cardView_claim_x2_coin).performClick();
        TestSupport.idleFor(1000);
        assertEquals(prizeOfReels(), (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void aPaidSpinAfterClaimX2PaysFromTheRewardedBalance() {
        // Both free spins are used and 2000 coins are held, so the first spin is a paid one.
        played(TestSupport.today(), 2, 0, 2000);
        start();
        spin().findViewById(R.id.cardView_claim_x2_coin).performClick();
        TestSupport.idleFor(1000);
        int coins = myPref.getPrefint("totalcoins", 0);
        // The first spin took the whole seeded 2000, so the balance is just the doubled prize. The
        // next spin must take another 2000 out of it.
        assertEquals(prizeOfReels() * 2, coins);
        spin();
        assertEquals(coins - 2000, (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void afterTwoFreeSpinsASpinCosts2000() {
        start();
        claim(spin());
        claim(spin());
        int coins = myPref.getPrefint("totalcoins", 0);
        // After the two free spins the label switches to the price.
        assertEquals("2000", free.getText().toString());

        assertTrue(spin().isShowing());
        assertEquals(coins - 2000, (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void tooFewCoinsForAPaidSpin() {
        // 1999 is one coin short of a paid spin.
        played(TestSupport.today(), 2, 0, 1999);
        start();
        free.performClick();
        TestSupport.idleFor(3000);
        assertTrue(ShadowToast.showedToast("You not enough Coins to Play Game"));
        // The refused spin leaves the balance untouched.
        assertEquals(1999, (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void spinItAfterAnAdGivesTwoMoreFreeSpinsAndTheThirdStartsTheHour() {
        // Free spins are used, there have been no refills and there are no coins, so only the ad
        // can give spins.
        played(TestSupport.today(), 2, 0, 0);
        start();
        // Each refill gives two free spins and adds one to the refill counter. Once both are spun
        // the price comes back.
        for (int refill = 1; refill <= 2; refill++) {
            spinItAd();
            assertEquals("Free", free.getText().toString());
            assertEquals(refill, (int) myPref.getPrefint("SpinIi_btn_count_key_slot", -1));
            claim(spin());
            claim(spin());
            assertEquals("2000", free.getText().toString());
        }
        TextView timer = activity.findViewById(R.id.text_slot_it_hour_timer);
        assertEquals(View.GONE, timer.getVisibility());

        // The third ad still gives free spins, but it also starts the hour: the timer shows and
        // the ad button is disabled.
        spinItAd();
        assertEquals("Free", free.getText().toString());
        assertEquals(View.VISIBLE, timer.getVisibility());
        // The pattern accepts 60:00 or any second within minute 59, since the clock may have moved
        // after the timer started.
        assertTrue(timer.getText().toString().matches("After (60:00|59:\\d\\d) will get a Spin it Chance"));
        assertFalse(activity.findViewById(R.id.btn_slot_it_ad).isEnabled());
    }

    @Test
    public void spinItAfterAShownAdColonyAdWithNoNewFillTakesTheUnityVideo() {
        played(TestSupport.today(), 2, 0, 0);
        start();
        // With AdColony's configured zones emptied after start-up, no new AdColony ad can be
        // filled. The second refill must then come from the Unity video and still count.
        TestSupport.setStatic(AdColony.class, "configuredZones", new HashSet<String>());
        spinItAd();
        claim(spin());
        claim(spin());
        spinItAd();
        assertEquals(2, (int) myPref.getPrefint("SpinIi_btn_count_key_slot", -1));
        assertEquals("Free", free.getText().toString());
    }

    @Test
    public void aNewDayResetsTheFreeSpins() {
        // A stored day in the past makes start-up treat today as a new day: both counts reset and
        // today's date is stored.
        played("01/01/2000", 2, 2, 0);
        start();
        assertEquals("Free", free.getText().toString());
        assertEquals(0, (int) myPref.getPrefint("SpinIi_btn_count_key_slot", -1));
        assertEquals(TestSupport.today(), myPref.getPrefstring("day_slot_Check_Key", ""));
    }
}
