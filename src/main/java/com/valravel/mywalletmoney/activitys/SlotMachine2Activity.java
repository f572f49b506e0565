/*
 * Runs a three-reel slot game that pays coins on every spin and uses rewarded or interstitial ads
 * to refill free spins. Each reel stop reports to eventEnd, which waits for all three reels,
 * scores the match and opens the win dialog. Claiming there adds to the coin total stored in
 * MyPref and rebinds the Free and Spin it buttons from counters kept in the same preferences. The
 * Free button gives two free spins per refill and then charges coins. The Spin it button shows an
 * ad whose close refills the free spins, and the third such refill in a cycle starts a one-hour
 * countdown. onStop pushes the coin total to the Firebase user record and saves the countdown so
 * onStart can resume it.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.Animation.MyBounceInterpolator;
import com.valravel.mywalletmoney.ImageViewScrolling.IEventEnd;
import com.valravel.mywalletmoney.ImageViewScrolling.ImageViewScrolling;
import com.valravel.mywalletmoney.models.UserModel;
import com.valravel.mywalletmoney.utils.AppUtils;
import com.valravel.mywalletmoney.utils.MyPref;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class SlotMachine2Activity extends AppCompatActivity implements IEventEnd {
    public static String TAG = "SlotMachine2Activity";
    public ImageView image_back_slot;
    public TextView text_slot_it_hour_timer;
    public Button btn_slot_it_ad;
    /**
     * Length of the Spin it cooldown in milliseconds: 3600000 ms is 60 minutes, which
     * UpdateCountDownTextHour shows as "60:00". It is also the value SLOT_LEFT_HOUR is reset to
     * whenever a cooldown starts or ends.
     */
    public long TIME_LEFT_HOUR = 3600000;
    public String SLOT_LEFT_HOUR = "slot_left_hour";
    public String ONE_TIME = "one_time_pref_Slot";
    public int ONE = 1;
    public String DAY_SPIN_CHECK_KEY = "day_slot_Check_Key";
    public String FREE_BTN_COUNT_KEY = "free_btn_count_key_slot";
    public String SPIN_IT_BTN_COUNT_KEY = "SpinIi_btn_count_key_slot";
    public String CounterEndTimer_Hour = "SlotTimer_hour";
    private String TIMER_RUNNING_Hour = "timerRunning_hour_Slot";
    /**
     * Value both counters are reset to: daily, on first install and after each Spin it ad.
     * FreeBtnInitClick treats a free count below 2 as "spins still free" and exactly 2 as paid
     * mode, so a reset to 0 grants two free spins.
     */
    public int FREE_BTN_COUNT = 0;
    public int SPIN_IT_BTN_COUNT = 0;
    public String AdCountFreeKey = "AdCountFreeKey_Slot";
    public int AdCountFreeNo = 0;
    public String TOTAL_COINS_KEY = "totalcoins";
    /**
     * Coins charged for each spin once the free spins are used up; in paid mode the Free button
     * also shows this number as its label.
     */
    public int PerSpinCoin = 2000;
    public CountDownTimer countDownTimer;
    public CountDownTimer countDownTimer_hour;
    /**
     * Last win amount passed to ShowDialog. It is kept in a field because the doubled credit is
     * paid later from ad callbacks (Unity finish, Audience Network dismissal) that no longer have
     * the argument.
     */
    public int results;
    public Dialog loading_dialog;
    public TextView tv_title;

    public String COUNT_FB = "FBCOUNT_SLOT";
    public MyPref myPref;
    public int Clicked;
    FirebaseAnalytics mFirebaseAnalytics;
    public String pref_date;
    public String current_date;
    public SimpleDateFormat dateFormat;
    public Ad loadedAds;
    FirebaseUser user;
    DatabaseReference databaseReference;
    UserModel userModel_l;
    int getTotalCoinsforfreeSpin;
    int mSetSpinItCount;
    int mSetFreeSpinCount;
    private ImageViewScrolling image1;
    private ImageViewScrolling image2;
    private ImageViewScrolling image3;
    private int totalcoin;
    private TextView tv_totalCoins;
    private Button btn_slot_free;
    private Dialog conform_dialog, lose_dialog, internet_no_dialog;
    /**
     * Number of reels that have reported a stop in the current spin; eventEnd scores only on the
     * third call and then resets this to 0.
     */
    private int count_done = 0;
    private boolean mTimerRunningHour;
    /**
     * Wall-clock end of the cooldown (current time plus remaining ms). onStop saves it so onStart
     * can work out how much time passed while the activity was stopped.
     */
    private long mEndTimeHour;
    /**
     * Remaining cooldown in ms. Every tick updates it, and onStop writes it to SLOT_LEFT_HOUR.
     */
    private long timeLeftInMillis;
    private AdColonyAdOptions adOptions;
    private String title;
    /**
     * True while adColonyIntersVideo holds a filled ad that has not yet been shown. The Spin it
     * handler clears it right after show, so that ad is not picked again.
     */
    private boolean ADColoLoadyaNot = false;
    private InterstitialAd interstitialAd_fb, interstitialAd_fb_x2, interstitialAd_fb_spin_it;
    private NativeAdLayout nativeAdLayout, nativeAdLayout_dialog;
    private LinearLayout adView, adView_dialog;
    private NativeAd nativeAd_fb, nativeAd_Dialog_fb;
    private AdColonyInterstitial adColonyIntersVideo;
    private AdColonyInterstitialListener listenerV;
    MediaPlayer mediaPlayerSpin;
    /**
     * Unity Ads
     */
    Boolean testMode = false;
    /**
     * Set only by the Unity listeners' onUnityAdsReady. They decide whether the x2 claim and the
     * Spin it press try Unity before the Audience Network ads, and nothing in this class sets them
     * back to false.
     */
    Boolean UnitLoaded = false;
    Boolean UnitLoaded2 = false;
    // Which button showed the Unity ad: every Unity listener hears every ad
    String unityAdFor;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine_2);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        /**
         * AdColony Ad
         */
        String user_id = UUID.randomUUID().toString(); // Universally unique identifier string
        // AdColony is configured with a fresh random user id each time this activity is created.
        // The zone given here is the one later used by the requestInterstitial calls in onStart,
        // onExpiring and onClosed.
        AdColony.configure(SlotMachine2Activity.this, new AdColonyAppOptions()
                .setUserID(user_id).setKeepScreenOn(true), getString(R.string.adcolony_app_id), getString(R.string.adcolony_zone_dialog_1));

        /**
         * Init with ids
         */
        Init();

        // Views such as tv_title exist in fields only after Init has looked them up, so everything
        // from here on depends on Init having run first.
        tv_title.setText("Lucky Slot");
        /**
         * Set Total Coins
         */
        totalcoin = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        tv_totalCoins.setText(String.valueOf(totalcoin));

        // Registering the activity as each reel's IEventEnd makes every reel stop call eventEnd,
        // which gives three calls per spin.
        image1.setEventEnd(this);
        image2.setEventEnd(this);
        image3.setEventEnd(this);

        // The no-internet dialog was built in Init, so it can be dismissed here even if it was
        // never shown; onStart repeats the same check.
        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }
        image_back_slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // Order matters here: DailySpinAdded may reset both counters for a new day before the two
        // bind methods read them to choose button labels and handlers.
        DailySpinAdded();
        SpinItImpClick();
        FreeBtnInitClick();

        // Options shared by every AdColony interstitial request in this class; they turn on the
        // SDK's confirmation and results dialogs.
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true);

        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Log.e(TAG, "Ad Colony onReward");
            }
        });

        // The listener is kept in a field so onStart can request an ad with it. It is built at the
        // end of onCreate, which always runs before onStart uses it.
        listenerV = new AdColonyInterstitialListener() {

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Storing the filled ad and raising the flag is what lets the Spin it handler show
                // AdColony first instead of falling back to Unity or the Audience Network.
                adColonyIntersVideo = ad;
                ADColoLoadyaNot = true;
                Log.e(TAG, "AdColonyInterstitialListener - onRequestFilled (Loaded) - ADColoLoadyaNot = true");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.e(TAG, "AdColonyInterstitialListener - onRequestNotFilled - (Not Loaded) " + zone.getZoneID());
            }

            @Override
            public void onOpened(AdColonyInterstitial adVideo) {
                int getSpinIt = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, 0);
                Log.e(TAG, "AdColonyInterstitialListener - onOpened - get spin it  is - " + getSpinIt);
            }

            // On expiry a replacement ad is requested with this same listener, so its
            // onRequestFilled overwrites adColonyIntersVideo.
            @Override
            public void onExpiring(AdColonyInterstitial adVideo) {
                super.onExpiring(adVideo);

                AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog_1), this, adOptions);
                Log.e(TAG, "AdColonyInterstitialListener - onExpiring");
            }

            @Override
            public void onClicked(AdColonyInterstitial adVideo) {
                Log.e(TAG, "AdColonyInterstitialListener - onClicked");
            }

            @Override
            public void onClosed(AdColonyInterstitial adVideo) {
                Log.e(TAG, "AdColonyInterstitialListener - onClosed");
                // Spin-it progression, repeated in the Audience Network and Unity Spin it
                // callbacks. At a count of 0 or 1 the count goes up by one and the free counter
                // resets to 0, which gives two more free spins. At 2 the free counter still
                // resets, but the count stays at 2 and the one-hour cooldown starts instead. So
                // closes at counts 0, 1 and 2 give 1, 2 and then the timer.
                int getSpinIt = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
                if (getSpinIt == 2) {
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_slot_free.setText("Free");
                    btn_slot_it_ad.setVisibility(View.VISIBLE);
                    btn_slot_it_ad.setEnabled(false);
                    btn_slot_free.setEnabled(true);
                    btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

                    // The stored remaining time is reset to a full hour before it is read back
                    // into timeLeftInMillis, so this cooldown always starts at 3600000 ms.
                    myPref.setPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                    timeLeftInMillis = myPref.getPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                    // TimerCounterHour keeps the Spin it button disabled on each tick.
                    // FreeBtnInitClick then reads the free count of 0 and shows "Free".
                    TimerCounterHour();
                    FreeBtnInitClick();
                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 3 == " + getSpinIt);

                } else {
                    int mNewSpinCountVal = getSpinIt + 1;
                    myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mNewSpinCountVal);
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_slot_free.setText("Free");
                    btn_slot_it_ad.setVisibility(View.VISIBLE);
                    btn_slot_it_ad.setEnabled(false);
                    btn_slot_free.setEnabled(true);
                    btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                    FreeBtnInitClick();
                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - " + mNewSpinCountVal + " +  1 = " + mNewSpinCountVal);

                }

                //Reload Ad
                AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog_1), this, adOptions);

            }

            @Override
            public void onLeftApplication(AdColonyInterstitial adVideo) {
                Log.e(TAG, "AdColonyInterstitialListener - onLeftApplication");
            }

        };

    }

    /**
     * @Init With Ids
     */
    private void Init() {

        // MyPref has to exist before anything else in Init, because the first-run block and every
        // later counter read go through it.
        myPref = new MyPref(this);
        text_slot_it_hour_timer = findViewById(R.id.text_slot_it_hour_timer);
        btn_slot_free = findViewById(R.id.btn_slot_free);
        btn_slot_it_ad = findViewById(R.id.btn_slot_it_ad);
        image_back_slot = findViewById(R.id.image_back_slot);
        tv_title = findViewById(R.id.text_title_slot);
        image1 = findViewById(R.id.image_slot1);
        image2 = findViewById(R.id.image_slot2);
        image3 = findViewById(R.id.image_slot3);
        tv_totalCoins = findViewById(R.id.text_totalcoin_slot);

        // First-run block: both branches write flagSlot as true, so the else branch runs only on
        // the very first Init.
        boolean flagSlot = myPref.getPrefboolean("flagSlot", false);
        if (flagSlot) {
            Log.e(TAG, "second time Spin--------");
            myPref.setPrefboolean("flagSlot", true);
        } else {
            Log.e(TAG, "first time Spin---------");
            myPref.setPrefboolean("flagSlot", true);
            // ONE_TIME is set to 1 and read straight back. When the read gives a nonzero value,
            // the cooldown length, both button counters, COUNT_FB and the ad count are seeded, and
            // ONE_TIME is cleared to 0.
            myPref.setPrefint(ONE_TIME, ONE);
            int ONE_Value = myPref.getPrefint(ONE_TIME, 0);
            if (ONE_Value == 0) {
                Log.e(TAG, "value added on pref");

            } else {
                Log.e(TAG, "This value added on pref only one time to install");
                myPref.setPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
                myPref.setPrefint(COUNT_FB, 0);
                myPref.setPrefint(AdCountFreeKey, AdCountFreeNo);
                Clicked = 0;
                myPref.setPrefint(ONE_TIME, 0);
            }
        }
        // The dialogs are built once here and reused. Their show methods look up child views and
        // replace click listeners on each call instead of creating new dialogs.
        conform_dialog = new Dialog(this);
        conform_dialog.setContentView(R.layout.dailog_get_coin_2);
        conform_dialog.setCancelable(false);
        conform_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        lose_dialog = new Dialog(this);
        lose_dialog.setContentView(R.layout.dailog_sorry);
        lose_dialog.setCancelable(false);
        lose_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The loading dialog has no title and cannot be cancelled. Only explicit dismiss calls
        // close it: the Spin it delay, the Unity ready callbacks and the Unity x2 fallback.
        loading_dialog = new Dialog(this);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);


        /**
         * Fb Ads
         */
        FBTestDebug();
        /**
         * FB Native Ads
         */
        loadNativeAd();// Main Activity
        // The dialog native ad is inflated into conform_dialog, so that dialog must already be
        // created above before this load can complete.
        loadNativeAdDialog();// Dialog
        /**
         * FB Interstitial ads Load
         */
        LoadFBIntertitialAd();
        /**
         * FB Interstitial ads Load X2
         */
        LoadX2FBIntertitialAd();
        /**
         * FB Interstitial ads Load SpinIt
         */
        LoadFBIntertitialAdSpinit();
        /**
         * Unity ads Load
         */
        UnityRewardedAds();
        /**
         * Unity ads Load for spin it
         */
        UnitySpinItRewardedAds();
        /**
         * Unity ads Load for every third claim
         */
        Unity3ClickRewardedAds();

    }


    /**
     * @OnEventEnd
     * @SlotImageRandom
     * @Win Dialog
     */

    @Override
    public void eventEnd(int id, int result) {

        // Each reel calls this once when it stops. The first two calls only count; the third
        // scores the spin and resets count_done so the next spin starts from 0. The id and result
        // arguments are not used, because the reel values are read directly.
        if (count_done < 2) {
            count_done++;
        } else {
            btn_slot_free.setVisibility(View.VISIBLE);
            count_done = 0;
            // Payout by matches among the three values: all equal pays 3500, exactly one pair pays
            // 2000, all different pays 1500. For example, values 4, 4, 1 fail the first test and
            // match the pair test, paying 2000. The three cases cover every outcome, so every spin
            // ends in the win dialog.
            if (image1.getValue() == image2.getValue() && image2.getValue() == image3.getValue()) {
                int result_win = 3500;
                ShowDialog(result_win);
                // Both buttons were disabled when the spin began; they are enabled again here
                // whatever the payout.
                btn_slot_free.setEnabled(true);
                btn_slot_it_ad.setEnabled(true);
            } else if (image1.getValue() == image2.getValue() || image2.getValue() == image3.getValue() || image1.getValue() == image3.getValue()) {
                int result_win = 2000;
                ShowDialog(result_win);
                btn_slot_free.setEnabled(true);
                btn_slot_it_ad.setEnabled(true);
            } else if (image1.getValue() != image2.getValue() && image2.getValue() != image3.getValue() && image1.getValue() != image3.getValue()) {
                int result_win = 1500;
                ShowDialog(result_win);
                btn_slot_free.setEnabled(true);
                btn_slot_it_ad.setEnabled(true);
            }
        }

    }

    /**
     * @Resets the Free and Spin it counts once per day
     */
    @SuppressLint("SetTextI18n")
    public void DailySpinAdded() {
        int mSpinCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
        String Date_1 = myPref.getPrefstring(DAY_SPIN_CHECK_KEY, "");
        // Resets both counters to 0 the first time and whenever the stored day string differs from
        // today's. This gives two free spins and a fresh Spin it cycle each day; on the same day
        // nothing changes.
        if (Date_1.isEmpty()) {
            Log.e(TAG, "Daily 3 Free Spin check_in_date is Empty -" + myPref.getPrefstring(DAY_SPIN_CHECK_KEY, ""));
            // Day strings use the dd/MM/yyyy pattern and are compared as plain strings, so any
            // change in the device's day, including a move backwards, counts as a new day.
            current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
            myPref.setPrefstring(DAY_SPIN_CHECK_KEY, current_date);
            myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
            myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
            Log.e(TAG, "Today Free & Spin it = free " + FREE_BTN_COUNT + " - Spin it - " + SPIN_IT_BTN_COUNT);


        } else {

            Log.e(TAG, "Daily 3 Free Spin check_in_date is Not Empty -" + myPref.getPrefstring(DAY_SPIN_CHECK_KEY, ""));
            pref_date = myPref.getPrefstring(DAY_SPIN_CHECK_KEY, "");
            current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
            if (pref_date.equals(current_date)) {
                Log.e(TAG, "Today Free & Spin it =  Spin is Already Used");

            } else {
                myPref.setPrefstring(DAY_SPIN_CHECK_KEY, current_date);
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
                Log.e(TAG, "Today Free & Spin it = free " + FREE_BTN_COUNT + " - Spin it - " + SPIN_IT_BTN_COUNT);
            }


        }


    }


    /**
     * Init with button - Free Spin Click
     * Inti button title with free and countCoin
     */

    private void FreeBtnInitClick() {

        // The free counter is read with a fallback of 1. The label and click handler are chosen
        // once from that value, so after the counter changes this method must run again, which the
        // claim, ad-close and timer paths do.
        mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, 1);
        Log.e(TAG, "FreeSpinCounter Free Count - " + mSetFreeSpinCount);
        int freeSpinCount = mSetFreeSpinCount;
        // Paid mode: at 2 the free spins are used up and each press costs PerSpinCoin. The Spin it
        // button is enabled here so an ad can refill the free spins.
        if (freeSpinCount == 2) {
            btn_slot_free.setText(String.valueOf(PerSpinCoin));
            btn_slot_it_ad.setVisibility(View.VISIBLE);
            btn_slot_it_ad.setEnabled(true);
            btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_circle_bg));
            Log.e(TAG, "FreeBtnInitClick  is left - " + freeSpinCount + "- to 50 Coin");
            btn_slot_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The balance is read from preferences rather than totalcoin, because claims
                    // and ad rewards update only the stored total. For example, 5000 stored leaves
                    // 3000 after a spin, while 1500 stored is below 2000 and only shows a toast.
                    getTotalCoinsforfreeSpin = myPref.getPrefint(TOTAL_COINS_KEY, totalcoin);
                    if (getTotalCoinsforfreeSpin >= PerSpinCoin) {
                        PlaySpinSound();
                        // Each reel gets a target value from 0 to 5 and a spin count from 5 to 15,
                        // because 5 + nextInt(11) covers that range. The three reels draw
                        // independently.
                        image1.setValueRandom(new Random().nextInt(6), 5 + new Random().nextInt(16 - 5));
                        image2.setValueRandom(new Random().nextInt(6), 5 + new Random().nextInt(16 - 5));
                        image3.setValueRandom(new Random().nextInt(6), 5 + new Random().nextInt(16 - 5));

                        // Both buttons stay disabled until eventEnd scores the spin, so a second
                        // spin cannot start while the reels turn.
                        btn_slot_free.setEnabled(false);
                        btn_slot_it_ad.setEnabled(false);
                        // In paid mode the counter is written back unchanged at 2, so the button
                        // stays in paid mode.
                        myPref.setPrefint(FREE_BTN_COUNT_KEY, freeSpinCount);
                        mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, freeSpinCount);

                        getTotalCoinsforfreeSpin = getTotalCoinsforfreeSpin - PerSpinCoin;
                        tv_totalCoins.setText(String.valueOf(getTotalCoinsforfreeSpin));
                        myPref.setPrefint(TOTAL_COINS_KEY, getTotalCoinsforfreeSpin);
                        Log.e(TAG, "set Total Coin in pref - " + getTotalCoinsforfreeSpin);
                    } else {
                        Toasty.info(SlotMachine2Activity.this, "You not enough Coins to Play Game", Toasty.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Log.e(TAG, "FreeBtnInitClick  is left - " + freeSpinCount + "- to Free");
            btn_slot_free.setText("Free");
            btn_slot_it_ad.setVisibility(View.VISIBLE);
            btn_slot_it_ad.setEnabled(false);
            btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
            btn_slot_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlaySpinSound();
                    btn_slot_free.setEnabled(false);
                    btn_slot_it_ad.setEnabled(false);
                    // freeSpinCount is the value captured when this handler was bound, so each
                    // binding adds exactly one. A count of 0 becomes 1; after the claim rebinds, 1
                    // becomes 2, which switches the next binding to paid mode.
                    int mNewCount = freeSpinCount + 1;
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, mNewCount);
                    mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, mNewCount);
                    image1.setValueRandom(new Random().nextInt(6), 5 + new Random().nextInt(16 - 5));
                    image2.setValueRandom(new Random().nextInt(6), 5 + new Random().nextInt(16 - 5));
                    image3.setValueRandom(new Random().nextInt(6), 5 + new Random().nextInt(16 - 5));
                    Log.e(TAG, "FreeSpinCounter Free Count after Click 1 + (" + mNewCount);


                }
            });

        }


    }


    /**
     * @Init with button - Spin It Click
     * Shows an ad after a short loading delay
     */

    @SuppressLint("SetTextI18n")
    private void SpinItImpClick() {
        // The counter is read and written back unchanged. The handler bound below uses it only in
        // a log line; the progression itself is applied in the ad callbacks.
        mSetSpinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
        int spinItCount = mSetSpinItCount;
        timeLeftInMillis = myPref.getPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
        Log.e(TAG, "SpinItImpClick - SPIN_IT_BTN Counter - " + spinItCount);
        myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, spinItCount);

        // The ad is chosen after a fixed 5000 ms wait under the loading dialog. AdColony is used
        // if an ad is filled, otherwise Unity if a Unity placement reported ready, otherwise the
        // Audience Network Spin it interstitial. The reward is applied in whichever ad's close
        // callback runs.
        btn_slot_it_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(SlotMachine2Activity.this)) {
                    Log.e(TAG, "btn_spin_it_ad BTN Click");
                    LoadingDialog("Please Wait...");
                    btn_slot_free.setEnabled(false);
                    btn_slot_it_ad.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed runnable can fire after the user leaves. Returning when
                            // the activity is finishing avoids touching its dialog and buttons.
                            if (isFinishing()) return;
                            loading_dialog.dismiss();
                            btn_slot_free.setEnabled(true);
                            if (ADColoLoadyaNot) {
                                adColonyIntersVideo.show();
                                ADColoLoadyaNot = false;
                                Log.e(TAG, "btn_spin_it_ad - adColonyIntersVideo - Show - " + spinItCount);

                            } else {
                                if (UnitLoaded2) {
                                    DisplayUnitySpinItRewardedAd();
                                } else {
                                    ShowInterstitialAdSpinit();
                                    Log.e(TAG, "btn_spin_it_ad - ShowInterstitialAdSpinIt - Show");
                                }
                            }
                        }

                    }, 5000);
                } else {
                    InternetDialog();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void PlayCoinSound() {

        // Each call creates a new player that releases itself on completion, so overlapping coin
        // sounds share no state.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.coins_sounds);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();

    }



    private void PlaySpinSound(){
        // Each spin creates a new player and keeps it in the field. ShowDialog stops and releases
        // it when the reels finish, so each spin's player is freed before the next spin replaces
        // the reference.
        mediaPlayerSpin=MediaPlayer.create(this,R.raw.spin_wheel_sound);
        mediaPlayerSpin.start();
    }

    /**
     * @Win Dialog
     * @Coin Add on pref and other work
     */


    @SuppressLint("SetTextI18n")
    private void ShowDialog(int result) {
        // This assumes a spin sound was started, since it stops and releases mediaPlayerSpin; both
        // spin handlers call PlaySpinSound before the reels turn.
        Log.e(TAG, "Dialog Open result : " + result);
        results = result;
        mediaPlayerSpin.stop();
        mediaPlayerSpin.release();
        int adCount = myPref.getPrefint(AdCountFreeKey, AdCountFreeNo);
        Log.e(TAG, "adCount - " + adCount);
        CardView claim_coin = conform_dialog.findViewById(R.id.cardView_claim_coin);
        CardView claim_coin_x2 = conform_dialog.findViewById(R.id.cardView_claim_x2_coin);
        TextView tv_coin_claim = conform_dialog.findViewById(R.id.text_win_coin_dialog);
        TextView tv_coin_claim_x2 = conform_dialog.findViewById(R.id.text_win_x2_coin_dialog);
        // Both the normal and the doubled amount are shown: a 2000 win reads "+2000" and "+4000".
        // The bounce animation plays on the doubled option only.
        tv_coin_claim.setText("+" + result);
        tv_coin_claim_x2.setText("+" + (result * 2));

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        claim_coin_x2.startAnimation(myAnim);
        tv_coin_claim_x2.startAnimation(myAnim);
        // Listeners are replaced each time the dialog is shown, and each one closes over this
        // call's result, so a claim pays the win that opened this dialog.
        claim_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
                InterLoadWith3Click();
                // tot_coins only updates the label early. GetWriteAllDataInPref then re-reads the
                // stored total, adds result, saves it and sets the same label again; for example,
                // 10000 stored plus 3500 gives 13500.
                int tot_coins = myPref.getPrefint(TOTAL_COINS_KEY, 0) + result;
                tv_totalCoins.setText(String.valueOf(tot_coins));
                GetWriteAllDataInPref(result);
                // Rebinding after the claim is what applies the free counter raised during the
                // spin, for example moving from the second free spin to paid mode.
                SpinItImpClick();
                FreeBtnInitClick();
                Log.e(TAG, "Coin Claim Btn Click");

            }
        });
        // The doubled payment is not made here: Unity's finish callback or the Audience Network x2
        // path credits it later from results. When offline, the dialog is already closed and only
        // the internet dialog follows, with no credit.
        claim_coin_x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
                if (AppUtils.isOnline(SlotMachine2Activity.this)) {

                    PlayCoinSound();
                    if (UnitLoaded) {
                        DisplayUnityRewardedAd();
                    } else {
                        ShowX2InterstitialAd();
                    }
                    Log.e(TAG, "Coin Claim 2x Btn Click");
                    int getSpinIt = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, 0);

                    Log.e(TAG, "Spin IT Click = getSpinIt-" + getSpinIt + "+1=" + (getSpinIt + 1));
                    SpinItImpClick();
                    FreeBtnInitClick();
                } else {
                    InternetDialog();
                }

            }
        });

        conform_dialog.show();

    }

    /**
     * @loading dialog show
     */

    public void LoadingDialog(String text) {
        // The text view is looked up inside the reused loading dialog on each call, so every
        // caller can set its own message before showing it.
        TextView progress = loading_dialog.findViewById(R.id.tv_progress_info);
        progress.setText(text);
        loading_dialog.show();

    }

    @SuppressLint("SetTextI18n")
    private void LoseDialog() {
        // Like ShowDialog, this expects mediaPlayerSpin to hold a started player; its OK button
        // rebinds both buttons.
        mediaPlayerSpin.stop();
        mediaPlayerSpin.release();
        Button ok_btn = lose_dialog.findViewById(R.id.btn_ok_dailog);
        TextView tv_info = lose_dialog.findViewById(R.id.tv_info_dailog);
        tv_info.setText("You do not win coin this time, \n" +
                "Please try Again ");
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lose_dialog.dismiss();
                FreeBtnInitClick();
                SpinItImpClick();
            }
        });

        lose_dialog.show();

    }


    /**
     * @Internet Not Connection Dailog
     */


    public void InternetDialog() {

        Log.e(TAG, "InternetDialog Call");
        Button ok_btn = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView tv_info = internet_no_dialog.findViewById(R.id.tv_internet_info);
        tv_info.setText(getString(R.string.internet_no_connect));
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK re-checks connectivity. If online, the dialog closes. If still offline,
                // InternetDialog runs again, rebinding this listener and re-showing the same
                // dialog, and then the system wireless settings open with request code 9003.
                if (AppUtils.isOnline(SlotMachine2Activity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    InternetDialog();
                    Toasty.info(SlotMachine2Activity.this, "Please ON Your Internet Connection!", Toasty.LENGTH_SHORT).show();
                    /**
                     * Open Settings
                     */
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 9003);


                }
            }
        });

        internet_no_dialog.show();

    }


    /**
     * @GetALlDataFromPref and TotalCoin Win in Game
     */


    private void GetWriteAllDataInPref(int result) {
        Log.e(TAG, "GetWriteAllDataInPref : Call ");
        // Adds result to the stored total, saves it and shows it; the x2 paths pass results * 2.
        // For example, 2000 stored plus 1500 gives 3500. Every win credit in this class goes
        // through here.
        int getCoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        int total = getCoins + result;
        myPref.setPrefint(TOTAL_COINS_KEY, total);
        tv_totalCoins.setText(String.valueOf(total));
        Log.e(TAG, "GetWriteAllDataInPref : Get Set Done - " + getCoins + " - total -" + total);

    }


    /**
     * @UpdateCountDownTextHour
     */


    @SuppressLint("SetTextI18n")
    private void UpdateCountDownTextHour() {
        // Minutes are not capped at 59, so a full hour shows "60:00", while 125000 ms gives 2
        // minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (timeLeftInMillis / 1000 / 60);
        int seconds = (int) (timeLeftInMillis / 1000) % 60;

        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        Log.e(TAG, "UpdateCoutDownText : " + time);
        text_slot_it_hour_timer.setText("After " + time + " will get a Spin it Chance");
    }

    /**
     * @Counter start Hour
     */


    @SuppressLint("SetTextI18n")
    public void TimerCounterHour() {
        Log.e(TAG, "TimerCounterHour Open");
        // The end time is fixed from the current clock before the timer starts; onStop saves it so
        // onStart can compute the time left after a stop.
        mEndTimeHour = System.currentTimeMillis() + timeLeftInMillis;
        Log.e(TAG, "TimerCounterHour : set time " + timeLeftInMillis + " --  mEndTime: " + (System.currentTimeMillis() + timeLeftInMillis));
        // The timer ticks every 1000 ms. Each tick records the remaining time and keeps the Spin
        // it button disabled and greyed, even after FreeBtnInitClick's paid mode has enabled it.
        countDownTimer_hour = new CountDownTimer(timeLeftInMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                Log.e(TAG, "TimerCounterHour sec: " + timeLeftInMillis);
                text_slot_it_hour_timer.setVisibility(View.VISIBLE);
                btn_slot_it_ad.setVisibility(View.VISIBLE);
                btn_slot_it_ad.setEnabled(false);
                mTimerRunningHour = true;
                btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                UpdateCountDownTextHour();

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunningHour = false;
                TimerFinishHour();

            }
        }.start();
        // Marking the timer as running right after start makes the TimerFinishHour call below only
        // refresh the text instead of ending the cooldown.
        mTimerRunningHour = true;
        TimerFinishHour();
        Log.e(TAG, "TimerCounterHour: TimerFinishHour() Call -- TimerRun: " + mTimerRunningHour);
    }


    /**
     * @when  Timer finish or Finish
     */

    @SuppressLint("SetTextI18n")
    private void TimerFinishHour() {
        Log.e(TAG, "TimerFinishHour Call");

        // While the timer runs, only the text is refreshed. The reset below needs both a stopped
        // timer and less than one second left.
        if (mTimerRunningHour) {
            Log.e(TAG, "TimerFinishHour : " + mTimerRunningHour);


            UpdateCountDownTextHour();
        } else {
            // End of cooldown: the timer text is hidden, the Spin it count returns to 0, the
            // stored length returns to a full hour and the buttons are rebound. The free counter
            // is written from mSetFreeSpinCount, the value last read by FreeBtnInitClick or
            // onStart.
            if (timeLeftInMillis < 1000) {
                Log.e(TAG, "TimerFinishHour else if " + timeLeftInMillis + " < 1000");

                text_slot_it_hour_timer.setVisibility(View.GONE);
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
                myPref.setPrefint(FREE_BTN_COUNT_KEY, mSetFreeSpinCount);
                myPref.setPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                int get_Spin = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
                if (get_Spin == SPIN_IT_BTN_COUNT) {
                    SpinItImpClick();
                    FreeBtnInitClick();
                }
                Log.e(TAG, "TimerFinishHour  Finish: " + TIME_LEFT_HOUR);

                UpdateCountDownTextHour();
            }

        }


    }

    /**
     * @FB ADS
     */
    private void FBTestDebug() {

        // Registers the device id from resources as an Audience Network test device. Of the two
        // integration error modes set here, the second call, callback mode, is the one left in
        // place.
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

    }

    /**
     * @Native ads general page show
     */

    private void loadNativeAd() {
        /**
         * FB Ads
         */
        nativeAd_fb = new NativeAd(this, getString(R.string.native_fb));

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd_fb.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflation waits for onAdLoaded because the ad's advertiser name, body and
                // call-to-action text are available only after loading.
                inflateAd(nativeAd_fb);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd_fb.loadAd();

    }

    private void inflateAd(NativeAd nativeAd) {

        // Unregistering first drops any earlier binding before the views are registered for this
        // ad again.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is placed at index 0 of the ad choices container after the container is
        // cleared, so only one options view is present.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the media and
        // icon views are passed to registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    private void loadNativeAdDialog() {
        /**
         * FB Ads
         */
        nativeAd_Dialog_fb = new NativeAd(this, getString(R.string.native_fb_dialog));

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd_Dialog_fb.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                inflateAdDialog(nativeAd_Dialog_fb);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd_Dialog_fb.loadAd();

    }

    private void inflateAdDialog(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout_dialog = conform_dialog.findViewById(R.id.native_ad_container_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog, false);
        nativeAdLayout_dialog.addView(adView_dialog);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView_dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout_dialog);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView_dialog.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView_dialog.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView_dialog.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView_dialog.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView_dialog.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView_dialog.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView_dialog.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView_dialog,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * @FB Interstitial Load
     */
    private void LoadFBIntertitialAd() {

        // Instantiate an InterstitialAd object.
        interstitialAd_fb = new InterstitialAd(this, getString(R.string.interstitial_fb));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // On dismissal the same object reloads, so interstitialAd_fb is ready again for the
            // next ShowInterstitialAd call or third-claim check.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Load the next interstitial ad
                interstitialAd_fb.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                loadedAds = ad;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        interstitialAd_fb.setAdListener(interstitialAdListener);

        interstitialAd_fb.loadAd();


    }

    /**
     * Shows only an already loaded ad. Callers apply their own credit or spin progression whether
     * or not anything is displayed.
     */
    private void ShowInterstitialAd() {

        if (!AppUtils.isOnline(SlotMachine2Activity.this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb != null) {
                if (interstitialAd_fb.isAdLoaded()) {
                    interstitialAd_fb.show();
                }

            } else {
                interstitialAd_fb.loadAd();

            }
        }
    }

    /**
     * @FB Interstitial Load With X2
     */


    private void LoadX2FBIntertitialAd() {

        // Instantiate an InterstitialAd object.
        interstitialAd_fb_x2 = new InterstitialAd(this, getString(R.string.interstitial_fb));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // Dismissal is where a shown x2 ad pays: results * 2 from the last win, so 1500
            // becomes 3000. The ad then reloads for the next x2 claim.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Credit the doubled coins and load the next interstitial ad
                GetWriteAllDataInPref(results * 2);
                interstitialAd_fb_x2.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed! *** X2");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        interstitialAd_fb_x2.setAdListener(interstitialAdListener);

        interstitialAd_fb_x2.loadAd();


    }

    /**
     * When offline, only the internet dialog opens and no x2 credit is made on this path.
     */
    private void ShowX2InterstitialAd() {

        if (!AppUtils.isOnline(SlotMachine2Activity.this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb_x2 != null) {
                Log.e(TAG, "ShowInterstitialAd is Null");
                // If an ad is loaded, payment waits for its dismissal. If not, a reload is
                // requested and the doubled amount is paid at once, so the x2 claim pays double
                // either way.
                if (interstitialAd_fb_x2.isAdLoaded()) {
                    interstitialAd_fb_x2.show();
                } else {
                    interstitialAd_fb_x2.loadAd();
                    GetWriteAllDataInPref(results * 2);
                    Log.e(TAG, "ShowInterstitialAd not Loaded");


                }

            } else {
                GetWriteAllDataInPref(results * 2);
                interstitialAd_fb_x2.loadAd();


            }
        }
    }


    /**
     * @FB Interstitial Load SpinIt
     */

    private void LoadFBIntertitialAdSpinit() {
        // Instantiate an InterstitialAd object.
        interstitialAd_fb_spin_it = new InterstitialAd(this, getString(R.string.interstitial_fb_1));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Timer *** Interstitial ad displayed.");
            }

            // Same spin-it progression as AdColony's onClosed: counts 0 and 1 step up and refill
            // the free spins, and 2 starts the hour cooldown. btn_slot_free is not re-enabled
            // here, because the Spin it handler enabled it before showing the ad.
            @SuppressLint("SetTextI18n")
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                Log.e(TAG, "Timer *** Interstitial ad dismissed.");
                int getSpinIt = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);

                if (getSpinIt == 2) {

                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_slot_free.setText("Free");
                    btn_slot_it_ad.setVisibility(View.VISIBLE);
                    btn_slot_it_ad.setEnabled(false);
                    btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

                    myPref.setPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                    timeLeftInMillis = myPref.getPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                    TimerCounterHour();
                    FreeBtnInitClick();
                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 3 == " + getSpinIt);

                } else {
                    int mNewSpinCountVal = getSpinIt + 1;
                    myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mNewSpinCountVal);
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_slot_free.setText("Free");
                    btn_slot_it_ad.setVisibility(View.VISIBLE);
                    btn_slot_it_ad.setEnabled(false);

                    btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                    FreeBtnInitClick();
                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - " + mNewSpinCountVal + " +  1 = " + mNewSpinCountVal);

                }


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Timer *** Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Timer *** Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Timer *** Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Timer *** Interstitial ad impression logged!");
            }
        };
        interstitialAd_fb_spin_it.setAdListener(interstitialAdListener);

        interstitialAd_fb_spin_it.loadAd();


    }


    /**
     * A missing or unloaded Spin it interstitial is only logged, so in that case this press
     * applies no progression step.
     */
    private void ShowInterstitialAdSpinit() {


        if (AppUtils.isOnline(SlotMachine2Activity.this)) {

            if (interstitialAd_fb_spin_it != null) {

                if (interstitialAd_fb_spin_it.isAdLoaded()) {
                    interstitialAd_fb_spin_it.show();
                } else {

                    Log.e(TAG, "interstitialAd_fb_spin_it - interstitialAd_fb_timer Not Loaded");

                }

            } else {

                Log.e(TAG, "interstitialAd_fb_spin_it - interstitialAd_fb_timer is Null");

            }

        } else {
            InternetDialog();
        }

    }

    /**
     * Unity Ads Rewarded
     * Initialize Unity Ads SDK
     * when spin and x2 coin
     */

    private void UnityRewardedAds() {

        IUnityAdsListener listener = new UnityAdsListener();

        // Registers the x2 listener and loads the coin placement. The two other Unity setup
        // methods register their own listeners and load the dialog placement.
        UnityAds.initialize(this, getString(R.string.unityGameID), listener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedCoin));
        Log.e(TAG, "UnityRewardedAds - Init - Load");
    }


    /**
     * @Display Unity Ads for x2 coins when spin
     */


    public void DisplayUnityRewardedAd() {

        // The loading dialog stays up while the ad opens. A Unity ready callback dismisses it, and
        // the not-ready branch dismisses it itself.
        LoadingDialog("Please Wait...");

        // If the coin placement is not ready, the single win is credited at once and a loaded
        // Audience Network interstitial is shown if there is one. An x2 claim without a Unity
        // video therefore pays the normal amount.
        if (UnityAds.isReady(getString(R.string.placementIdRewardedCoin))) {

            // Tagging before show lets only UnityAdsListener act on this ad's finish.
            unityAdFor = "x2";
            UnityAds.show(this, getString(R.string.placementIdRewardedCoin));

        } else {
            loading_dialog.dismiss();
            GetWriteAllDataInPref(results);
            ShowInterstitialAd();
        }


    }


    /**
     * @UnityAdsListener for x2 coins when spin
     */

    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady");
            // Any ready callback sets UnitLoaded, which ShowDialog's x2 button checks, and closes
            // the loading dialog.
            UnitLoaded = true;
            loading_dialog.dismiss();
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart");


        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Clearing the tag straight away means a repeated finish cannot credit a second time.
            // A completed video on a 2000 win pays 4000; any other finish state pays 2000.
            if (!"x2".equals(unityAdFor)) return;
            unityAdFor = null;
            Log.e(TAG, "onUnityAdsFinish - COMPLETED");
            // x2 for a watched video; a skipped one pays the win once, as with no video
            int result_x2 = finishState == UnityAds.FinishState.COMPLETED ? results * 2 : results;
            int tot_coins = myPref.getPrefint(TOTAL_COINS_KEY, 0) + result_x2;
            tv_totalCoins.setText(String.valueOf(tot_coins));
            GetWriteAllDataInPref(result_x2);
            //Reload Ad
            UnityAds.load(getString(R.string.placementIdRewardedCoin));
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // On an error the plain interstitial is tried and the single win is credited, matching
            // the not-ready path.
            Log.e(TAG, "onUnityAdsError - " + unityAdsError.name());
            ShowInterstitialAd();
            GetWriteAllDataInPref(results);
        }
    }


    /**
     * Unity Ads Rewarded
     * Initialize Unity Ads SDK
     * when Spin It Impossible
     */

    private void UnitySpinItRewardedAds() {

        // Registers the Spin it listener and loads the dialog placement. Unity3ClickRewardedAds
        // loads the same placement, and DisplayUnity3ClickRewardedAd shows it.
        IUnityAdsListener listener = new UnityAdsSpinItListener();

        UnityAds.initialize(this, getString(R.string.unityGameID), listener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG, "UnityRewardedAds - Init - Load");
    }

    /**
     * @Display Unity Ads for the Spin it button
     */

    @SuppressLint("SetTextI18n")
    public void DisplayUnitySpinItRewardedAd() {

        // When the placement is ready, the ad is tagged and shown, and UnityAdsSpinItListener
        // applies the progression when it finishes. Otherwise a plain interstitial is tried and
        // the progression is applied at once, so the press still refills the free spins.
        if (UnityAds.isReady(getString(R.string.placementIdRewardedDialog))) {

            unityAdFor = "spinIt";
            UnityAds.show(this, getString(R.string.placementIdRewardedDialog));
        } else {

            ShowInterstitialAd();
            Log.e(TAG, "DisplayUnitySpinItRewardedAd - onClosed");
            int getSpinIt = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);

            if (getSpinIt == 2) {
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_slot_free.setText("Free");
                btn_slot_it_ad.setVisibility(View.VISIBLE);
                btn_slot_it_ad.setEnabled(false);
                btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                myPref.setPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                timeLeftInMillis = myPref.getPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                TimerCounterHour();
                FreeBtnInitClick();
                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 3 == " + getSpinIt);

            } else {
                int mNewSpinCountVal = getSpinIt + 1;
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mNewSpinCountVal);
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_slot_free.setText("Free");
                btn_slot_it_ad.setVisibility(View.VISIBLE);
                btn_slot_it_ad.setEnabled(false);
                btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                FreeBtnInitClick();
                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - " + mNewSpinCountVal + " +  1 = " + mNewSpinCountVal);

            }


        }


    }


    /**
     * @UnityAdsSpinItListener for the Spin it button
     */

    private class UnityAdsSpinItListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady");
            // UnitLoaded2 routes later Spin it presses to Unity whenever AdColony has no filled
            // ad.
            UnitLoaded2 = true;
            loading_dialog.dismiss();
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart");


        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // The finish state is not checked here, so a skipped video advances the progression
            // just as a completed one does.
            if (!"spinIt".equals(unityAdFor)) return;
            unityAdFor = null;
            Log.e(TAG, "AdColonyInterstitialListener - onClosed");
            int getSpinIt = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);

            if (getSpinIt == 2) {

                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_slot_free.setText("Free");
                btn_slot_it_ad.setVisibility(View.VISIBLE);
                btn_slot_it_ad.setEnabled(false);

                btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                myPref.setPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                timeLeftInMillis = myPref.getPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                TimerCounterHour();
                FreeBtnInitClick();
                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 3 == " + getSpinIt);

            } else {
                int mNewSpinCountVal = getSpinIt + 1;
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mNewSpinCountVal);
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_slot_free.setText("Free");
                btn_slot_it_ad.setVisibility(View.VISIBLE);
                btn_slot_it_ad.setEnabled(false);

                btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                FreeBtnInitClick();
                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - " + mNewSpinCountVal + " +  1 = " + mNewSpinCountVal);

            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Log.e(TAG, "onUnityAdsError - " + unityAdsError.name());
            ShowInterstitialAd();
            Log.e(TAG, "AdColonyInterstitialListener - onClosed");
            int getSpinIt = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);

            if (getSpinIt == 2) {

                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_slot_free.setText("Free");
                btn_slot_it_ad.setVisibility(View.VISIBLE);
                btn_slot_it_ad.setEnabled(false);

                btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                myPref.setPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                timeLeftInMillis = myPref.getPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
                TimerCounterHour();
                FreeBtnInitClick();
                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 3 == " + getSpinIt);

            } else {
                int mNewSpinCountVal = getSpinIt + 1;
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mNewSpinCountVal);
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_slot_free.setText("Free");
                btn_slot_it_ad.setVisibility(View.VISIBLE);
                btn_slot_it_ad.setEnabled(false);

                btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                FreeBtnInitClick();
                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - " + mNewSpinCountVal + " +  1 = " + mNewSpinCountVal);

            }


        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onStart() {
        super.onStart();
        // onStart rebinds both buttons first. It then overrides their labels from the stored free
        // counter below, and only after that restores the cooldown.
        SpinItImpClick();
        FreeBtnInitClick();
        // A new AdColony request is made only when no ad is held or the held one has expired, so
        // returning to the activity keeps a still-valid ad.
        if (adColonyIntersVideo == null || adColonyIntersVideo.isExpired()) {
            AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog_1), listenerV, adOptions);
            Log.e(TAG, "onStart - adColonyInterstitialVideo requestInterstitial");
        }
        mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, 1);
        Log.e(TAG, "FreeSpinCounter Free Count - " + mSetFreeSpinCount);

        // Repeats FreeBtnInitClick's label logic without binding a listener: 2 shows the coin
        // price and enables Spin it, and any other value shows "Free" with Spin it disabled.
        if (mSetFreeSpinCount == 2) {
            btn_slot_free.setText(String.valueOf(PerSpinCoin));
            btn_slot_it_ad.setVisibility(View.VISIBLE);
            btn_slot_it_ad.setEnabled(true);
            btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_circle_bg));

        } else {

            btn_slot_free.setText("Free");
            btn_slot_it_ad.setEnabled(false);
            btn_slot_it_ad.setVisibility(View.VISIBLE);
            btn_slot_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

        }


        int spinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
        Log.e(TAG, "SpinItImpClick - Timer SPIN_IT_BTN Clicked - " + spinItCount);
        timeLeftInMillis = myPref.getPreflong(SLOT_LEFT_HOUR, TIME_LEFT_HOUR);
        // Timer state comes from what onStop saved: remaining ms, the running flag and the end
        // time. TimerFinishHour then resets the cooldown if the timer is not running and under a
        // second remains.
        mTimerRunningHour = myPref.getPrefboolean(TIMER_RUNNING_Hour, false);
        Log.e(TAG, "onStart get timeLeftInMillis: " + timeLeftInMillis + " ---- mTimerRunning:" + mTimerRunningHour);
        UpdateCountDownTextHour();
        TimerFinishHour();

        if (mTimerRunningHour) {

            // The remaining time is recomputed from the saved wall-clock end, so time spent away
            // counts. An end saved 90000 ms ahead gives 90000, and the timer restarts at "01:30";
            // an end already past is clamped to 0 and ends the cooldown.
            mEndTimeHour = myPref.getPreflong(CounterEndTimer_Hour, mEndTimeHour);

            timeLeftInMillis = mEndTimeHour - System.currentTimeMillis();

            Log.e(TAG, "onStart Call : " + mTimerRunningHour + " --  mEndTime: " + mEndTimeHour + " -- timeLeftInMillis :" + timeLeftInMillis);
            if (timeLeftInMillis < 0) {
                Log.e(TAG, "onStart : " + timeLeftInMillis + " < 0");
                timeLeftInMillis = 0;
                mTimerRunningHour = false;
                UpdateCountDownTextHour();
                TimerFinishHour();

            } else {
                TimerCounterHour();
            }

        }

        int getTotalCoin = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        tv_totalCoins.setText(String.valueOf(getTotalCoin));
        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop Call");

        // On every stop, the stored total is pushed to Firebase, falling back to the value read in
        // onCreate.
        int myFirBaseCoins = myPref.getPrefint(TOTAL_COINS_KEY, totalcoin);
        GetWriteAllDataFromFB(myFirBaseCoins);

        // The free counter is read with a fallback of 2 and written back.
        int freeBtnCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, 2);
        myPref.setPrefint(FREE_BTN_COUNT_KEY, freeBtnCount);

        // Saving the remaining time, running flag and end time lets onStart resume the countdown.
        // The countdown is cancelled so it does not tick while stopped; it is null if no cooldown
        // was started in this instance.
        myPref.setPreflong(SLOT_LEFT_HOUR, timeLeftInMillis);
        myPref.setPrefboolean(TIMER_RUNNING_Hour, mTimerRunningHour);
        myPref.setPreflong(CounterEndTimer_Hour, mEndTimeHour);
        Log.e(TAG, "onStop CLICKED set :" + Clicked);
        if (countDownTimer_hour != null) {
            countDownTimer_hour.cancel();
            Log.e(TAG, "onStop countDownTimer.cancel() - set timeLeftInMillis :" + timeLeftInMillis + " -- set mTimerRunning: " + mTimerRunningHour + " -- Set mEndTime: " + mEndTimeHour);
        }

    }


    private void GetWriteAllDataFromFB(int total) {

        user = FirebaseAuth.getInstance().getCurrentUser();

        // Reads the whole Users node once and scans every child for the record whose userID
        // matches the signed-in uid. That record's userCoins is overwritten with the local total,
        // so the device's stored coins take precedence over the server value.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Log.e(TAG, "*****GetWriteAllDataFromFB spin: Exist");
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        userModel_l = ds.getValue(UserModel.class);

                        if (userModel_l.getUserID().equals(user.getUid())) {
                            Log.e(TAG, "*****Scratch UserId id Equal");
                            /**
                             * User Coins
                             */

                            tv_totalCoins.setText(String.valueOf(total));
                            /**
                             * User Coins
                             * Update
                             */

                            databaseReference.child(userModel_l.getUserID())
                                    .child("userCoins").setValue(total);
                            // The same total is saved locally and shown, keeping the preference,
                            // the label and the server record in step.
                            myPref.setPrefint(TOTAL_COINS_KEY, total);
                            Log.e(TAG, "*****GetWriteAllDataFromFB : Get Set Done = " + total);

                        }


                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, "onCancelled : " + databaseError.getMessage());
            }
        });

    }


    /**
     * FB  Interstitial 3 click
     */

    public void InterLoadWith3Click() {

        if (AppUtils.isOnline(this)) {

            // Claim counter with a fallback of 1; counts below 3 step up by one. At 3, a loaded
            // Audience Network interstitial is shown and the counter resets to 1; otherwise the
            // Unity 3Click ad is tried, and its finish resets the counter. From 1, claims take it
            // to 2 and then 3, and the third claim shows an ad.
            int clickCount = myPref.getPrefint(COUNT_FB, 1);

            Log.e(TAG, "I == " + clickCount);


            if (clickCount == 3) {

                if (interstitialAd_fb != null) {
                    if (interstitialAd_fb.isAdLoaded()) {
                        interstitialAd_fb.show();
                        Log.e(TAG, "Fb_ads_interstitial_loaded_and_Show");
                        myPref.setPrefint(COUNT_FB, 1);
                    } else {

                        DisplayUnity3ClickRewardedAd();
                        Log.e(TAG, "Fb_ads_interstitial_Not_loaded");
                    }

                } else {
                    DisplayUnity3ClickRewardedAd();
                    interstitialAd_fb.loadAd();
                    Log.e(TAG, "Fb_ads_interstitial_is_null");


                }


            } else {

                clickCount += 1;
                myPref.setPrefint(COUNT_FB, clickCount);

            }
        } else {
            InternetDialog();
            Log.e("TAG", "Internet Not Connected");

        }

    }

    /**
     * @Unity Rewarded 3 Click
     */

    private void Unity3ClickRewardedAds() {

        IUnityAdsListener listener = new UnityAds3ClickListener();

        UnityAds.initialize(this, getString(R.string.unityGameID), listener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG, "3Click UnityRewardedAds - Init - Load");
    }


    public void DisplayUnity3ClickRewardedAd() {

        if (AppUtils.isOnline(SlotMachine2Activity.this)) {
            // If the placement is not ready, nothing is shown and COUNT_FB stays at 3, so the next
            // claim tries again.
            if (UnityAds.isReady(getString(R.string.placementIdRewardedDialog))) {

                unityAdFor = "3Click";
                UnityAds.show(this, getString(R.string.placementIdRewardedDialog));

            }
        } else {
            InternetDialog();
        }

    }


    private class UnityAds3ClickListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // Ready callbacks here only log; unlike the other two listeners, this one sets no flag
            // and closes no dialog.
            Log.e(TAG, "3Click onUnityAdsReady");

        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "3Click onUnityAdsStart");


        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (!"3Click".equals(unityAdFor)) return;
            unityAdFor = null;
            Log.e(TAG, "3Click onUnityAdsFinish Spin It");
            // Resetting the claim counter to 1 starts the next three-claim cycle, the same as
            // after a shown Audience Network interstitial.
            myPref.setPrefint(COUNT_FB, 1);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Log.e(TAG, "3Click onUnityAdsError - " + unityAdsError.name());
        }

    }


}
