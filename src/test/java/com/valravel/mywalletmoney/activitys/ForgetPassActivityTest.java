/*
 * Robolectric tests of ForgetPassActivity. Entering an email and clicking send shows a loading
 * dialog until the reset-mail request answers; a toast then says whether the email was registered
 * and got the mail. The send helper sets the text, clicks and waits. The tests also cover the
 * no-internet dialog and both ways out of the screen.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.valravel.mywalletmoney.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

    private ForgetPassActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        activity = Robolectric.setupActivity(ForgetPassActivity.class);
    }

    private void send(String email) {
        activity.textInputEditText_forget_email.setText(email);
        activity.btn_forget_password.performClick();
        TestSupport.idle();
    }

    @Test
    public void registeredEmailGetsResetMail() {
        TestSupport.signUp("asha@example.com");
        activity.textInputEditText_forget_email.setText("asha@example.com");
        activity.btn_forget_password.performClick();
        // The loading dialog is up while the request is pending, before any idling, and is hidden
        // once the answer has arrived.
        assertTrue(activity.loading_dialog.isShowing());
        TestSupport.idle();
        assertEquals("We have send forget password Email in Your Register Email id, Please check it.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loading_dialog.isShowing());
    }

    @Test
    public void emptyOrUnknownEmailIsRefused() {
        // A field holding only spaces gets the same message as an empty one, and no loading dialog
        // is left showing.
        send("  ");
        assertEquals("Enter your register Email ID", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loading_dialog.isShowing());
        // An email that was never signed up is rejected only after the request has been made.
        send("nobody@example.com");
        assertEquals("Email Send to Failed, Please Check your Email ID", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loading_dialog.isShowing());
    }

    @Test
    public void noInternetDialogOnlyWhenOffline() {
        assertFalse(activity.internet_no_dialog.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, a newly set up activity shows its no-internet dialog; the one
        // built online in setUp does not.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(Robolectric.setupActivity(ForgetPassActivity.class).internet_no_dialog.isShowing());
    }

    @Test
    public void skipAndBackIconLeave() {
        activity.btn_skip_password.performClick();
        assertTrue(activity.isFinishing());
        // A second activity is needed because the first one is already finishing after the skip
        // button.
        ForgetPassActivity other = Robolectric.setupActivity(ForgetPassActivity.class);
        other.iv_resetpass_back.performClick();
        assertTrue(other.isFinishing());
    }
}
