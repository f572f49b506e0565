/*
 * Robolectric tests for WithdrawOptionActivity, whose three tabs (Paytm, Paypal, Top Winner) each
 * hold a list. A test sets the totalcoins preference to 1234, starts the activity, selects a tab
 * and idles the looper so the list binds its rows. It then either clicks the first row and reads
 * the intent the activity started, or reads the rows' texts. A row click must start
 * WithdrawActivity with the tier's coins, rupee amount and pay name as the extras
 * WithdrawActivityTest opens it with.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.TestSupport;
import com.valravel.mywalletmoney.utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawOptionActivityTest {

    private WithdrawOptionActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
        // The balance text must show this value as the plain string "1234".
        new MyPref(RuntimeEnvironment.getApplication()).setPrefint("totalcoins", 1234);
    }

    private RecyclerView page(int tab, int recyclerId) {
        // Selecting the tab brings its page into view; idling lets the RecyclerView lay out and
        // bind rows, without which findViewHolderForAdapterPosition returns null.
        activity.tabLayout_withdraw.getTabAt(tab).select();
        TestSupport.idle();
        return activity.findViewById(recyclerId);
    }

    private Intent openRow(int tab, int recyclerId) {
        page(tab, recyclerId).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities instead of launching them; this takes the next
        // recorded intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsBalanceAndThreeTabsInOrder() {
        activity = Robolectric.setupActivity(WithdrawOptionActivity.class);
        assertEquals("1234", activity.text_totalcoin_withdraw.getText().toString());
        assertEquals(3, activity.tabLayout_withdraw.getTabCount());
        assertEquals("Paytm", activity.tabLayout_withdraw.getTabAt(0).getText().toString());
        assertEquals("Paypal", activity.tabLayout_withdraw.getTabAt(1).getText().toString());
        assertEquals("Top Winner", activity.tabLayout_withdraw.getTabAt(2).getText().toString());
    }

    @Test
    public void paytmAndPaypalRowsOpenWithdrawWithTheirTier() {
        activity = Robolectric.setupActivity(WithdrawOptionActivity.class);
        // The first row of each tier list: Paytm's is 10000 coins for 10.0 as "PayTm", Paypal's is
        // 100000 coins for 1.5 as "PayPal".
        Intent paytm = openRow(0, R.id.recyclerView_paytm);
        assertEquals(WithdrawActivity.class.getName(), paytm.getComponent().getClassName());
        assertEquals(10000, paytm.getIntExtra("withdraw_coins", 0));
        assertEquals(10.0, paytm.getDoubleExtra("withdraw_rs", 0), 0);
        assertEquals("PayTm", paytm.getStringExtra("PayName"));

        Intent paypal = openRow(1, R.id.recyclerView_paypal);
        assertEquals(WithdrawActivity.class.getName(), paypal.getComponent().getClassName());
        assertEquals(100000, paypal.getIntExtra("withdraw_coins", 0));
        assertEquals(1.5, paypal.getDoubleExtra("withdraw_rs", 0), 0);
        assertEquals("PayPal", paypal.getStringExtra("PayName"));
    }

    @Test
    public void topWinnerListsUsersByCoinsHighestFirst() {
        // Stored out of coin order (50, 9000, 700), so the list passes only if it sorts by coins,
        // highest first.
        DeshboardActivityTest.putUser("u1", "Low", "AAA1111", null, 50, "");
        DeshboardActivityTest.putUser("u2", "High", "BBB2222", null, 9000, "");
        DeshboardActivityTest.putUser("u3", "Mid", "CCC3333", null, 700, "");
        activity = Robolectric.setupActivity(WithdrawOptionActivity.class);
        RecyclerView list = page(2, R.id.recyclerView_top_winner);
        String[] expected = {"High", "Mid", "Low"};
        for (int i = 0; i < expected.length; i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Ranks start at 1, so position i shows i + 1.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.tv_user_number)).getText().toString());
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        }
        TextView topCoins = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_win_coins);
        // The top user's coins are shown as the plain number, with no formatting.
        assertEquals("9000", topCoins.getText().toString());
    }
}
