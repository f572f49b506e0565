/*
 * Runs an eight-segment coin wheel whose balance, spin counters and cooldown timer live in MyPref,
 * and whose payouts are tied to ad outcomes. A spin starts from the free button, which is either
 * free or costs PerSpinCoin coins depending on FREE_BTN_COUNT_KEY. When the wheel stops,
 * ShowDialog offers the win once, or doubled after an ad. The spin-it button shows an AdColony,
 * Unity or Facebook ad, and each round through it hands back a free spin and raises
 * SPIN_IT_BTN_COUNT_KEY until a one-hour CountDownTimer blocks it. onStart restores that timer
 * from the saved end time, and onStop saves it, cancels it and writes the balance to Firebase.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * Most handlers re-read their counters from MyPref before acting, so the pref key strings below,
 * not the int fields, carry state across launches; renaming a key starts every user from the key's
 * default value.
 */
public class LuckySpins2Activity extends AppCompatActivity {

    String TAG = LuckySpins2Activity.class.getSimpleName();
    public CountDownTimer countDownTimer_hour;

    //Configs
    public SimpleDateFormat dateFormat;
    FirebaseUser user;
    DatabaseReference databaseReference;

    //----- Data Number Wheel ------
    List<LuckyItem> data_number;
    /**
     * Prize values, looked up by the wheel callback at position index-1, so their order must match
     * the segments added in setItem_number; a callback index of 3 reads the third entry, 4000.
     */
    String[] array_numbers_30to240 = {"3000", "3500", "4000",
            "4500", "5000",
            "2500", "6000", "8000"};
    public LuckyWheelView luckyWheelView_number;

    //Dailog
    private Dialog conform_dialog, internet_no_dialog, loading_dialog;

    //FirebaseAnalytics
    FirebaseAnalytics firebaseAnalytics;

    //ImageView & TextView
    public TextView text_spin_it_hour_timer, text_totalcoin_spin, text_title_spin;
    public ImageView iv_spin, image_back_spin;
    public String title;

    //Object
    UserModel userModel_l;

    //Media Player
    MediaPlayer mediaPlayerSpin;

    //Others
    public int coins, PerSpinCoin = 5000;

    public Button btn_spin_free, btn_spin_it_ad;
    /**
     * Scratch copy of the balance used only inside the paid-spin click: read from prefs, checked
     * against PerSpinCoin, reduced and written back.
     */
    int getTotalCoinsforfreeSpin;
    public String current_date;

    //SharePref
    public MyPref myPref;
    //Free Spin
    public String DAY_SPIN_CHECK_KEY = "day_Spin_Check_Key";
    public String pref_date;

    //FREE_SPIN_BTN
    int mSetFreeSpinCount;   // 1 is Free Spin and 2 is Counter Spin
    /**
     * Stored free-button state: 2 means paid spins (the button shows PerSpinCoin and spin-it is
     * enabled), and any other value means the next spin is free. Resets write 0, while a missing
     * key reads as 1.
     */
    public String FREE_BTN_COUNT_KEY = "free_btn_count_key_spin";
    public int FREE_BTN_COUNT = 0;

    //SPIN_IT_BTN
    int mSetSpinItCount;
    /**
     * Stored number of spin-it ad rounds since the last reset; the ad handlers raise it from 0 to
     * 1 to 2, and a round at 2 starts the hour timer instead of raising it.
     */
    public String SPIN_IT_BTN_COUNT_KEY = "SpinIi_btn_count_key_spin";
    public int SPIN_IT_BTN_COUNT = 0;

    //Total Coins
    public String ONE_TIME = "one_time_pref2";
    /**
     * Key of the coin balance; every credit and debit reads this key, changes the value and writes
     * it back, so the pref value, not the coins field, is the live balance.
     */
    public String TOTAL_COINS_KEY = "totalcoins";
    public String CLICKED = "clicked2";
    public int CLICKED_1 = 0, ONE = 1;

    public int Clicked;

    // All Timer Data Usage
    public long TIME_LEFT_HOUR = 3600000;    // 1 Hour
    /**
     * Pref key for the remaining cooldown in ms; onStop writes the live timeLeftInMillis here, and
     * TimerFinishHour writes the full hour back once a cooldown is over. The full hour is
     * 3,600,000 ms, which UpdateCountDownTextHour shows as 60:00.
     */
    public String SPIN_LEFT_HOUR = "spin_left_hour2";
    /**
     * Key for mEndTimeHour, the wall-clock end of the cooldown, which lets onStart count time that
     * passed while the screen was stopped.
     */
    public String CounterEndTimer_Hour = "spinEndTimer_hour2";
    private String TIMER_RUNNING_Hour = "timerRunning_hour_spin2";

    /**
     * System.currentTimeMillis() plus the remaining ms at the moment TimerCounterHour started the
     * timer.
     */
    private long mEndTimeHour;
    /**
     * True from TimerCounterHour until onFinish; TimerFinishHour resets the counters only when it
     * is false.
     */
    private boolean mTimerRunningHour;
    /**
     * Remaining cooldown in ms, updated on every tick and shared by the text formatter, the finish
     * check and onStop.
     */
    private long timeLeftInMillis;

    ///AdColony App
    private AdColonyInterstitial adColonyIntersVideo;
    /**
     * Built in onCreate and passed to every AdColony request, so requests from onStart, onExpiring
     * and onClosed all report back to the same handler.
     */
    private AdColonyInterstitialListener listenerV;
    private AdColonyAdOptions adOptions;

    ///------------------ Ad Setup----------------------

    public String AdCountFreeKey = "AdCountFreeKey_spin";
    public int AdCountFreeNo = 1;

    ///-------------  FB --------------------------
    private InterstitialAd interstitialAd_fb;
    private InterstitialAd interstitialAd_fb_x2;
    private InterstitialAd interstitialAd_fb_spin_it;
    private NativeAd nativeAd_fb;
    private NativeAd nativeAd_Dialog_fb;
    private NativeAdLayout nativeAdLayout;
    private NativeAdLayout nativeAdLayout_dialog;

    private LinearLayout adView;
    private LinearLayout adView_dialog;
    public Ad loadedAds;

    /**
     * Set when an AdColony request fills and cleared right after that ad is shown, so the spin-it
     * click shows each filled AdColony ad once.
     */
    private boolean ADColoLoadyaNot = false;

    /**
     * Key of the claim counter used by InterLoadWith3Click; it cycles through 1, 2 and 3, and goes
     * back to 1 after the interstitial or the Unity 3-click ad plays.
     */
    public String COUNT_FB = "FBCOUNT_SPIN";
    //Code for Testing
    Boolean testMode = false;
    /**
     * Ready flags read by the x2 and spin-it paths. Each is set by its listener's ready callback,
     * which does not check placementId. unityAdFor holds x2, spinIt or 3Click so that each finish
     * callback can pick out its own ad.
     */
    Boolean UnitLoaded = false;
    Boolean UnitLoaded2 = false;
    // Which button showed the Unity ad: every Unity listener hears every ad
    String unityAdFor;
    // One Unity listener of each kind: a reload adds no other, and onDestroy lets them go
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    private final UnityAdsSpinItListener unityAdsSpinItListener = new UnityAdsSpinItListener();
    private final UnityAds3ClickListener unityAds3ClickListener = new UnityAds3ClickListener();


    /**
     * Order matters here: Initilize creates myPref, the views and the dialogs and starts every ad
     * load, so it must run before the balance is shown. data_number must exist before
     * SpinWheenInit fills it, and DailySpinAdded must run before FreeBtnInitClick so that the
     * buttons read a new day's reset.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_spin_2);

        //for AdColony
        String UNIQUE_ID = UUID.randomUUID().toString();
        // A fresh random ID is generated every time this screen is created, so AdColony sees a new
        // user ID on each opening.
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID(UNIQUE_ID)
                .setKeepScreenOn(true);
        AdColony.configure(this, appOptions, getString(R.string.adcolony_app_id), getString(R.string.adcolony_zone_dialog));

        //----- Init --------------
        Initilize();
        text_title_spin.setText(R.string.spin_wheel);
        // coins holds only the balance at creation time; later code uses it as the fallback
        // default when a pref read finds nothing.
        coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_spin.setText(String.valueOf(coins));
        //-- Spin Wheel --------------
        data_number = new ArrayList<>();
        SpinWheenInit();

        // Spin Wheel
        DailySpinAdded();
        // SpinItImpClick leaves spin-it disabled, and FreeBtnInitClick then enables it only when
        // the stored free count is 2, so this call order decides the final button state.
        SpinItImpClick();
        FreeBtnInitClick();

        // Dismissing a dialog that is not showing has no effect, so the online branch needs no
        // check of its own.
        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }


        //--------------------Ad Setup----------------
        //adColonyAdOption
        adOptions = new AdColonyAdOptions().enableConfirmationDialog(true).enableResultsDialog(true);
        //AdColony setuo
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Log.e(TAG, "Ad Colony onReward");
            }
        });
        // Handles every AdColony request from this screen; onClosed turns a watched spin-it ad
        // into a free spin and advances the spin-it count.
        listenerV = new AdColonyInterstitialListener() {
            // This method will be called when an ad request is filled.
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Holding on to the filled ad lets onStart skip a new request while this ad is
                // still unexpired.
                adColonyIntersVideo = ad;
                ADColoLoadyaNot = true;
                Log.e(TAG, "AdColonyInterstitialListener - onRequestFilled (Loaded) - ADColoLoadyaNot = true");
            }

            // This method will be called when an ad request is not filled.
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.e(TAG, "AdColonyInterstitialListener - onRequestNotFilled - (Not Loaded) " + zone.getZoneID());
            }

            // This method will be called when an ad opens in Full-screen.
            @Override
            public void onOpened(AdColonyInterstitial ad) {
                // Called when ad opened in full screen.
                Log.e(TAG, "AdColonyInterstitialListener - onOpened");
            }

            // This method will be called when ad request is expiring.
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                // Passing this same listener keeps the refilled ad flowing into
                // adColonyIntersVideo.
                AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog), this, adOptions);
                Log.e(TAG, "AdColonyInterstitialListener - onExpiring");
            }

            // This method will be called when ad clicked.
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                Log.e(TAG, "AdColonyInterstitialListener - onClicked");
            }

            // This method will be called when ad closed.
            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // Called when ad closed
                Log.e(TAG, "AdColonyInterstitialListener - onClosed");
                // This local copy shadows the field, and the stored count decides the branch.
                // Trace: closes at stored 0 and 1 raise it to 1 and 2 and give a free spin. The
                // close at 2 also gives the free spin but starts the hour timer, leaving the count
                // at 2 until TimerFinishHour resets it.
                int mSetSpinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);  // Count = 2

                if (mSetSpinItCount == 2) {

                    // Writing 0 puts the free button back into free mode; with 0 stored, two free
                    // spins follow (0 to 1, then 1 to 2) before the button asks for coins again.
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_spin_free.setText("Free");
                    btn_spin_it_ad.setVisibility(View.VISIBLE);
                    btn_spin_it_ad.setEnabled(false);
                    btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

                    //Free Btn -  Timer Counter Start
                    myPref.setPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                    // Resets both the pref and the field to the full hour, so TimerCounterHour
                    // counts down from 60:00 and not from a leftover value.
                    timeLeftInMillis = myPref.getPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                    TimerCounterHour();

                    //Free Spin Init
                    FreeBtnInitClick();

                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 2 == " + mSetSpinItCount);
                } else {

                    mSetSpinItCount = mSetSpinItCount + 1;
                    myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mSetSpinItCount);

                    //Free Spin Init
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_spin_free.setText("Free");
                    btn_spin_it_ad.setVisibility(View.VISIBLE);
                    btn_spin_it_ad.setEnabled(false);
                    btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                    FreeBtnInitClick();

                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - "
                            + mSetSpinItCount + " +  1 = " + mSetSpinItCount);
                }
                //Reload Ad
                AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog), this, adOptions);
            }

            // This method will be called when ad exited and then user should leave the application.
            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                // Called when the user has left the application
                Log.e(TAG, "AdColonyInterstitialListener - onLeftApplication");
            }
        };


        //On Back Press
        image_back_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * Binds views and builds the three dialogs before any ad code runs, because the dialog native
     * ad is inflated into conform_dialog and the internet check uses internet_no_dialog. It then
     * starts all Facebook loads and registers three Unity listeners.
     */
    private void Initilize() {

        myPref = new MyPref(this);

        // Spin 1.0 ----------------------
        luckyWheelView_number = findViewById(R.id.luckyWheel);
        text_spin_it_hour_timer = findViewById(R.id.text_spin_it_hour_timer);
        btn_spin_free = findViewById(R.id.btn_spin_free);
        btn_spin_it_ad = findViewById(R.id.btn_spin_it_ad);
        iv_spin = findViewById(R.id.iv_spin_center);
        text_totalcoin_spin = findViewById(R.id.text_totalcoin_spin);
        text_title_spin = findViewById(R.id.text_title_spin);
        image_back_spin = findViewById(R.id.image_back_spin);

        // Second time Spin check Preferences
        boolean flagSpin = myPref.getPrefboolean("flagSpin", false);
        // flagSpin marks the first launch; the first-launch branch seeds every counter this screen
        // reads.
        if (flagSpin) {
            Log.e(TAG, "second time Spin--------");
            myPref.setPrefboolean("flagSpin", true);
        } else {
            Log.e(TAG, "first time Spin---------");
            myPref.setPrefboolean("flagSpin", true);
            // ONE_TIME is written as 1 and read straight back, so the seeding branch below always
            // runs on the first launch and leaves ONE_TIME at 0 afterwards.
            myPref.setPrefint(ONE_TIME, ONE);

            if (myPref.getPrefint(ONE_TIME, 0) != 0) {
                Log.e(TAG, "This value added on pref only one time to install");
                // Seeds free count 0, spin-it count 0, a full hour of cooldown and claim counter
                // 0. Because the claim counter starts at 0, the fourth claim to reach
                // InterLoadWith3Click is the first to try an interstitial.
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);

                myPref.setPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);

                myPref.setPrefint(AdCountFreeKey, AdCountFreeNo);
                myPref.setPrefint(CLICKED, CLICKED_1);
                myPref.setPrefint(COUNT_FB, 0);
                Clicked = 0;
                myPref.setPrefint(ONE_TIME, 0);
            } else {
                Log.e(TAG, "value added on pref");
            }
        }

        // Dailog Init-----------------------
        conform_dialog = new Dialog(this);
        // Non-cancelable, so the wheel result can only be left through one of its two claim cards.
        conform_dialog.setContentView(R.layout.dailog_get_coin_2);
        conform_dialog.setCancelable(false);
        conform_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Internet Dialog Init-----------------------
        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Loading Dialog Init------------------------
        loading_dialog = new Dialog(this);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);

        dateFormat = new SimpleDateFormat("\"yyyy/MM/dd\"");

        //FB Banner Add
        FBTestDebug();
        // The dialog native ad must load after conform_dialog exists, since inflateAdDialog looks
        // up its container inside that dialog.
        loadNativeAd();
        loadNativeAdDialog();
        LoadFBIntertitialAd();
        LoadX2FBIntertitialAd();
        LoadFBIntertitialAdSpinit();

        //Unity Ads And Init
        UnityRewardedAds();
        // Each setup call adds its own listener to the shared Unity SDK and requests a placement;
        // the spin-it and 3-click setups request the same dialog placement.
        UnitySpinItRewardedAds();

        //Unity for 3Click Interstitial
        Unity3ClickRewardedAds();

    }


    //SpinWheen-------------------------
    @SuppressLint("SetTextI18n")
    private void SpinWheenInit() {

        // Fills data_number, hands it to the wheel and wires the stop callback that drives the
        // rest of a spin.
        luckyWheelView_number.setVisibility(View.VISIBLE);
        setItem_number(); //Item Array

        //Item add to luckywheel
        luckyWheelView_number.setData(data_number);
        luckyWheelView_number.setRound(6);
        luckyWheelView_number.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            // Runs when the wheel stops. Index 0 is treated like 1, so both read the first prize;
            // any other index n reads entry n-1, so index 8 gives 8000.
            @Override
            public void LuckyRoundItemSelected(int index) {

                if (index == 0) {
                    index = index + 1;
                }

                /* You can calculate the index when 0 to right or left for set Add Rewards Coins*/
                result = Integer.parseInt(array_numbers_30to240[index - 1]);
                //Dailog
                ShowDialog();

                // These re-enabled buttons sit under the non-cancelable dialog; their final state
                // is set again when a claim card calls SpinItImpClick and FreeBtnInitClick.
                btn_spin_free.setEnabled(true);
                btn_spin_it_ad.setEnabled(true);
                // Stops and frees the player that PlaySpinSound created when this spin began; both
                // spin paths call PlaySpinSound before starting the wheel.
                mediaPlayerSpin.stop();
                mediaPlayerSpin.release();
            }


        });
    }


    // Daily Spin Added Function---------------------
    @SuppressLint("SetTextI18n")
    public void DailySpinAdded() {

        // Empty on the first run. The stored date is compared as a dd/MM/yyyy string, so any
        // change of calendar day, forward or back, counts as a new day and resets the free and
        // spin-it counts to 0; the cooldown timer is not touched.
        String check_in_date = myPref.getPrefstring(DAY_SPIN_CHECK_KEY, "");   //get first time bydefaut Value is Empty
        if (check_in_date.isEmpty()) {

            Log.e(TAG, "Daily 3 Free Spin check_in_date is Empty -" + myPref.getPrefstring(DAY_SPIN_CHECK_KEY, ""));
            current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
            myPref.setPrefstring(DAY_SPIN_CHECK_KEY, current_date);

            //Free Spin Set Free To 0 Coins
            myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
            myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);

            Log.e(TAG, "Today Free & Spin it = free " + FREE_BTN_COUNT + " - Spin it - " + SPIN_IT_BTN_COUNT);

        } else {

            Log.e(TAG, "Daily 3 Free Spin check_in_date is Not Empty -" + myPref.getPrefstring(DAY_SPIN_CHECK_KEY, ""));

            pref_date = myPref.getPrefstring(DAY_SPIN_CHECK_KEY, "");
            current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();

            if (pref_date.equals(current_date)) {
                Log.e(TAG, "Today Free & Spin it =  Spin is Already Used");
                //current date & pref (check in date) are same so Free Spin not added
            } else {
                //So Spin is not added Today so added Today
                myPref.setPrefstring(DAY_SPIN_CHECK_KEY, current_date);

                //Free Spin Set Free To 0 Coins
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);

                Log.e(TAG, "Today Free & Spin it = free " + FREE_BTN_COUNT + " - Spin it - " + SPIN_IT_BTN_COUNT);
            }
        }
    }


    // Free Btn Count --------------------------------
    private void FreeBtnInitClick() {

        // A missing key reads as 1, which one free spin turns into 2; after a reset to 0, two free
        // spins are needed to reach paid mode.
        mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, 1);
        Log.e(TAG, "FreeSpinCounter Free Count - " + mSetFreeSpinCount);

        // freeCount is captured by the click listener below, so each listener acts on the count
        // read when it was registered; callers therefore re-run this method after every claim.
        int freeCount = mSetFreeSpinCount;   //1 default  //2  Btn Text Set Per Spin Coins
        if (freeCount == 2) {
            btn_spin_free.setText(String.valueOf(PerSpinCoin));
            btn_spin_it_ad.setVisibility(View.VISIBLE);
            btn_spin_it_ad.setEnabled(true);
            btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_circle_bg));
            myPref.setPrefint(FREE_BTN_COUNT_KEY, 2);

            Log.e(TAG, "btn_slot_it_ad  is left - " + freeCount + "- to 50 Coin");
            //Spin Btn Set Per Coins to Spin
            btn_spin_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The balance is re-read at click time, falling back to the coins field if the
                    // key is absent.
                    getTotalCoinsforfreeSpin = myPref.getPrefint(TOTAL_COINS_KEY, coins);
                    //Check for enough coins per spin
                    if (getTotalCoinsforfreeSpin >= PerSpinCoin) {
                        // Spin BTN Play Click
                        PlaySpinSound();
                        // The cost is taken when the spin starts, and the prize only when a claim
                        // card is pressed. Trace: a stored 12000 becomes 7000 now, and a 4500
                        // prize claimed once brings it to 11500.
                        luckyWheelView_number.startLuckyWheelWithTargetIndex(getRandomIndex_number());

                        //DIsable Btn Click Till Spin  A Spin
                        btn_spin_free.setEnabled(false);
                        // Both buttons stay off until the wheel callback re-enables them, so a
                        // second spin cannot start while the wheel turns.
                        btn_spin_it_ad.setEnabled(false);


                        //Free Spin Set Free
                        myPref.setPrefint(FREE_BTN_COUNT_KEY, 2);
                        mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, 2);

                        //Subtract per spin coins & set text Coin
                        getTotalCoinsforfreeSpin = getTotalCoinsforfreeSpin - PerSpinCoin;
                        text_totalcoin_spin.setText(String.valueOf(getTotalCoinsforfreeSpin));
                        // And Save data on Pref
                        myPref.setPrefint(TOTAL_COINS_KEY, getTotalCoinsforfreeSpin);
                        Log.e(TAG, "set Total Coin in pref - " + getTotalCoinsforfreeSpin);
                    } else {
                        // Below PerSpinCoin, nothing is spent and the wheel does not move.
                        Toasty.info(LuckySpins2Activity.this, "You not enough Coins to Play Game", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            // Spin Btn Play Click
            Log.e(TAG, "btn_slot_it_ad  is left - " + freeCount + "- to Free");
            btn_spin_free.setText("Free");
            btn_spin_it_ad.setVisibility(View.VISIBLE);
            btn_spin_it_ad.setEnabled(false);
            btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

            btn_spin_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PlaySpinSound();

                    //DIsable Btn Click Till Spin  A Spin
                    btn_spin_free.setEnabled(false);
                    btn_spin_it_ad.setEnabled(false);

                    //Free Spin Set Free
                    int newFreeCount = freeCount + 1;
                    // Stores freeCount + 1: from 0 it stores 1, so the next spin is still free;
                    // from 1 it stores 2, so the next spin is paid.
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, newFreeCount);
                    mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, newFreeCount);
                    // Load & Show ---------------------------------
                    luckyWheelView_number.startLuckyWheelWithTargetIndex(getRandomIndex_number());

                    Log.e(TAG, "FreeSpinCounter Free Count after Click 1 + (" + newFreeCount);
                }
            });
        }


    }


    //Spin It Btn Count -----------------
    @SuppressLint("SetTextI18n")
    private void SpinItImpClick() {

        // The count read here is only logged; the ad handlers re-read it themselves.
        mSetSpinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);   // 2  Means on Click Based on it

        // Reloads the stored remaining cooldown so the timer formatter has a value even before any
        // timer starts.
        timeLeftInMillis = myPref.getPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);

        Log.e(TAG, "SpinItImpClick - SPIN_IT_BTN Clicked - " + mSetSpinItCount);
        btn_spin_it_ad.setVisibility(View.VISIBLE);
        btn_spin_it_ad.setEnabled(false);
        btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

        Log.e(TAG, "Spin it Counter Count - " + mSetSpinItCount);
        // Each call replaces the previous click listener, so re-running this method after a claim
        // does not stack handlers.
        btn_spin_it_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isOnline(LuckySpins2Activity.this)) {
                    Log.e(TAG, "btn_spin_it_ad BTN Click");
                    LoadingDialog("Please Wait...");
                    Handler handler = new Handler();
                    // The 5 s wait gives pending ad loads time before the choice is made. The
                    // order is AdColony, then Unity spin-it, then the Facebook spin-it
                    // interstitial, and every path that shows an ad ends in the same spin-it count
                    // update.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Stops here if the activity is closing during the delay, so the
                            // dialog and the ads are not touched on a finishing window.
                            if (isFinishing()) return;
                            loading_dialog.dismiss();
                            if (ADColoLoadyaNot) {
                                //Interstitial Ad is Loaded !
                                adColonyIntersVideo.show();
                                // Cleared so the same AdColony ad is not shown twice; onClosed
                                // requests the next one.
                                ADColoLoadyaNot = false;
                                Log.e(TAG, "btn_spin_it_ad - adColonyIntersVideo - Show");
                            } else if (UnitLoaded2) {
                                //Unity Ads is lodaded
                                DisplayUnitySpinItRewardedAd();
                            } else {
                                //Load --- FB Interstitial
                                ShowInterstitialAdSpinit();
                                Log.e(TAG, "btn_spin_it_ad - ShowInterstitialAdSpinIt - Show");
                            }
                        }
                    }, 5000);

                } else {
                    InternetDialog();
                }
            }
        });


    }


    // Sping wheel Array---------------------

    private void setItem_number() {

        // Segment order is prize order: the callback index picks from array_numbers_30to240, not
        // from these texts, so a change in one list must be made in the same position in the
        // other.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "3000"; // Text Number On Spin
        luckyItem1.icon = R.drawable.coin_png_225; // icon ImageView On Spin
        luckyItem1.color = getResources().getColor(R.color.spincolor1);
        data_number.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "3500"; // Text Number On Spin
        luckyItem2.icon = R.drawable.coin_png_225; // icon ImageView On Spin
        luckyItem2.color = getResources().getColor(R.color.spincolor2);
        data_number.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "4000"; // Text Number On Spin
        luckyItem3.icon = R.drawable.coin_png_225; // icon ImageView On Spin
        luckyItem3.color = getResources().getColor(R.color.spincolor1);
        data_number.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "4500"; // Text Number On Spin
        luckyItem4.icon = R.drawable.coin_png_225; // icon ImageView On Spin
        luckyItem4.color = getResources().getColor(R.color.spincolor2);
        data_number.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "5000"; // Text Number On Spin
        luckyItem5.icon = R.drawable.coin_png_225; // icon ImageView On Spin
        luckyItem5.color = getResources().getColor(R.color.spincolor1);
        data_number.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "2500"; // Text Number On Spin
        luckyItem6.icon = R.drawable.coin_png_225; // icon ImageView On Spin
        luckyItem6.color = getResources().getColor(R.color.spincolor2);
        data_number.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "6000"; // Text Number On Spin
        luckyItem7.icon = R.drawable.coin_png_225; // icon ImageView On Spin
        luckyItem7.color = getResources().getColor(R.color.spincolor1);
        data_number.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "8000"; // Text Number On Spin
        luckyItem8.icon = R.drawable.coin_png_225; // icon ImageView On Spin
        luckyItem8.color = getResources().getColor(R.color.spincolor2);
        data_number.add(luckyItem8);

    }


    // Spin Image Num array Random
    public int getRandomIndex_number() {

        // Returns 0 to size-1, which is 0 to 7 for the eight segments; an empty list would make
        // nextInt throw.
        Random r = new Random();
        return r.nextInt(data_number.size());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Reuses one loading dialog and only changes its text between calls.
     */
    public void LoadingDialog(String title) {
        TextView textView = loading_dialog.findViewById(R.id.tv_progress_info);
        textView.setText(title);
        loading_dialog.show();
    }


    // Coins Sound Mediaplayer Play
    private void PlayCoinSound() {
        // Creates a new player for each sound and releases it from its own completion listener, so
        // overlapping coin sounds each clean up.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.coins_sounds);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }


    //Spin Click to Play Sound
    private void PlaySpinSound() {
        // Replaces the field on every spin; the wheel stop callback is what stops and releases it.
        mediaPlayerSpin = MediaPlayer.create(this, R.raw.spin_wheel_sound);
        mediaPlayerSpin.start();
    }


    // Result Get From this above
    public int result;


    // Called when the wheel stops --------------
    @SuppressLint("SetTextI18n")
    private void ShowDialog() {
        // Called from the wheel stop callback after result has been set. result stays in the field
        // after this method returns, because the x2 credit happens later in ad callbacks.
        Log.e(TAG, "Dialog Open result : " + result);

        // adCount is only logged.
        int adCount = myPref.getPrefint(AdCountFreeKey, AdCountFreeNo);
        Log.e(TAG, "adCount - " + adCount);

        //Dailog View Init
        CardView cardViewClaim = conform_dialog.findViewById(R.id.cardView_claim_coin);
        CardView cardViewClaimX2 = conform_dialog.findViewById(R.id.cardView_claim_x2_coin);
        TextView text_win_coin_dialog = conform_dialog.findViewById(R.id.text_win_coin_dialog);
        TextView text_win_x2_coin_dialog = conform_dialog.findViewById(R.id.text_win_x2_coin_dialog);

        // Set Win Text
        text_win_coin_dialog.setText("+" + result);
        // With result 4500, the claim card shows +4500 and the x2 card shows +9000.
        text_win_x2_coin_dialog.setText("+" + result * 2);

        //Animation bounce with Claim 2x
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        anim.setInterpolator(interpolator);
        cardViewClaimX2.startAnimation(anim);
        text_win_x2_coin_dialog.startAnimation(anim);

        //Claim Btn Click
        cardViewClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load & Show with Set Coins
                conform_dialog.dismiss();
                // Offline, the dialog is already gone and only the no-internet dialog appears; the
                // win is not added.
                if (AppUtils.isOnline(LuckySpins2Activity.this)) {
                    PlayCoinSound();

                    // Counts this claim toward the every-third-claim interstitial before the coins
                    // are added.
                    InterLoadWith3Click();

                    int getTotalCoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
                    // This is the same sum that GetWriteAllDataInPref computes below, so the text
                    // is set twice to the same value.
                    int newTotal = getTotalCoins + result;
                    text_totalcoin_spin.setText(String.valueOf(newTotal)); //Text to Set Total Claim Coins

                    GetWriteAllDataInPref(result);  // save Total data in Pref

                    //Free and SPin Init
                    SpinItImpClick();
                    // Re-registers both buttons with fresh counts, with FreeBtnInitClick last so
                    // that its spin-it state wins.
                    FreeBtnInitClick();

                    Log.e(TAG, "Coin Claim Btn Click");

                } else {
                    InternetDialog();
                }

            }
        });

        //Claim x2 Btn Click
        cardViewClaimX2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Monetize Logic Ads
                //Per Btn Click Add Ads
                conform_dialog.dismiss();

                if (AppUtils.isOnline(LuckySpins2Activity.this)) {
                    LoadingDialog("Please Wait...");

                    //ADD AD TO PER on Btn Click
                    Handler handler = new Handler();
                    // After 5 s, no coins are added here. A Unity show credits in UnityAdsListener
                    // (2x if completed, 1x if skipped), a Facebook x2 ad credits 2x on dismissal,
                    // and a missing ad credits 1x at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            loading_dialog.dismiss();
                            PlayCoinSound();
                            // UnitLoaded is set by any ready callback, so DisplayUnityRewardedAd
                            // still checks the coin placement itself.
                            if (UnitLoaded) {
                                DisplayUnityRewardedAd();
                            } else {
                                ShowX2InterstitialAd();
                            }


                            Log.e(TAG, "Coin Claim 2x Btn Click");
                            //Free and SPin Init
                            SpinItImpClick();
                            // The buttons are reset right after the ad is started, not after it
                            // finishes.
                            FreeBtnInitClick();
                        }
                    }, 5000);

                } else {
                    InternetDialog();
                }
            }
        });

        //Open Dailog
        conform_dialog.show();

    }


    //Free Coin Save
    private void GetWriteAllDataInPref(int result) {
        Log.e(TAG, "GetWriteAllDataInPref : Call ");

        // Read-add-write on the stored balance: 7000 stored plus a result of 4500 stores and shows
        // 11500. Every credit path, 1x or 2x, goes through here.
        int getCoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);   //Total Coins
        int newTotal = getCoins + result;
        myPref.setPrefint(TOTAL_COINS_KEY, newTotal);
        text_totalcoin_spin.setText(String.valueOf(newTotal));  //Free Claim Button Text Update

        Log.e(TAG, "GetWriteAllDataInPref : Get Set Done - " + getCoins + " - total -" + newTotal);
    }


    //..................... Timer Start Here -----------------------------------------
    @SuppressLint("SetTextI18n")
    private void UpdateCountDownTextHour() {

        // Only minutes and seconds are shown, so a full hour of 3,600,000 ms prints 60:00 and
        // 125,500 ms prints 02:05.
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        Log.e(TAG, "UpdateCoutDownText : " + timeLeftFormatted);
        text_spin_it_hour_timer.setText("After " + timeLeftFormatted + " will get a Spin it Chance");

    }

    // TIMER START HERE
    @SuppressLint("SetTextI18n")
    public void TimerCounterHour() {

        // Starts a fresh countdown from timeLeftInMillis; callers set that field first, either to
        // the full hour after an ad or to the remainder computed in onStart.
        Log.e(TAG, "TimerCounterHour Open");

        // Saved in onStop so that onStart can recompute the remainder from wall time.
        mEndTimeHour = System.currentTimeMillis() + timeLeftInMillis;

        Log.e(TAG, "TimerCounterHour : set time " + timeLeftInMillis + " --  mEndTime: " + (System.currentTimeMillis() + timeLeftInMillis));
        // Ticks once per second. Each tick disables and greys spin-it again, so FreeBtnInitClick
        // enabling it in paid mode lasts at most a second during a cooldown.
        countDownTimer_hour = new CountDownTimer(timeLeftInMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                Log.e(TAG, "TimerCounterHour sec: " + timeLeftInMillis);
                text_spin_it_hour_timer.setVisibility(View.VISIBLE);
                btn_spin_it_ad.setVisibility(View.VISIBLE);
                btn_spin_it_ad.setEnabled(false);
                mTimerRunningHour = true;
                btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                UpdateCountDownTextHour();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // The last tick leaves timeLeftInMillis at a second or two rather than 0, so
                // TimerFinishHour's under-5000 test, not a test for 0, is what lets the finish
                // reset run.
                mTimerRunningHour = false;
                TimerFinishHour();
            }
        }.start();
        // Set before the first tick, so the TimerFinishHour call below only refreshes the text and
        // does not run the finish reset.
        mTimerRunningHour = true;
        TimerFinishHour();
        Log.e(TAG, "TimerCounterHour: TimerFinishHour() Call -- TimerRun: " + mTimerRunningHour);
    }


    @SuppressLint("SetTextI18n")
    private void TimerFinishHour() {

        Log.e(TAG, "TimerFinishHour Call");
        // While the timer runs, only the text changes. Once it has stopped, the reset runs only if
        // under 5 s remain; a stopped timer with more time left, such as a stored full hour with
        // the running flag false, leaves the counters as they are.
        if (mTimerRunningHour) {
            Log.e(TAG, "TimerFinishHour : " + mTimerRunningHour);
            UpdateCountDownTextHour();
        } else {
            if (timeLeftInMillis < 5000) {
                Log.e(TAG, "TimerFinishHour else if " + timeLeftInMillis + " < 5000");

                //--- For Unity , Chartboost , AdColony Take Per Chance On Click on same Ad Count
                text_spin_it_hour_timer.setVisibility(View.GONE);
                // Setting the spin-it count back to 0 ends the cooldown; the free count is written
                // back unchanged from the field.
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);
                myPref.setPrefint(FREE_BTN_COUNT_KEY, mSetFreeSpinCount);

                //Set Timer
                myPref.setPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);

                //Checking
                if (myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT) == SPIN_IT_BTN_COUNT) {
                    // Re-registers both buttons so they pick up the reset counts.
                    SpinItImpClick();
                    FreeBtnInitClick();
                }

                // timeLeftInMillis still holds the small leftover, but the text is hidden, and the
                // stored value is now the full hour for the next cooldown.
                UpdateCountDownTextHour();
                long spinLeft = myPref.getPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                Log.e(TAG, "TimerFinishHour  Finish: " + spinLeft);

            }
        }

    }

    //.................... TImer End Here ----------

    //Facebook Ads Start Here ------------------
    //Code for Testing
    private void FBTestDebug() {
        // Runs before any Facebook ad object is created in Initilize, so these settings are in
        // place for every load below.
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
    }

    //........ Facebook Native Ads..................................................
    private void loadNativeAd() {

        // Instantiate a NativeAd object.
        nativeAd_fb = new NativeAd(LuckySpins2Activity.this, getString(R.string.native_fb));
        // On load, the ad is drawn into the page's own container; errors are only logged, so a
        // failed load leaves the container empty.
        nativeAd_fb.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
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


    /**
     * Builds the page's native ad view. It unbinds the ad from earlier views, appends a newly
     * inflated small layout to native_ad_container, and puts a fresh AdOptionsView in the
     * activity's ad_choices_container. It then fills the text fields and registers only the title
     * and the call-to-action as clickable.
     */
    private void inflateAd(NativeAd nativeAd) {


        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(LuckySpins2Activity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb_small, nativeAdLayout, false);
        // addView appends, so every load adds one more inflated view to the container.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(LuckySpins2Activity.this, nativeAd, nativeAdLayout);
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
        // Without a call to action, the button keeps its space but is hidden: INVISIBLE, not GONE.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }


    //...... + Native Ad Dailog...........................
    private void loadNativeAdDialog() {

        // Instantiate a NativeAd object.
        nativeAd_Dialog_fb = new NativeAd(LuckySpins2Activity.this, getString(R.string.native_fb_dialog));
        // Same flow as the page ad, but the view goes into conform_dialog, so it appears the next
        // time a wheel result opens the dialog.
        nativeAd_Dialog_fb.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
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


    /**
     * Differs from inflateAd in where views are looked up: the container is found in
     * conform_dialog, and the ad-choices slot inside the freshly inflated adView_dialog.
     */
    private void inflateAdDialog(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout_dialog = conform_dialog.findViewById(R.id.native_ad_container_dialog);
        LayoutInflater inflater = LayoutInflater.from(LuckySpins2Activity.this);
        // Inflate the Ad view.
        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog, false);
        nativeAdLayout_dialog.addView(adView_dialog);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView_dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(LuckySpins2Activity.this, nativeAd, nativeAdLayout_dialog);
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


    //..............Facebook Interstitial Ad............................
    private void LoadFBIntertitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd_fb = new InterstitialAd(LuckySpins2Activity.this, getString(R.string.interstitial_fb));

        // Set listeners for the Interstitial Ad
        interstitialAd_fb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Loading again on dismissal keeps an ad ready for the next general or third-claim
                // show.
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
        });

        // load the ad
        interstitialAd_fb.loadAd();
    }

    //....... Show Interstitial Ad...............
    private void ShowInterstitialAd() {

        // Shows the general interstitial only if it has finished loading, and otherwise only logs.
        // It never changes coins, so its callers credit on their own.
        if (AppUtils.isOnline(LuckySpins2Activity.this)) {
            // Check if interstitialAd has been loaded successfully
            if (interstitialAd_fb == null) {
                interstitialAd_fb.loadAd();
            } else {
                Log.e(TAG, "ShowInterstitialAd is Null");
                if (interstitialAd_fb.isAdLoaded()) {
                    // Show the ad
                    interstitialAd_fb.show();
                } else {
                    Log.e(TAG, "ShowInterstitialAd not Loaded");
                }
            }
        } else {
            InternetDialog();
        }

    }


    //...... For(X2) Facebook Interstitial Ad............................
    private void LoadX2FBIntertitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd_fb_x2 = new InterstitialAd(LuckySpins2Activity.this, getString(R.string.interstitial_fb_1));

        // Set listeners for the Interstitial Ad
        interstitialAd_fb_x2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // For this ad, dismissal is the point of credit: the doubled win is added here and
            // then the next ad loads. A result of 3500 adds 7000.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                GetWriteAllDataInPref(result * 2); // save Total(x2) data in Pref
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
        });

        // load the ad
        interstitialAd_fb_x2.loadAd();
    }

    //....... Show For(X2) Interstitial Ad...............
    private void ShowX2InterstitialAd() {

        // If the doubled-win ad is not ready, the win is credited once right away and a load
        // starts, so the player still gets the base prize.
        if (AppUtils.isOnline(LuckySpins2Activity.this)) {
            // Check if interstitialAd has been loaded successfully
            if (interstitialAd_fb_x2 == null) {
                GetWriteAllDataInPref(result); // save Total(x1) data in Pref
                interstitialAd_fb_x2.loadAd();
            } else {
                Log.e(TAG, "ShowInterstitialAd is Null");
                if (interstitialAd_fb_x2.isAdLoaded()) {
                    // Show the ad
                    interstitialAd_fb_x2.show();
                } else {
                    interstitialAd_fb_x2.loadAd();
                    GetWriteAllDataInPref(result); // save Total(x1) data in Pref
                    Log.e(TAG, "ShowInterstitialAd not Loaded");
                }
            }
        } else {
            InternetDialog();
        }

    }

    //.....SpinIt interstitial Ads............
    private void LoadFBIntertitialAdSpinit() {
        // Instantiate an InterstitialAd object.
        interstitialAd_fb_spin_it = new InterstitialAd(LuckySpins2Activity.this, getString(R.string.interstitial_fb_1));

        // Set listeners for the Interstitial Ad
        interstitialAd_fb_spin_it.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Timer *** Interstitial ad displayed.");
            }

            // Same count logic as the AdColony onClosed handler: stored counts 0 and 1 are raised
            // and a free spin is given, and at 2 the free spin comes with a fresh one-hour timer.
            @SuppressLint("SetTextI18n")
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Timer *** Interstitial ad dismissed.");
                // Check Count
                int mSetSpinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);  // Count = 2

                if (mSetSpinItCount == 2) {

                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_spin_free.setText("Free");
                    btn_spin_it_ad.setVisibility(View.VISIBLE);
                    btn_spin_it_ad.setEnabled(false);
                    btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

                    //Free Btn -  Timer Counter Start
                    myPref.setPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                    timeLeftInMillis = myPref.getPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                    TimerCounterHour();

                    //Free Spin Init
                    FreeBtnInitClick();

                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 3 == " + mSetSpinItCount);
                } else {

                    mSetSpinItCount = mSetSpinItCount + 1;
                    myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mSetSpinItCount);

                    //Free Spin Init
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_spin_free.setText("Free");
                    btn_spin_it_ad.setVisibility(View.VISIBLE);
                    btn_spin_it_ad.setEnabled(false);
                    btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                    FreeBtnInitClick();


                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - "
                            + mSetSpinItCount + " +  1 = " + mSetSpinItCount);
                }
                //Reload Ad
                interstitialAd_fb_spin_it.loadAd();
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
        });

        // load the ad
        interstitialAd_fb_spin_it.loadAd();
    }

    //....Show SpinIt Interstitial Ads.........
    private void ShowInterstitialAdSpinit() {
        // Last fallback of the spin-it click. If this ad is not loaded, only a reload starts: no
        // free spin is given, and the count does not move until a later click shows an ad.
        if (AppUtils.isOnline(LuckySpins2Activity.this)) {

            // Check if interstitialAd has been loaded successfully
            if (interstitialAd_fb_spin_it == null) {
                Log.e(TAG, "interstitialAd_fb_spin_it - interstitialAd_fb_timer is Null");
                interstitialAd_fb.loadAd();
            } else {
                if (interstitialAd_fb_spin_it.isAdLoaded()) {
                    // Show the ad
                    interstitialAd_fb_spin_it.show();
                } else {
                    Log.e(TAG, "interstitialAd_fb_spin_it - interstitialAd_fb_timer Not Loaded");
                    interstitialAd_fb_spin_it.loadAd();
                }
            }
        } else {
            InternetDialog();
        }

    }

    //Unity Rewarded Ads Start For Main Btn Click...................................................
    //After Watch for(x2) Coin
    private class UnityAdsListener implements IUnityAdsListener {
        /**
         * The x2 listener: its ready callback sets the flag read by the x2 claim, and its finish
         * callback credits only when unityAdFor is x2.
         */
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady");
            UnitLoaded = true; //Unity Ads Loaded
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Finish events from the spin-it and 3-click shows reach this listener too; this check
            // drops them, and clearing the marker keeps a second event from crediting twice.
            if (!"x2".equals(unityAdFor)) return;
            unityAdFor = null;

            // Unity 2x for a watched video; a skipped one pays the win once, as with no video
            int givenAmount = finishState == UnityAds.FinishState.COMPLETED ? result * 2 : result;

            // When Finished Count Write data and user get Coin
            GetWriteAllDataInPref(givenAmount);

            Log.e(TAG, "onUnityAdsFinish - COMPLETED -- " + givenAmount);
            //Reload Ad
            UnityRewardedAds();
        }

        /**
         * Runs for any Unity error this listener hears, with no unityAdFor check: it shows the
         * general Facebook interstitial, credits the current result once and re-requests the coin
         * placement.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Log.e(TAG, "onUnityAdsError - " + unityAdsError.name());
            //Show FB (1x)
            ShowInterstitialAd();
            GetWriteAllDataInPref(result);  // save Total data in Pref

            //Reload Ad
            UnityRewardedAds();
        }
    }

    //Unity Rewarded Video or Interstitial Here------------
    private void UnityRewardedAds() {

        //-----------  Unity  --------------------------------
        // Initialize the Ads listener and service:
        UnityAds.initialize(this, getString(R.string.unityGameID), unityAdsListener, testMode);
        //PlacementID
        UnityAds.load(getString(R.string.placementIdRewardedCoin));
        Log.e(TAG, "UnityRewardedAds - Init - Load");
    }

    //Display Show Unity Rewarded Video
    public void DisplayUnityRewardedAd() {
        if (AppUtils.isOnline(LuckySpins2Activity.this)) {
            //Placement Id
            if (UnityAds.isReady(getString(R.string.placementIdRewardedCoin))) {
                unityAdFor = "x2";
                UnityAds.show(this, getString(R.string.placementIdRewardedCoin));
            } else {
                //Add 1x Means Interstitial Fb Ads
                GetWriteAllDataInPref(result);
                ShowInterstitialAd(); //result dormal (1x) + Previous
                UnityRewardedAds();
            }
        } else {
            InternetDialog();
        }
    }

    //......................
    //After Watch for SpinIt
    private class UnityAdsSpinItListener implements IUnityAdsListener {
        /**
         * Spin-it listener: finish and error both run the spin-it count logic, so a skipped or
         * failed video still gives the free spin.
         */
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady");
            UnitLoaded2 = true; //Unity Ads Loaded
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (!"spinIt".equals(unityAdFor)) return;
            unityAdFor = null;

            Log.e(TAG, "onUnityAdsFinish Spin It");
            // Check Count
            int mSetSpinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);  // Count = 2

            // Same trace as the other spin-it handlers: a stored 0 or 1 is raised by one, and at 2
            // the hour timer starts.
            if (mSetSpinItCount == 2) {

                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_spin_free.setText("Free");
                btn_spin_it_ad.setVisibility(View.VISIBLE);
                btn_spin_it_ad.setEnabled(false);
                btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

                //Free Btn -  Timer Counter Start
                myPref.setPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                timeLeftInMillis = myPref.getPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                TimerCounterHour();

                //Free Spin Init
                FreeBtnInitClick();

                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 2 == " + mSetSpinItCount);
            } else {

                mSetSpinItCount = mSetSpinItCount + 1;
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mSetSpinItCount);

                //Free Spin Init
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_spin_free.setText("Free");
                btn_spin_it_ad.setVisibility(View.VISIBLE);
                btn_spin_it_ad.setEnabled(false);
                btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                FreeBtnInitClick();


                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - "
                        + mSetSpinItCount + " +  1 = " + mSetSpinItCount);
            }
            // Re-requests the dialog placement for the next spin-it click.
            UnitySpinItRewardedAds();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Log.e(TAG, "onUnityAdsError - " + unityAdsError.name());
            // An error still advances the count and gives the free spin, after showing the general
            // Facebook interstitial.
            ShowInterstitialAd();
            // Check Count
            int mSetSpinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);  // Count = 2

            if (mSetSpinItCount == 2) {

                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_spin_free.setText("Free");
                btn_spin_it_ad.setVisibility(View.VISIBLE);
                btn_spin_it_ad.setEnabled(false);
                btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

                //Free Btn -  Timer Counter Start
                myPref.setPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                timeLeftInMillis = myPref.getPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                TimerCounterHour();

                //Free Spin Init
                FreeBtnInitClick();

                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 3 == " + mSetSpinItCount);
            } else {

                mSetSpinItCount = mSetSpinItCount + 1;
                myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mSetSpinItCount);

                //Free Spin Init
                myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                btn_spin_free.setText("Free");
                btn_spin_it_ad.setVisibility(View.VISIBLE);
                btn_spin_it_ad.setEnabled(false);
                btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                FreeBtnInitClick();


                Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - "
                        + mSetSpinItCount + " +  1 = " + mSetSpinItCount);
            }
            UnitySpinItRewardedAds();
        }
    }

    //-----------  Unity Rewarded Video for Spin it Btn--------------------------------
    private void UnitySpinItRewardedAds() {

        // Loads the dialog placement, the same one Unity3ClickRewardedAds loads; unityAdFor
        // decides which listener acts on its finish.
        UnityAds.initialize(this, getString(R.string.unityGameID), unityAdsSpinItListener, testMode);
        //PlacementID
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG, "UnityRewardedAds - Init - Load");
    }

    /**
     * Mirrors the spin-it ad handlers for when the Unity placement is not ready: the general
     * interstitial is shown, and the free spin and count change are given at once.
     */
    public void DisplayUnitySpinItRewardedAd() {
        if (AppUtils.isOnline(LuckySpins2Activity.this)) {
            //Placement Id
            if (UnityAds.isReady(getString(R.string.placementIdRewardedDialog))) {
                unityAdFor = "spinIt";
                UnityAds.show(this, getString(R.string.placementIdRewardedDialog));
            } else {
                ShowInterstitialAd();

                // Check Count
                int mSetSpinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);  // Count = 2

                if (mSetSpinItCount == 2) {

                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_spin_free.setText("Free");
                    btn_spin_it_ad.setVisibility(View.VISIBLE);
                    btn_spin_it_ad.setEnabled(false);
                    btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));

                    //Free Btn -  Timer Counter Start
                    myPref.setPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                    timeLeftInMillis = myPref.getPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
                    TimerCounterHour();

                    //Free Spin Init
                    FreeBtnInitClick();

                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount Timer 3 == " + mSetSpinItCount);
                } else {

                    mSetSpinItCount = mSetSpinItCount + 1;
                    myPref.setPrefint(SPIN_IT_BTN_COUNT_KEY, mSetSpinItCount);

                    //Free Spin Init
                    myPref.setPrefint(FREE_BTN_COUNT_KEY, FREE_BTN_COUNT);
                    btn_spin_free.setText("Free");
                    btn_spin_it_ad.setVisibility(View.VISIBLE);
                    btn_spin_it_ad.setEnabled(false);
                    btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
                    FreeBtnInitClick();


                    Log.e(TAG, "AdColonyInterstitialListener - onClosed - SpinItCount - "
                            + mSetSpinItCount + " +  1 = " + mSetSpinItCount);
                }
                UnitySpinItRewardedAds();
            }
        } else {
            InternetDialog();
        }
    }

    //Load Ads With 3Click Count Interstitial===========================================================
    public void InterLoadWith3Click() {
        // Counts claims in COUNT_FB. From 1, claims raise it to 2 and then 3, and the claim at 3
        // tries the general interstitial and resets to 1. If that ad is not loaded, it tries the
        // Unity 3-click ad, whose finish also resets to 1; if neither is ready, the count stays 3
        // and the next claim tries again.
        if (AppUtils.isOnline(LuckySpins2Activity.this)) {
            int clickCount = myPref.getPrefint(COUNT_FB, 1);
            Log.e(TAG, "I == " + clickCount);
            if (clickCount == 3) {
                if (interstitialAd_fb != null) {
                    if (interstitialAd_fb.isAdLoaded()) {
                        interstitialAd_fb.show();
                        Log.e(TAG, "Fb_ads_interstitial_loaded_and_Show");
                        // pref on start save Fb count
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
                clickCount = clickCount + 1;
                // pref on start save Fb count
                myPref.setPrefint(COUNT_FB, clickCount);
            }
        } else {
            InternetDialog();
            Log.e("TAG", "Internet Not Connected");
        }
    }

    /**
     * Registers the 3-click listener and loads the dialog placement; its ready callback sets no
     * flag, so DisplayUnity3ClickRewardedAd checks isReady itself.
     */
    private void Unity3ClickRewardedAds() {

        //-----------  Unity  --------------------------------
        // Initialize the Ads listener and service:
        UnityAds.initialize(this, getString(R.string.unityGameID), unityAds3ClickListener, testMode);
        //PlacementID
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG, "3Click UnityRewardedAds - Init - Load");
    }

    /**
     * When the placement is not ready, nothing is shown and COUNT_FB stays at 3.
     */
    public void DisplayUnity3ClickRewardedAd() {
        if (AppUtils.isOnline(LuckySpins2Activity.this)) {
            //Placement Id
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
            // Back to 1, the same value the interstitial path writes, so the next ad comes on the
            // third claim after this one.
            myPref.setPrefint(COUNT_FB, 1);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Log.e(TAG, "3Click onUnityAdsError - " + unityAdsError.name());
        }
    }


    //No Internet Dailog---------------
    public void InternetDialog() {
        // Each call re-binds the OK button and shows the dialog again.
        Log.e(TAG, "InternetDialog Call");
        Button ok_btn = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView text = internet_no_dialog.findViewById(R.id.tv_internet_info);
        text.setText(getString(R.string.internet_no_connect));

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK closes the dialog only when the connection is back; otherwise it keeps the
                // dialog up, shows a toast and opens the system wireless settings.
                if (AppUtils.isOnline(LuckySpins2Activity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    InternetDialog();
                    Toasty.info(LuckySpins2Activity.this, "Please ON Your Internet Connection!",
                            Toast.LENGTH_SHORT).show();
                    Intent dialogIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    int INTERNET_REQ_CODE = 9003;
                    startActivityForResult(dialogIntent, INTERNET_REQ_CODE);
                }
            }
        });
        internet_no_dialog.show();
    }


    //OnStart App----------------------------------------
    @SuppressLint({"SetTextI18n"})
    @Override
    protected void onStart() {
        // Runs after onCreate and on every return to the screen. It refreshes the balance and
        // requests an AdColony ad when none is held or the held one has expired. It then redraws
        // the free button from the stored count and restores the cooldown.
        super.onStart();

        Log.e(TAG, "onStart : Clicked " + Clicked);
        // Get Coin Pref
        int totalCoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_spin.setText(String.valueOf(totalCoins));

        //--- Check if Internet is Available or Not ------
        if (AppUtils.isOnline(LuckySpins2Activity.this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }

        //--------Ads Setup -----------------------

        //AdColony
        if (adColonyIntersVideo == null || adColonyIntersVideo.isExpired()) {
            // Uses listenerV and adOptions, both built in onCreate before the first onStart.
            AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog), listenerV, adOptions);
            Log.e(TAG, "onStart - adColonyInterstitialVideo requestInterstitial");
        }


        mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, 1);
        Log.e(TAG, "onStart - FREE_BTN_COUNT_KEY get------------------------" + mSetFreeSpinCount);
        //Btn Free
        if (mSetFreeSpinCount == 2) {

            btn_spin_free.setText(String.valueOf(PerSpinCoin));
            btn_spin_it_ad.setVisibility(View.VISIBLE);
            btn_spin_it_ad.setEnabled(true);
            btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_circle_bg));

        } else {
            btn_spin_free.setText("Free");
            btn_spin_it_ad.setEnabled(false);
            btn_spin_it_ad.setVisibility(View.VISIBLE);
            btn_spin_it_ad.setBackground(getResources().getDrawable(R.drawable.btn_bg_unselect));
        }

        //Spin it btn
        int mSetSpinItCount = myPref.getPrefint(SPIN_IT_BTN_COUNT_KEY, SPIN_IT_BTN_COUNT);   // 2  Means on Click Based on it
        Log.e(TAG, "onStart SpinItImpClick - Timer SPIN_IT_BTN Counter --------------- " + mSetSpinItCount);

        // Timer on App Open on Start Check
        timeLeftInMillis = myPref.getPreflong(SPIN_LEFT_HOUR, TIME_LEFT_HOUR);
        // These values were written by the last onStop; on first use, the timer counts as stopped
        // with a full hour stored.
        mTimerRunningHour = myPref.getPrefboolean(TIMER_RUNNING_Hour, false);

        Log.e(TAG, "onStart get timeLeftInMillis: " + timeLeftInMillis + " ---- mTimerRunning:" + mTimerRunningHour);

        UpdateCountDownTextHour();
        // Handles a cooldown that was stopped with under 5 s left; a running one only gets its
        // text refreshed here.
        TimerFinishHour();

        if (mTimerRunningHour) {

            mEndTimeHour = myPref.getPreflong(CounterEndTimer_Hour, mEndTimeHour);//Get End Time for Timer Counter
            // The remaining time is recomputed from the saved wall-clock end, so time spent away
            // counts. With a saved end 10 minutes ahead and the screen reopened 4 minutes later,
            // 360,000 ms remain and the countdown resumes at 06:00.
            timeLeftInMillis = mEndTimeHour - System.currentTimeMillis();  // get left time in milli sec
            Log.e(TAG, "onStart Call : " + mTimerRunningHour + " --  mEndTime: " + mEndTimeHour + " -- timeLeftInMillis :" + timeLeftInMillis);

            // If the cooldown is already over, this clamps the time to 0 and runs the finish
            // reset, which clears the spin-it count and re-registers the buttons.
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

    }

    //On Stop App---------------------
    @Override
    protected void onStop() {
        // Saves the balance to Firebase and rewrites the free count, so a missing key becomes 2.
        // It then stores the cooldown state and cancels the timer so it does not tick while
        // stopped; onStart continues from the saved end time.
        super.onStop();
        Log.e(TAG, "onStop Call");

        //Save  Firebase & Pref
        GetWriteAllDataFromFB(myPref.getPrefint(TOTAL_COINS_KEY, coins));


        int mSetFreeSpinCount = myPref.getPrefint(FREE_BTN_COUNT_KEY, 2);
        myPref.setPrefint(FREE_BTN_COUNT_KEY, mSetFreeSpinCount);
        Log.e(TAG, "onStop - FREE_BTN_COUNT_KEY set------------------------" + mSetFreeSpinCount);


        //Save Left Time In Timer
        myPref.setPreflong(SPIN_LEFT_HOUR, timeLeftInMillis);
        // These three values must be saved together: onStart reads the running flag to decide
        // whether to use the end time or the stored remainder.
        myPref.setPrefboolean(TIMER_RUNNING_Hour, mTimerRunningHour);
        myPref.setPreflong(CounterEndTimer_Hour, mEndTimeHour);
        Log.e(TAG, "onStop set timeLeftInMillis :" + timeLeftInMillis + " -- set mTimerRunning: " + mTimerRunningHour + " -- Set mEndTime: " + mEndTimeHour);

        if (countDownTimer_hour != null) {
            countDownTimer_hour.cancel();
            Log.e(TAG, "onStop countDownTimer.cancel() - set timeLeftInMillis :" + timeLeftInMillis + " -- set mTimerRunning: " + mTimerRunningHour + " -- Set mEndTime: " + mEndTimeHour);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the three listeners from the Unity SDK so its callbacks stop reaching this
        // destroyed screen.
        UnityAds.removeListener(unityAdsListener);
        UnityAds.removeListener(unityAdsSpinItListener);
        UnityAds.removeListener(unityAds3ClickListener);
    }

    /**
     * Pushes the local pref balance to the database, not the other way round: the stored coins
     * overwrite userCoins for the signed-in user.
     */
    private void GetWriteAllDataFromFB(int Coins) {
        Log.e(TAG, "*****GetWriteAllDataFromFB : Call ");
        //Firebase
        user = FirebaseAuth.getInstance().getCurrentUser();
        // Reads the whole Users node once and scans every record for the current user.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {

                    Log.e(TAG, "*****GetWriteAllDataFromFB spin: Exist");
                    for (DataSnapshot userDataSnapshot : snapshot.getChildren()) {
                        userModel_l = userDataSnapshot.getValue(UserModel.class);

                        // The match uses the record's userID field, and the write goes to the
                        // child named by that same ID, so records must be keyed by their userID
                        // for the write to reach the matched record.
                        if (userModel_l.getUserID().equals(user.getUid())) {

                            Log.e(TAG, "*****Scratch UserId id Equal");

                            // This runs asynchronously, possibly after onStop has returned, and
                            // sets the text and pref again to the value that was sent.
                            text_totalcoin_spin.setText(String.valueOf(Coins));
                            databaseReference.child(userModel_l.getUserID()).child("userCoins").setValue(Coins);

                            //Set in Pref --------------
                            myPref.setPrefint(TOTAL_COINS_KEY, Coins);

                            Log.e(TAG, "*****GetWriteAllDataFromFB : Get Set Done");
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "onCancelled : " + error.getMessage());
            }
        });

    }

}
