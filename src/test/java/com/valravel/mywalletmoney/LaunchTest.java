/*
 * Both tests run the splash screen in real time. The first finds the launcher through the
 * manifest's launch intent and starts it. It then polls for up to 10 s until the splash has
 * started RegistrationActivity and finished, and finally opens that screen with the same intent
 * and prints its four sign-up hints. The second closes the splash at once and checks that nothing
 * opens after its delay.
 */
package com.valravel.mywalletmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valravel.mywalletmoney.activitys.RegistrationActivity;
import com.valravel.mywalletmoney.activitys.SplashActivity;
import com.valravel.mywalletmoney.money.AppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app the way Android does: the launcher activity from the manifest, under AppClass.
 * The README's start command runs this test; it prints the screen that is open at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // Clears static state that earlier tests left in the Firebase and ad classes.
        TestSupport.resetStandIns();
    }

    @Test
    public void launcherSplashOpensSignUpAfterTwoAndAHalfSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppClass);
        // The launcher is read from the package manager rather than named, so a change of launcher
        // in the manifest is tested as well.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Taken before setup, so the 2.5 s lower bound is counted from before the splash was
        // created.
        long started = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Open: " + splash.getClass().getSimpleName());

        ShadowApplication shadowApp = shadowOf(app);
        Intent next = null;
        // Polls the wall clock in 50 ms sleeps rather than running the looper's clock. If nothing
        // starts within 10 s, next stays null and the checks below fail.
        while (next == null && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(50);
            next = shadowApp.getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - started >= 2500);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The splash's thread finishes it just after starting sign-up: wait for that too.
        while (!splash.isFinishing() && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());

        // Reusing the started intent lets registration see any extras the splash put on it.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        System.out.println("Open: " + registration.getClass().getSimpleName() + " (sign up: "
                + registration.textInputEditText_singup_name.getHint() + ", "
                + registration.textInputEditText_singup_email.getHint() + ", "
                + registration.textInputEditText_singup_mobile.getHint() + ", "
                + registration.textInputEditText_singup_password.getHint() + ")");
    }

    @Test
    public void aSplashClosedBeforeItsTimeOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Three seconds is longer than the 2.5 s the splash waits, so any start still pending
        // would have happened by now.
        Thread.sleep(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
