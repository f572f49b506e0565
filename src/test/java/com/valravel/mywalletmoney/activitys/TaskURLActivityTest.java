/*
 * Tests the task web page screen. It loads the page from the url extra, counts down, and at the
 * end offers 1000 coins, which are added to both the Users record and MyPref. Each test starts
 * with a signed-up user holding 500 coins and a screen already set up. Leaving before time is up
 * is refused with a toast, and a screen closed early must never show its reward dialog.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskURLActivityTest {

    private static final String URL = "http://localhost:8080/task1";

    private String uid;
    private Intent intent;
    private ActivityController<TaskURLActivity> controller;
    private TaskURLActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        uid = TestSupport.signUpWithCoins("task@example.com", 500);
        intent = new Intent(RuntimeEnvironment.getApplication(), TaskURLActivity.class).putExtra("url", URL);
        controller = Robolectric.buildActivity(TaskURLActivity.class, intent).setup();
        // The activity is kept so tests can read its views and dialog after the controller moves
        // it through later lifecycle steps.
        activity = controller.get();
    }

    @Test
    public void pageLoadsAndTimerPaysThousandCoins() {
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());

        // 46 seconds of clock passes the countdown. The counter then reads Done and the reward
        // dialog is the latest one shown.
        TestSupport.idleFor(46000);
        assertEquals("Done", activity.timeCounter.getText().toString());
        TextView won = ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_coins_dailog);
        assertEquals("You're Won 1000 Coins", won.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cardView_claim_coin).performClick();
        TestSupport.idle();

        // The starting 500 plus the 1000 reward.
        assertEquals(1500, (int) TestSupport.snapshot("Users", uid, "userCoins").getValue(Integer.class));
        assertEquals(1500, (int) new MyPref(activity).getPrefint("totalcoins", 0));
        activity.image_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeTimeUpSaysWait() {
        TestSupport.idleFor(30000);
        activity.image_back.performClick();
        // Both the back image and the system back are refused, each with a toast, which is why two
        // toasts are counted.
        activity.onBackPressed();
        assertEquals("Please Wait to Time up", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closedScreenOffersNoLateReward() {
        TestSupport.idleFor(10000);
        // The first screen closes ten seconds in, and a second screen closes at once. The clock
        // then runs past a full countdown to show that no leftover timer brings up a reward dialog
        // on either destroyed screen.
        controller.pause().stop().destroy();
        ActivityController<TaskURLActivity> early = Robolectric.buildActivity(TaskURLActivity.class, intent).setup();
        early.pause().stop().destroy();
        TestSupport.idleFor(46000);
        assertFalse(activity.conform_dialog.isShowing());
        assertFalse(early.get().conform_dialog.isShowing());
    }
}
