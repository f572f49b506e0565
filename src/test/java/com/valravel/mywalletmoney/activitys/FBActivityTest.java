/*
 * Robolectric tests of FBActivity's two ways in: a Facebook login whose result is fed back to it,
 * and guest play. setUp grants INTERNET, creates the Facebook init provider and clears any saved
 * token before FBActivity is built, so each test starts logged out with an initialized SDK.
 * logInOnFacebook drives the whole login: it clicks the login button, runs the FacebookActivity
 * that the click starts for a result, and answers its login WebView with a success redirect. It
 * then hands that result back to FBActivity. The tests check the Firebase user, the next started
 * activity and its "playName" extra.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FBActivityTest {

    private FBActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        // What Android does at install and start: grant INTERNET, create the manifest's provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // The provider must exist before FBActivity is set up, because creating it is what
        // initializes the Facebook SDK that the login button relies on.
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.sls.spinandwin.scratchandwin.freespinsandcoins.FacebookInitProvider");
        AccessToken.setCurrentAccessToken(null); // the SDK keeps the last login across tests
        activity = Robolectric.setupActivity(FBActivity.class);
    }

    /** Clicks the login button, logs in on Facebook's page and hands its result back. */
    private void logInOnFacebook(String token, String expiresIn) {
        activity.findViewById(R.id.login_fb).performClick();
        // Exactly one activity may be started for a result; the null check right after fails the
        // test if the click starts a second one.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // FacebookActivity is built from the captured intent and given FBActivity as its caller,
        // as a start for result would do, so its result code and data can be read back after the
        // redirect.
        ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, login.intent);
        shadowOf(facebook.get()).setCallingActivity(activity.getComponentName());
        facebook.setup();
        // Facebook's login page redirects to fbconnect://success with the token once the user is in.
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The login page must ask for a scope list that includes email; for example
        // "...&scope=public_profile,email&..." matches.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches(".*[?&]scope=[^&]*email.*"));
        // Handing the fbconnect success URL to the page's client plays the redirect. expires_in is
        // in seconds, so "3600" gives a token that is valid for an hour and "-60" gives one that
        // expired a minute ago.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success#access_token=" + token
                + "&expires_in=" + expiresIn + "&granted_scopes=email,public_profile"
                + "&signed_request=sig.eyJ1c2VyX2lkIjoiMTAwMSJ9");
        ShadowActivity result = shadowOf(facebook.get());
        // The original login intent, together with FacebookActivity's result code and data, is
        // delivered to FBActivity's result handling as the system would deliver it.
        shadowOf(activity).receiveResult(login.intent, result.getResultCode(), result.getResultIntent());
        TestSupport.idle();
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when the
     * tree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test comes first in the condition, so the cast only runs on ViewGroups; a
        // plain view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void facebookLoginOpensMainAsUserWithARecordThatTheDashboardShows() {
        logInOnFacebook("EAAtoken", "3600");
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user", next.getStringExtra("playName"));

        // MainActivity is run with the started intent before the dashboard, in the same order a
        // player passes through them.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        TestSupport.idle();
        DeshboardActivity dashboard = Robolectric.setupActivity(DeshboardActivity.class);
        TestSupport.idle();
        // Once the record has loaded, the dashboard hides its loading dialog and shows the
        // logged-in name "user" and a new record's coin count of "0".
        assertFalse(dashboard.loading_dialog.isShowing());
        assertEquals("user", dashboard.tv_user_name_deshboard.getText().toString());
        assertEquals("0", dashboard.tv_total_coins_deshboard.getText().toString());
    }

    @Test
    public void returningFacebookUserSignsInToTheSameAccountWithANewToken() {
        logInOnFacebook("EAAfirst", "3600");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Logging out and clearing the started activities leaves the second login with only its
        // own intents to find.
        LoginManager.getInstance().logOut();
        shadowOf(activity).clearNextStartedActivities();
        logInOnFacebook("EAAsecond", "3600");
        // The same uid after a fresh token shows that the second login reaches the existing
        // account rather than creating a new one.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @Test
    public void expiredFacebookTokenFailsSignIn() {
        // A token that is already past its expiry is refused: a toast appears and no Firebase user
        // is signed in.
        logInOnFacebook("EAAtoken", "-60");
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void guestPlayOpensMainAsGuestAndCloses() {
        activity.findViewById(R.id.guest_play_fb).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("guest", next.getStringExtra("playName"));
        // Guest play starts MainActivity with "guest" and also finishes FBActivity.
        assertTrue(activity.isFinishing());
    }
}
