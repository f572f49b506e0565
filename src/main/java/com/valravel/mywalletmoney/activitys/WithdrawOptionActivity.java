/*
 * Shows the withdrawal screen: a title, the stored coin total, a tabbed pager with Paytm, PayPal
 * and Top Winner pages, and a banner ad from the Facebook Audience Network SDK. onCreate first
 * binds views and the preference helper through Initialization, then fills them, builds the pager
 * and loads the ad. onStart reads the coin total again each time the screen becomes visible, and
 * onDestroy releases the banner.
 */
package com.valravel.mywalletmoney.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.adapters.ViewPagerAdapters;
import com.valravel.mywalletmoney.fragments.PaypalFragment;
import com.valravel.mywalletmoney.fragments.PaytmFragment;
import com.valravel.mywalletmoney.fragments.TopWinnerFragment;
import com.valravel.mywalletmoney.utils.MyPref;

public class WithdrawOptionActivity extends AppCompatActivity {
    public MyPref myPref;
    /**
     * Preference key read in both onCreate and onStart; it must match the key the coin total is
     * stored under, or the screen shows the fallback 0 passed to getPrefint.
     */
    public String TOTAL_COINS_KEY = "totalcoins";
    public ImageView image_back_withdraw;
    public int total_coins;

    FirebaseAnalytics firebaseAnalytics;

    public static String TAG = "WithdrawOptionActivity";

    public TextView text_title_withdraw;
    public TextView text_totalcoin_withdraw;


    //tabs
    public TabLayout tabLayout_withdraw;
    public ViewPager viewpager_withdraw;
    public ViewPagerAdapters viewPagerAdapter;

    //facebook
    AdView adView_fb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_option);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Must run before the setText calls below and before the back-button listener is attached,
        // because it assigns the views and the MyPref helper they use; calling those lines first
        // would hit null references.
        Initialization();

        text_title_withdraw.setText("Withdraw");

        total_coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_withdraw.setText(String.valueOf(total_coins));

        tabLayout_withdraw = findViewById(R.id.tabLayout_withdraw);
        viewpager_withdraw = findViewById(R.id.viewpager_withdraw);

        // Pages appear in the order added, so tab 0 is Paytm, tab 1 PayPal and tab 2 Top Winner,
        // and each title string becomes its tab label once setupWithViewPager links the tabs to
        // the pager.
        viewPagerAdapter = new ViewPagerAdapters(getSupportFragmentManager());
        viewPagerAdapter.AddFragmentPage(new PaytmFragment(), "Paytm");
        viewPagerAdapter.AddFragmentPage(new PaypalFragment(), "Paypal");
        viewPagerAdapter.AddFragmentPage(new TopWinnerFragment(), "Top Winner");
        viewpager_withdraw.setAdapter(viewPagerAdapter);
        tabLayout_withdraw.setupWithViewPager(viewpager_withdraw);

        //facebook
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        adView_fb = new AdView(this, getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout fb_adContainer = findViewById(R.id.banner_container);
        // The banner is placed in the layout container before loadAd is called, so the ad already
        // has a spot on screen when it loads.
        fb_adContainer.addView(adView_fb);
        adView_fb.loadAd();

        image_back_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void Initialization() {

        myPref = new MyPref(WithdrawOptionActivity.this);
        text_totalcoin_withdraw = findViewById(R.id.text_totalcoin_withdraw);
        text_title_withdraw = findViewById(R.id.text_title_withdraw);
        image_back_withdraw = findViewById(R.id.image_back_withdraw);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeats the read from onCreate so the shown total is refreshed whenever the activity
        // comes back to the foreground, for example after a launched withdrawal screen closes; on
        // first launch both reads run one after the other.
        total_coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_withdraw.setText(String.valueOf(total_coins));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner view before the activity finishes tearing down; adView_fb is only
        // assigned in onCreate, so this relies on onCreate having reached the ad setup.
        adView_fb.destroy();
        super.onDestroy();
    }
}
