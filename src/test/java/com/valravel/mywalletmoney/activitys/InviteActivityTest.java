/*
 * Robolectric tests of InviteActivity, the referral screen. setUp resets Dexter's static instance,
 * grants both storage permissions and signs up a user. It writes two Users records through
 * DeshboardActivityTest.putUser: the signed-in user with code "ABC1234" and 3000 coins, and a
 * friend with "XYZ7890" and 500 coins. It also stores 3000 as "totalcoins" in MyPref. open builds
 * a fresh activity, and submit types a code, clicks submit and waits. Tests then read the screen,
 * its dialogs and toasts, and the records returned by user. They cover copying and sharing the
 * user's own code, the storage prompt, following the record only while the screen lives, and each
 * outcome of entering a code.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    /**
     * Both storage permissions are granted in setUp and denied again in the test that checks the
     * prompt.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private String uid;
    private InviteActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        // Dexter keeps its request state in a static instance.
        TestSupport.setStatic(Dexter.class, "instance", null);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Granting storage before open means most tests see no Dexter prompt.
        shadowOf(app).grantPermissions(STORAGE);
        uid = TestSupport.signUp("invite@example.com");
        DeshboardActivityTest.putUser(uid, "Asha", "ABC1234", null, 3000, "No Payment Request");
        DeshboardActivityTest.putUser("friend", "Ravi", "XYZ7890", null, 500, "No Payment Request");
        new MyPref(app).setPrefint("totalcoins", 3000);
    }

    private void open() {
        activity = Robolectric.setupActivity(InviteActivity.class);
    }

    private void submit(String code) {
        activity.editText_refercode.setText(code);
        activity.btn_submit.performClick();
        TestSupport.idle();
    }

    private static UserModel user(String uid) {
        return TestSupport.snapshot("Users", uid).getValue(UserModel.class);
    }

    @Test
    public void showsOwnCodeAndCopiesIt() {
        open();
        assertEquals("ABC1234", activity.tv_refer_code.getText().toString());
        activity.btn_copy_refer.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the user's own code on the clipboard.
        assertEquals("ABC1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void dexterAsksForStorage() {
        // Denying storage before open makes the screen start DexterActivity. Building that
        // activity records the permissions it requested; these are compared as sets, so their
        // order does not matter.
        shadowOf(app).denyPermissions(STORAGE);
        open();
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        assertEquals(new HashSet<>(Arrays.asList(STORAGE)),
                new HashSet<>(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions)));
    }

    @Test
    public void inviteSharesTheImageThroughTheFileProvider() {
        // As on a device, the public Pictures folder lies in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        open();
        activity.btn_invite_refer.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI under the app's file provider authority, with a
        // path ending in invite.png.
        assertEquals("com.sls.spinandwin.scratchandwin.freespinsandcoins.provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/invite.png"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Enter Referral Code : *ABC1234*"));

        // Before the user's record has loaded, the code stored at sign-up is shared.
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).setValue(null);
        open();
        activity.btn_invite_refer.performClick();
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Enter Referral Code : *ABC1234*"));
    }

    @Test
    public void closedScreenStopsFollowingTheUsersRecord() {
        // The screen is set up and destroyed at once. The record change below must not reach the
        // "userMyRefer" pref, which keeps the sign-up code.
        Robolectric.buildActivity(InviteActivity.class).setup().destroy();
        DeshboardActivityTest.putUser(uid, "Asha", "NEW0001", null, 3000, "No Payment Request");
        assertEquals("ABC1234", new MyPref(app).getPrefstring("userMyRefer", ""));
    }

    @Test
    public void sevenCharacterCodeGivesBothUsers10000() {
        open();
        submit("XYZ7890");
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertEquals("Referral Bonus \n10000\n Coins",
                ((TextView) bonus.findViewById(R.id.tv_get_coins_dailog)).getText().toString());
        bonus.findViewById(R.id.cardView_claim_coin).performClick();
        // The 5000 ms wait and a further idle both come before any record is read back.
        TestSupport.idleFor(5000);
        TestSupport.idle();

        UserModel me = user(uid);
        // Worked numbers: 3000 + 10000 = 13000 for the user and 500 + 10000 = 10500 for the
        // friend. The entered code is saved as userReferCode, and the pref total follows the
        // record.
        assertEquals(13000, me.userCoins);
        assertEquals("XYZ7890", me.userReferCode);
        assertEquals(10500, user("friend").userCoins);
        assertEquals(13000, (int) new MyPref(app).getPrefint("totalcoins", 0));
        assertTrue(ShadowToast.showedToast("Refer Code Added Successfully"));
    }

    @Test
    public void unknownOrOwnCodeOffersNoBonus() {
        open();
        // The user's own code is treated the same as an unknown one: no confirm dialog appears and
        // an "Invalid Refer Code" toast is shown.
        for (String code : new String[] {"ZZZ0000", "ABC1234"}) {
            submit(code);
            assertFalse(activity.conform_dialog.isShowing());
            assertEquals("Invalid Refer Code", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bonusDialogLeftAndResumedClosesOnClaim() {
        ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class).setup();
        activity = controller.get();
        submit("XYZ7890");
        Dialog bonus = ShadowDialog.getLatestDialog();
        // Stopping and resuming between the bonus dialog and the claim must not keep the dialog
        // open once the claim is made.
        controller.pause().stop();
        TestSupport.idle();
        controller.restart().start().resume();
        bonus.findViewById(R.id.cardView_claim_coin).performClick();
        TestSupport.idleFor(5000);
        assertFalse(bonus.isShowing());
    }

    @Test
    public void emptyWrongLengthAndSecondCodeGiveTheirMessages() {
        open();
        submit("");
        assertEquals("Enter Refer Code", ShadowToast.getTextOfLatestToast());
        // "XYZ78" has five characters, so the length message shows instead of a lookup.
        submit("XYZ78");
        assertEquals("Code Must be of 7 Character (Number and Capital Alphabet)", ShadowToast.getTextOfLatestToast());

        // Rewriting the record with "XYZ7890" as an already entered referral makes the next submit
        // a second code.
        DeshboardActivityTest.putUser(uid, "Asha", "ABC1234", "XYZ7890", 13000, "No Payment Request");
        submit("XYZ7890");
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        assertEquals("You have Already Added. \nRefer Code is 'XYZ7890'",
                ((TextView) sorry.findViewById(R.id.tv_info_dailog)).getText().toString());
        // The friend stays at 500 coins, so a repeated code pays no second bonus.
        assertEquals(500, user("friend").userCoins);
    }
}
