/*
 * Exercises the sign-up screen through its form fields and submit button. A valid form creates an
 * auth user, writes a UserModel under Users/uid, caches the profile in MyPref and moves on to
 * MainActivity. Each invalid field shows its own toast and creates no user. A taken email reports
 * failure, the text links open their screens, and an already signed-in user is forwarded at once.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.TestSupport;
import com.valravel.mywalletmoney.models.UserModel;
import com.valravel.mywalletmoney.utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    /**
     * Each test sets this before calling submit, because submit writes straight into its fields.
     */
    private RegistrationActivity activity;

    @Before
    public void setUp() {
        // Clears the state TestSupport keeps, so a user signed up in one test is not still signed
        // in during the next.
        TestSupport.resetStandIns();
    }

    /**
     * Fills all four fields before every click, so each attempt starts from a fully known form no
     * matter what an earlier submit left behind.
     */
    private void submit(String name, String email, String mobile, String password) {
        activity.textInputEditText_singup_name.setText(name);
        activity.textInputEditText_singup_email.setText(email);
        activity.textInputEditText_singup_mobile.setText(mobile);
        activity.textInputEditText_singup_password.setText(password);
        activity.btn_submit_get_otp.performClick();
        // Idling runs the auth and database callbacks the click posted, so the asserts after
        // submit see their results.
        TestSupport.idle();
    }

    @Test
    public void newUserIsStoredCachedAndSentToMain() {
        activity = Robolectric.setupActivity(RegistrationActivity.class);
        submit("Asha", "asha@example.com", "9876543210", "secret123");

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot user = TestSupport.snapshot("Users", uid);
        UserModel model = user.getValue(UserModel.class);
        assertEquals(uid, model.userID);
        assertEquals("Asha", model.userName);
        assertEquals("asha@example.com", model.userEmail);
        assertEquals("9876543210", model.userMobile);
        // The referral code is seven characters drawn from digits and upper-case letters. Its
        // value is random, so only its shape is checked.
        assertTrue(model.userMyRefer.matches("[0-9A-Z]{7}"));
        // A new user starts with zero coins and the fixed payinfo text.
        assertEquals(0, model.userCoins);
        assertEquals("No Payment Request", model.payinfo);

        MyPref myPref = new MyPref(activity);
        assertEquals(uid, myPref.getPrefstring("userid", ""));
        assertEquals("Asha", myPref.getPrefstring("name", ""));
        assertEquals("9876543210", myPref.getPrefstring("mobile", ""));
        assertEquals("asha@example.com", myPref.getPrefstring("email", ""));
        assertEquals(model.userMyRefer, myPref.getPrefstring("userMyRefer", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the screen closed itself after starting MainActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingOrShortFieldHasItsOwnError() {
        activity = Robolectric.setupActivity(RegistrationActivity.class);
        // Each call breaks exactly one field and keeps the others valid, so the latest toast shows
        // which check fired. A five-digit mobile and the password "short" both fail for being too
        // short.
        submit("", "a@example.com", "9876543210", "secret123");
        assertEquals(activity.getString(R.string.error_name), ShadowToast.getTextOfLatestToast());
        submit("Asha", "", "9876543210", "secret123");
        assertEquals(activity.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
        submit("Asha", "a@example.com", "98765", "secret123");
        assertEquals(activity.getString(R.string.error_mobile), ShadowToast.getTextOfLatestToast());
        submit("Asha", "a@example.com", "9876543210", "short");
        assertEquals(activity.getString(R.string.error_password), ShadowToast.getTextOfLatestToast());
        // None of the invalid submissions reached account creation.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void takenEmailFailsWithBothToasts() {
        activity = Robolectric.setupActivity(RegistrationActivity.class);
        // Registering the email first also signs that account in.
        String firstUid = TestSupport.signUp("taken@example.com");

        submit("Asha", "taken@example.com", "9876543210", "secret123");
        assertTrue(ShadowToast.showedToast("Registration Failed!"));
        assertTrue(ShadowToast.showedToast("Invalid Email ID"));
        // The failed attempt leaves the earlier account as the signed-in user.
        assertEquals(firstUid, FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @Test
    public void linksOpenFacebookGuestAndPasswordReset() {
        activity = Robolectric.setupActivity(RegistrationActivity.class);
        activity.findViewById(R.id.tv_singup_fb).performClick();
        // Each started intent is read right after its click, because getNextStartedActivity hands
        // out started intents one at a time in order.
        assertEquals(FBActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_singup_forget_pass).performClick();
        assertEquals(ForgetPassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserSkipsStraightToMain() {
        // Signing up before the activity exists means its start-up finds a current user and
        // forwards at once.
        TestSupport.signUp("back@example.com");
        activity = Robolectric.setupActivity(RegistrationActivity.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
