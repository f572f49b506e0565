package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.database.FirebaseDatabase;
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

@RunWith(RobolectricTestRunner.class)
public class DeshboardActivityTest {

    private String uid;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        uid = TestSupport.signUp("dash@example.com");
    }

    /** Writes Users/<uid> as the app does. */
    static void putUser(String uid, String name, String myRefer, String referCode, int coins, String payinfo) {
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).setValue(
                new UserModel(uid, name, name + "@example.com", "9876543210", myRefer, referCode, coins, 0, "", payinfo));
        TestSupport.idle();
    }

    private static String nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainHubButtonOpensDashboard() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_main_dashboard).performClick();
        assertEquals(DeshboardActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void showsStoredNameAndCoinsThenTheDatabaseRecord() {
        MyPref myPref = new MyPref(RuntimeEnvironment.getApplication());
        myPref.setPrefstring("name", "Stored");
        myPref.setPrefint("totalcoins", 700);
        DeshboardActivity activity = Robolectric.setupActivity(DeshboardActivity.class);
        assertEquals("Stored", activity.tv_user_name_deshboard.getText().toString());
        assertEquals("700", activity.tv_total_coins_deshboard.getText().toString());

        putUser(uid, "Asha", "ABC1234", null, 4200, "No Payment Request");
        assertEquals("Asha", activity.tv_user_name_deshboard.getText().toString());
        assertEquals("4200", activity.tv_total_coins_deshboard.getText().toString());
    }

    @Test
    public void withdrawAndReferOpenTheirScreens() {
        DeshboardActivity activity = Robolectric.setupActivity(DeshboardActivity.class);
        activity.btn_withdraw_deshboard.performClick();
        assertEquals(WithdrawOptionActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.btn_refer_code).performClick();
        assertEquals(InviteActivity.class.getName(), nextStarted(activity));
    }
}
