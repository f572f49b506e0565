/*
 * Robolectric tests of LuckySpins2Activity, the spin wheel. Its daily state lives in MyPref: a
 * flag, the day string, the count of free spins used, the count of "spin it" refills and
 * "totalcoins". playedToday writes these values before start builds the activity and waits a
 * second. spin clicks the spin button, waits 5 s for the wheel to stop and returns the latest
 * dialog, which claim or the x2 button then closes. itemUnderPointer reads the wheel's private
 * angle field by reflection to find which item stopped at the top, so the dialog's prize can be
 * checked against the wheel. The tests cover free, paid, x2 and refilled spins, the hour timer and
 * the day reset.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.unity3d.ads.UnityAds;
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

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import rubikstudio.library.LuckyWheelView;

@RunWith(RobolectricTestRunner.class)
public class LuckySpins2ActivityTest {

    private ActivityController<LuckySpins2Activity> controller;
    private LuckySpins2Activity activity;
    private MyPref myPref;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        // Every data source gets a 100 ms clip with no preparation delay, so the wheel's sounds
        // can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        myPref = new MyPref(RuntimeEnvironment.getApplication());
    }

    private void start() {
        controller = Robolectric.buildActivity(LuckySpins2Activity.class).setup();
        activity = controller.get();
        TestSupport.idleFor(1000);
    }

    /** A player who already played today, with these free-spin and "spin it" counts. */
    private void playedToday(String day, int freeCount, int spinItCount, int coins) {
        // The flag set together with today's day string marks the player as having played today;
        // any other day string is reset on start, as the last test shows.
        myPref.setPrefboolean("flagSpin", true);
        myPref.setPrefstring("day_Spin_Check_Key", day);
        myPref.setPrefint("free_btn_count_key_spin", freeCount);
        myPref.setPrefint("SpinIi_btn_count_key_spin", spinItCount);
        myPref.setPrefint("totalcoins", coins);
    }

    /** Spins, waits for the wheel to stop and returns the win dialog. */
    private Dialog spin() {
        activity.btn_spin_free.performClick();
        TestSupport.idleFor(5000);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of the wheel item that stopped under the pointer at the top. */
    private String itemUnderPointer() throws ReflectiveOperationException {
        Field angle = LuckyWheelView.class.getDeclaredField("angle");
        angle.setAccessible(true);
        // The angle is negated, then the double modulo keeps the result in [0, 360) for either
        // sign. For example, an angle of -100 gives 100, and an angle of 30 gives (-30 + 360) %
        // 360 = 330.
        float turned = ((-angle.getFloat(activity.luckyWheelView_number)) % 360f + 360f) % 360f;
        // Each item covers 360 / size degrees; with 8 items that is 45 degrees each, so 100
        // degrees falls in index 2.
        int index = (int) (turned / (360f / activity.data_number.size()));
        return activity.data_number.get(index).text;
    }

    private void claim(Dialog dialog) {
        dialog.findViewById(R.id.cardView_claim_coin).performClick();
        TestSupport.idle();
    }

    @Test
    public void hubButtonOpensTheSpinWheel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_main_spin).performClick();
        assertEquals(LuckySpins2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeSpinWinsTheItemUnderThePointerAndClaimSavesIt() throws Exception {
        String uid = TestSupport.signUpWithCoins("wheel@example.com", 0);
        start();
        assertEquals("Spin Wheel", activity.text_title_spin.getText().toString());
        assertEquals("Free", activity.btn_spin_free.getText().toString());

        Dialog win = spin();
        assertTrue(win.isShowing());
        String item = itemUnderPointer();
        // The dialog shows "+" followed by that same item text, which ties the win to where the
        // wheel stopped.
        assertEquals("+" + item, text(win, R.id.text_win_coin_dialog));
        claim(win);
        assertFalse(win.isShowing());
        int won = Integer.parseInt(item);
        assertEquals(won, (int) myPref.getPrefint("totalcoins", 0));
        assertEquals(String.valueOf(won), activity.text_totalcoin_spin.getText().toString());

        controller.pause().stop();
        TestSupport.idle();
        // After the activity stops, the record's userCoins holds the same amount that was claimed
        // locally.
        assertEquals(Integer.valueOf(won), TestSupport.snapshot("Users", uid, "userCoins").getValue(Integer.class));
    }

    @Test
    public void claimX2ThroughTheRewardedAdAddsTwice() {
        start();
        Dialog win = spin();
        // substring(1) drops the leading "+", so "+350" gives 350, and the x2 text must show 700.
        int won = Integer.parseInt(text(win, R.id.text_win_coin_dialog).substring(1));
        assertEquals("+" + won * 2, text(win, R.id.text_win_x2_coin_dialog));
        win.findViewById(R.id.cardView_claim_x2_coin).performClick();
        // The 6000 ms wait covers the rewarded ad before the pref is read.
        TestSupport.idleFor(6000);
        assertEquals(won * 2, (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void aSkippedX2VideoPaysTheWinOnce() {
        // With the video skipped, the x2 button pays the win only once.
        TestSupport.setStatic(UnityAds.class, "finishState", UnityAds.FinishState.SKIPPED);
        start();
        Dialog win = spin();
        int won = Integer.parseInt(text(win, R.id.text_win_coin_dialog).substring(1));
        win.findViewById(R.id.cardView_claim_x2_coin).performClick();
        TestSupport.idleFor(6000);
        assertEquals(won, (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void everyItemOfTheWheelCanBeTheTarget() {
        start();
        Set<Integer> targets = new HashSet<>();
        // 500 draws from getRandomIndex_number must hit every index at least once, so the set ends
        // up the size of the item list.
        for (int i = 0; i < 500; i++) {
            targets.add(activity.getRandomIndex_number());
        }
        assertEquals(activity.data_number.size(), targets.size());
    }

    @Test
    public void afterTwoFreeSpinsASpinCosts5000() {
        start();
        claim(spin());
        claim(spin());
        int coins = myPref.getPrefint("totalcoins", 0);
        // After two claimed free spins, the button shows the price "5000" and the "spin it" ad
        // button is enabled.
        assertEquals("5000", activity.btn_spin_free.getText().toString());
        assertTrue(activity.btn_spin_it_ad.isEnabled());

        Dialog win = spin();
        assertTrue(win.isShowing());
        // The third spin is charged 5000 against the balance read just before it.
        assertEquals(coins - 5000, (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void tooFewCoinsForAPaidSpin() {
        // The player has used both free spins and holds 4999 coins, one short of a paid spin, so a
        // toast appears and the balance is unchanged.
        playedToday(TestSupport.today(), 2, 0, 4999);
        start();
        activity.btn_spin_free.performClick();
        TestSupport.idleFor(5000);
        assertTrue(ShadowToast.showedToast("You not enough Coins to Play Game"));
        assertEquals(4999, (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void aPaidSpinAfterClaimX2PaysFromTheRewardedBalance() {
        // Worked numbers: starting at 5000, the first spin costs 5000 and leaves 0, the x2 claim
        // then sets the balance to 2 × won, and the next paid spin takes 5000 from that.
        playedToday(TestSupport.today(), 2, 0, 5000);
        start();
        Dialog win = spin();
        int won = Integer.parseInt(text(win, R.id.text_win_coin_dialog).substring(1));
        win.findViewById(R.id.cardView_claim_x2_coin).performClick();
        TestSupport.idleFor(6000);
        assertEquals(won * 2, (int) myPref.getPrefint("totalcoins", 0));

        spin();
        assertEquals(won * 2 - 5000, (int) myPref.getPrefint("totalcoins", 0));
    }

    @Test
    public void spinItAfterAnAdGivesTwoMoreFreeSpinsAndTheThirdStartsTheHour() {
        playedToday(TestSupport.today(), 2, 0, 0);
        start();
        // Each ad click on "spin it" makes the spin button free again and counts one refill; two
        // claimed spins use it up, and the button goes back to the price.
        for (int refill = 1; refill <= 2; refill++) {
            activity.btn_spin_it_ad.performClick();
            TestSupport.idleFor(6000);
            assertEquals("Free", activity.btn_spin_free.getText().toString());
            assertEquals(refill, (int) myPref.getPrefint("SpinIi_btn_count_key_spin", -1));
            claim(spin());
            claim(spin());
            assertEquals("refill " + refill, "5000", activity.btn_spin_free.getText().toString());
        }
        // The hour timer stays hidden while refills remain.
        assertEquals(View.GONE, activity.text_spin_it_hour_timer.getVisibility());

        // The third ad click still frees the spin button, but it shows the hour timer and disables
        // the ad button.
        activity.btn_spin_it_ad.performClick();
        TestSupport.idleFor(6000);
        assertEquals("Free", activity.btn_spin_free.getText().toString());
        assertEquals(View.VISIBLE, activity.text_spin_it_hour_timer.getVisibility());
        // Either 60:00 or 59:xx is accepted, because time passes while idling.
        assertTrue(activity.text_spin_it_hour_timer.getText().toString().matches("After (60:00|59:\\d\\d) will get a Spin it Chance"));
        assertFalse(activity.btn_spin_it_ad.isEnabled());
    }

    @Test
    public void spinItAfterAShownAdColonyAdWithNoNewFillTakesTheUnityVideo() {
        playedToday(TestSupport.today(), 2, 0, 0);
        start();
        // Emptying AdColony's configured zones after start leaves the second ad click without an
        // AdColony zone; the refill count still reaching 2 shows that the refill is granted
        // anyway.
        TestSupport.setStatic(AdColony.class, "configuredZones", new HashSet<String>());
        activity.btn_spin_it_ad.performClick();
        TestSupport.idleFor(6000);
        claim(spin());
        claim(spin());
        activity.btn_spin_it_ad.performClick();
        TestSupport.idleFor(6000);
        assertEquals(2, (int) myPref.getPrefint("SpinIi_btn_count_key_spin", -1));
        assertEquals("Free", activity.btn_spin_free.getText().toString());
    }

    @Test
    public void aNewDayResetsTheFreeSpins() {
        // A past day string with both counts used up: start resets the spin button to free, the
        // refills to zero and the stored day to today.
        playedToday("01/01/2000", 2, 2, 0);
        start();
        assertEquals("Free", activity.btn_spin_free.getText().toString());
        assertEquals(0, (int) myPref.getPrefint("SpinIi_btn_count_key_spin", -1));
        assertEquals(TestSupport.today(), myPref.getPrefstring("day_Spin_Check_Key", ""));
    }
}
