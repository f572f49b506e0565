/*
 * Helpers shared by the tests. resetStandIns and setStatic clear the static state of the Firebase
 * and ad classes before each test, and idle and idleFor run the main looper. scratch sends touch
 * drags and today formats the date. snapshot reads a database path synchronously, and signUp and
 * signUpWithCoins create an account and its record. The database and auth helpers get their
 * results only by idling the main looper, so they run on the test thread.
 */
package com.valravel.mywalletmoney;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.valravel.mywalletmoney.models.UserModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * Shared steps of the tests: fresh stand-ins for each test, running the main looper, reading the
 * database stand-in and signing a user up.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Gives each test new stand-ins: their state is static and outlives one test. */
    public static void resetStandIns() {
        // Cached instances go back to null, collections to new empty ones, and the finish state to
        // COMPLETED.
        setStatic(FirebaseDatabase.class, "instance", null);
        setStatic(FirebaseAuth.class, "instance", null);
        setStatic(UnityAds.class, "initialized", false);
        setStatic(UnityAds.class, "listeners", new ArrayList<IUnityAdsListener>());
        setStatic(UnityAds.class, "readyPlacements", new HashSet<String>());
        setStatic(UnityAds.class, "finishState", UnityAds.FinishState.COMPLETED);
        setStatic(AdColony.class, "configuredZones", new HashSet<String>());
        setStatic(AdColony.class, "rewardListener", null);
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            // This lets the write reach fields that are not public.
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A missing field, for example after a rename, fails the test at once rather than
            // leaving old state behind.
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // Runs every task already due without moving the clock; delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock on by that many milliseconds: timers, animations, ads. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags across the card row by row, as a finger scratches it. */
    public static void scratch(View card) {
        // Rows start at y = 10 and repeat every 30 px while below the height: a 100 px card gets
        // rows at 10, 40 and 70, and a card not yet laid out (height 0) gets none.
        for (int y = 10; y < card.getHeight(); y += 30) {
            long t = SystemClock.uptimeMillis();
            // A press at the left edge, a move to the right edge and a release there, all sharing
            // one time as both down time and event time.
            drag(card, t, MotionEvent.ACTION_DOWN, 0, y);
            drag(card, t, MotionEvent.ACTION_MOVE, card.getWidth(), y);
            drag(card, t, MotionEvent.ACTION_UP, card.getWidth(), y);
        }
    }

    private static void drag(View card, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        card.dispatchTouchEvent(event);
        // dispatchTouchEvent handles the event before returning, so it can go back to the pool
        // straight away.
        event.recycle();
    }

    /** Today as the screens store their once-a-day dates. */
    public static String today() {
        // The same dd/MM/yyyy form that the daily check-in prefs hold.
        return DateFormat.format("dd/MM/yyyy", new Date()).toString();
    }

    /** The database stand-in's snapshot at the path, e.g. snapshot("Users", uid). */
    public static DataSnapshot snapshot(String... path) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        for (String child : path) {
            reference = reference.child(child);
        }
        // An array holds the result because the listener can capture only effectively final
        // locals.
        final DataSnapshot[] result = new DataSnapshot[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                result[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Idling delivers the read; if it was cancelled or never delivered, null is returned.
        idle();
        return result[0];
    }

    /** Signs a new account in through the Auth stand-in and returns its uid. */
    public static String signUp(String email) {
        // Every account gets the same password. The task is not awaited; idle lets it finish and
        // sign the new account in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "password1");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Signs a new account in and writes its Users/<uid> record, as sign-up does, with these coins. */
    public static String signUpWithCoins(String email, int coins) {
        String uid = signUp(email);
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).setValue(
                new UserModel(uid, "Asha", email, "9876543210", "ABC1234", "", coins, 0, "", "No Payment Request"));
        idle();
        return uid;
    }
}
