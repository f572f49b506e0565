/*
 * Runs a card-flip coin game. Each of nine flip cards, once flipped, shows a random coin amount
 * and opens a claim dialog. Claiming adds the amount to a total stored in MyPref, or doubles it
 * after a Unity rewarded ad or a Facebook interstitial. Once the allowed flips are used, a
 * CountDownTimer locks the cards, and watching an AdColony or Facebook interstitial from the timer
 * dialog shortens the lock. Flips left, the lock time, the running flag and the end time live
 * under MyPref keys, so onStop saves them and onStart restores the lock across visits. onStop also
 * pushes the coin total to the Firebase Realtime Database.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.wajahatkarim3.easyflipview.EasyFlipView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class FlipCard2Activity extends AppCompatActivity {

    public static String TAG = "FlipCard2Activity";
    /**
     * Card views go in matching sets: easyFlipView_n, imgBackCard_n and tv_flip_n share an index,
     * and the numbering skips 4 and 8.
     */
    public EasyFlipView easyFlipView_1, easyFlipView_2, easyFlipView_3, easyFlipView_5, easyFlipView_6, easyFlipView_7, easyFlipView_9, easyFlipView_10, easyFlipView_11;

    public ImageView image_back_flip,imgBackCard_1, imgBackCard_2, imgBackCard_3, imgBackCard_5, imgBackCard_6, imgBackCard_7, imgBackCard_9, imgBackCard_10, imgBackCard_11;
    public TextView text_title_flip, text_totalcoin_flip, tv_flip_1, tv_flip_2, tv_flip_3, tv_flip_5, tv_flip_6, tv_flip_7, tv_flip_9, tv_flip_10, tv_flip_11;
    /**
     * Total read in onCreate; afterwards onStop uses it only as the default when TOTAL_COINS_KEY
     * holds nothing.
     */
    public int coins;
    /**
     * Amount from the latest finished flip. The claim buttons, the x2 interstitial and the Unity
     * callbacks read it later, so a newer flip replaces it before they run.
     */
    public int result;
    public Dialog loading_dialog, timer_dialog, conform_dialog, internet_no_dialog;
    public MyPref myPref;
    /**
     * Random() returns fixCoin + nextInt(randomCoin), so with both at 500 a win lies in 500..999.
     */
    int fixCoin = 500;
    int randomCoin = 500;
    // Which button showed the Unity ad: every Unity listener hears every ad
    String unityAdFor;
    /**
     * Created by TimerCounterHour; it stays null until a lock first starts, which is why onStop
     * checks it before cancelling.
     */
    public CountDownTimer countDownTimer;
    private boolean mTimerRunningHour;
    private long millis30;
    /**
     * Written only once, under HOUR_MILLS_CLICK_COUNT_KEY, when first-run defaults are set in
     * Initialization.
     */
    public int HOUR_MILLS_CLICK_COUNT = 0;
    public String HOUR_MILLS_CLICK_COUNT_KEY = "hour_mills_click_count_flip";
    /**
     * Flips per round, 3 here. It is stored under FLIP_LEFT on first run and again each time
     * TimerFinishHour ends a lock.
     */
    public int FLIP_LEFT_10 = 3;
    public String FLIP_LEFT = "flip_left";
    /**
     * Default lock length in milliseconds: 7200000 ms is two hours. Stored under FLIP_LEFT_HOUR on
     * first run and after each finished lock.
     */
    public long TIME_LEFT_HOUR = 7200000;
    public String FLIP_LEFT_HOUR = "flip_left_hour";
    /**
     * CLICKED is set to 2 on every timer tick and on the last x2 claim, and back to 0 when a lock
     * ends.
     */
    public String CLICKED = "clicked_flip";
    public int CLICKED_1 = 0;
    public String ONE_TIME = "one_time_flip";
    public int ONE = 1;
    public String TOTAL_COINS_KEY = "totalcoins";
    /**
     * These two keys persist the lock's end time and running flag, so onStart can rebuild the
     * countdown from wall-clock time.
     */
    public String CounterEndTimer_Hour = "flipEndTimer_hour_flip";
    private String TIMER_RUNNING_Hour = "timerRunning_hour_flip";
    /**
     * Wall-clock milliseconds at which the current lock ends; it equals the current time plus
     * timeLeftInMillis when a countdown starts.
     */
    private long mEndTimeHour;
    /**
     * Milliseconds left on the lock. The countdown, both ad-close handlers, onStart and onStop all
     * read and write this one value.
     */
    private long timeLeftInMillis;
    FirebaseUser user;
    DatabaseReference databaseReference;
    UserModel userModel_f;
    /**
     * Set by UpdateCountDownTextHour and read in onTick. onTick passes them to TimerDialog before
     * recomputing them, so the dialog shows the values from the previous update.
     */
    int HOUR, MIN, SEC;
    /**
     * Holds the last ad reported loaded by the interstitialAd_fb listener.
     */
    public Ad loadedAds;
    private NativeAd nativeAd_fb;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    private NativeAd nativeAd_Dialog_fb;
    /**
     * A second native ad for the timer dialog, kept apart from the claim dialog's ad so each
     * dialog has its own instance.
     */
    private NativeAd nativeAd_Dialog_fb_timer;
    private NativeAdLayout nativeAdLayout_dialog;
    private LinearLayout adView_dialog;
    private NativeAdLayout nativeAdLayout_dialog_timer;
    /**
     * Three interstitials with separate jobs. interstitialAd_fb runs after every third claim and
     * as a fallback. interstitialAd_fb_x2 pays the doubled win when dismissed.
     * interstitialAd_fb_timer shortens the lock when dismissed.
     */
    private InterstitialAd interstitialAd_fb;
    private InterstitialAd interstitialAd_fb_x2;
    private InterstitialAd interstitialAd_fb_timer;
    /**
     * Passed as the test flag to both UnityAds.initialize calls.
     */
    Boolean testMode = false;
    /**
     * Set true by UnityAdsListener.onUnityAdsReady and never reset here; the x2 claim uses it to
     * choose between Unity and the x2 interstitial.
     */
    Boolean UnitLoaded = false;



    /**
     * COUNT counts claims toward the every-third-claim interstitial; COUNT_V is only reset in
     * onCreate.
     */
    public String COUNT = "FBCOUNT_FLIP";
    public String COUNT_V = "FBCOUNT_FLIP_V";



    /*******
    Adcolony
     */

    private AdColonyInterstitialListener listenerV;
    /**
     * The filled AdColony ad. ADColoLoadyaNot is true from onRequestFilled until the timer dialog
     * shows that ad.
     */
    private AdColonyInterstitial adColonyInterstitialVideo;
    private AdColonyAdOptions adOptions;
    private boolean ADColoLoadyaNot;

    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_card_2);

        // Analytics instance; this class only acquires it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A new random ID is made every time the activity is created and passed to AdColony as the
        // user ID, so it does not persist between visits.
        String uid = UUID.randomUUID().toString();

        AdColonyAppOptions appOptions1 = new AdColonyAppOptions().setUserID(uid).setKeepScreenOn(true);
        // AdColony must be configured before onStart calls requestInterstitial on the same zone.
        AdColony.configure(this, appOptions1, getString(R.string.adcolony_app_id), getString(R.string.adcolony_zone_dialog));


        // Initialization builds myPref, the views and the dialogs, so it must run before anything
        // below reads them.
        Initialization();


        text_title_flip.setText(R.string.flip_card);


        // Shows the stored total at once, before any claim or Firebase sync changes it.
        coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_flip.setText(String.valueOf(coins));

        // Both methods attach listeners only when FLIP_LEFT is non-zero; with no flips left they
        // just lock the cards.
        FrontBackClick();

        EasyFlipListener();

        // internet_no_dialog already exists because Initialization built it, so dismissing it when
        // online is a no-op rather than a null dereference.
        if (AppUtils.isOnline(FlipCard2Activity.this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        }else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }


        image_back_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Restarts the three-claim interstitial count at 1 on each visit.
        myPref.setPrefint(COUNT, 1);
        myPref.setPrefint(COUNT_V, 1);


        /******
        Adcolony
         */

        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true);

        // The reward callback only logs; coins for the AdColony ad are never paid here, since that
        // ad only shortens the lock in onClosed.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                Log.d(TAG, "onReward");

            }
        });

        // Listener for the timer-dialog AdColony ad; onStart and onExpiring request ads with it.
        listenerV = new AdColonyInterstitialListener() {

            //Ad passed to callback listener
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Keeps the filled ad and raises the flag that TimerDialog checks before calling
                // show().
                adColonyInterstitialVideo = ad;
                ADColoLoadyaNot = true;
                Log.e(TAG, "AdColonyInterstitialListener - onRequestFilled (Loaded)");
            }


            //Ad request was not filled
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.e(TAG, "AdColonyInterstitialListener - onRequestNotFilled (Not Loaded)");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.d(TAG, "onOpened");

            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Requests a replacement when the held ad expires, so the reduce button still has
                // an ad to show later.
                AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog), this, adOptions);
                Log.d(TAG, "onExpiring");

            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // Closing the ad shortens the lock. The branch is chosen from the stored
                // FLIP_LEFT_HOUR, not from the live countdown. A stored value of exactly 3600000
                // matches neither branch, so nothing changes.
                Log.e(TAG, "AdColonyInterstitialListener - onClosed");

                timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                if (timeLeftInMillis > 3600000) {
                    Log.e(TAG, "AdColonyInterstitialListener Close - " + timeLeftInMillis + " > 3600000");
                    timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                    // Example: a stored 7200000 becomes 3600000, which is saved, and the new end
                    // time is now plus 3600000.
                    timeLeftInMillis = timeLeftInMillis - 3600000;
                    myPref.setPreflong(FLIP_LEFT_HOUR, timeLeftInMillis);
                    // The old countdown is cancelled before TimerCounterHour starts a new one;
                    // otherwise two timers would tick and fight over timeLeftInMillis.
                    // countDownTimer is set here because the timer dialog only opens from its
                    // onTick.
                    countDownTimer.cancel();
                    timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                    mEndTimeHour = System.currentTimeMillis() + timeLeftInMillis;
                    myPref.setPrefboolean(TIMER_RUNNING_Hour, true);
                    myPref.setPreflong(CounterEndTimer_Hour, mEndTimeHour);
                    Log.e(TAG, "1 hour + = timeLeftInMillis - " + timeLeftInMillis + " - mEndTimeHour - " + mEndTimeHour + " - TIMER_RUNNING_Hour - true");
                    TimerCounterHour();


                } else if (3600000 > timeLeftInMillis) {
                    timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                    // x minus x is 0, so the remaining time becomes 100 ms and the restarted
                    // countdown finishes almost at once.
                    timeLeftInMillis = (timeLeftInMillis - timeLeftInMillis) + 100;
                    myPref.setPreflong(FLIP_LEFT_HOUR, timeLeftInMillis);
                    countDownTimer.cancel();
                    timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                    mEndTimeHour = System.currentTimeMillis() + timeLeftInMillis;
                    myPref.setPrefboolean(TIMER_RUNNING_Hour, true);
                    myPref.setPreflong(CounterEndTimer_Hour, mEndTimeHour);
                    Log.e(TAG, "timeLeftInMillis - " + timeLeftInMillis + " - mEndTimeHour - " + mEndTimeHour + " - TIMER_RUNNING_Hour - true");
                    TimerCounterHour();

                    // After 100 ms the timer dialog is dismissed and the activity is left. The
                    // isFinishing check and the BadTokenException catch keep a detached window
                    // from crashing the app.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isFinishing()) {
                                try {
                                    timer_dialog.dismiss();
                                } catch (WindowManager.BadTokenException e) {
                                    Log.e(TAG, "TimerDialog -- WindowManagerBad " + e.getMessage());

                                }
                            }
                            onBackPressed();
                            finish();

                        }
                    }, 100);

                }


            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                Log.e(TAG, "AdColonyInterstitialListener - onClicked");
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                Log.e(TAG, "AdColonyInterstitialListener - onLeftApplication");
            }

        };
    }

    private void Initialization() {

        // myPref comes first because the first-run check, the dialogs' callers and every ad
        // callback read it.
        myPref = new MyPref(FlipCard2Activity.this);

        text_totalcoin_flip = findViewById(R.id.text_totalcoin_flip);
        text_title_flip = findViewById(R.id.text_title_flip);
        image_back_flip = findViewById(R.id.image_back_flip);

        easyFlipView_1 = findViewById(R.id.easyFlipView_1);
        // Every card flips in 500 ms; this delays onViewFlipCompleted, and with it the claim
        // dialog.
        easyFlipView_1.setFlipDuration(500);
        imgBackCard_1 = findViewById(R.id.imgBackCard_1);
        tv_flip_1 = findViewById(R.id.tv_flip_1);

        easyFlipView_2 = findViewById(R.id.easyFlipView_2);
        easyFlipView_2.setFlipDuration(500);
        imgBackCard_2 = findViewById(R.id.imgBackCard_2);
        tv_flip_2 = findViewById(R.id.tv_flip_2);

        easyFlipView_3 = findViewById(R.id.easyFlipView_3);
        easyFlipView_3.setFlipDuration(500);
        imgBackCard_3 = findViewById(R.id.imgBackCard_3);
        tv_flip_3 = findViewById(R.id.tv_flip_3);

        easyFlipView_5 = findViewById(R.id.easyFlipView_5);
        easyFlipView_5.setFlipDuration(500);
        imgBackCard_5 = findViewById(R.id.imgBackCard_5);
        tv_flip_5 = findViewById(R.id.tv_flip_5);

        easyFlipView_6 = findViewById(R.id.easyFlipView_6);
        easyFlipView_6.setFlipDuration(500);
        imgBackCard_6 = findViewById(R.id.imgBackCard_6);
        tv_flip_6 = findViewById(R.id.tv_flip_6);

        easyFlipView_7 = findViewById(R.id.easyFlipView_7);
        easyFlipView_7.setFlipDuration(500);
        imgBackCard_7 = findViewById(R.id.imgBackCard_7);
        tv_flip_7 = findViewById(R.id.tv_flip_7);

        easyFlipView_9 = findViewById(R.id.easyFlipView_9);
        easyFlipView_9.setFlipDuration(500);
        imgBackCard_9 = findViewById(R.id.imgBackCard_9);
        tv_flip_9 = findViewById(R.id.tv_flip_9);

        easyFlipView_10 = findViewById(R.id.easyFlipView_10);
        easyFlipView_10.setFlipDuration(500);
        imgBackCard_10 = findViewById(R.id.imgBackCard_10);
        tv_flip_10 = findViewById(R.id.tv_flip_10);

        easyFlipView_11 = findViewById(R.id.easyFlipView_11);
        easyFlipView_11.setFlipDuration(500);
        imgBackCard_11 = findViewById(R.id.imgBackCard_11);
        tv_flip_11 = findViewById(R.id.tv_flip_11);


        // flagFlip marks whether defaults were already written. On the first visit the else branch
        // sets it and writes the starting values.
        if (myPref.getPrefboolean("flagFlip", false)) {
            Log.i(TAG, "second time Spin--------");
            myPref.setPrefboolean("flagFlip", true);
        } else {
            Log.i(TAG, "first time Spin---------");
            myPref.setPrefboolean("flagFlip", true);
            // ONE_TIME is written as 1 and read back at once, so the inner check passes on this
            // path; it is then put back to 0.
            myPref.setPrefint(ONE_TIME, ONE);
            if (myPref.getPrefint(ONE_TIME, 0) != 0) {
                Log.e(TAG, "This value added on pref only one time to install");
                // Starting state: 3 flips, a 7200000 ms lock, a zero click count and CLICKED at 0.
                myPref.setPrefint(FLIP_LEFT, FLIP_LEFT_10);
                myPref.setPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                myPref.setPreflong(HOUR_MILLS_CLICK_COUNT_KEY, HOUR_MILLS_CLICK_COUNT);
                myPref.setPrefint(CLICKED, CLICKED_1);
                myPref.setPrefint(ONE_TIME, 0);


            } else {
                Log.e(TAG, "value added on pref");
            }

        }


        // The dialogs are built once and reused. Their inner views are looked up again each time
        // they are filled, and setCancelable(false) means only code dismisses them.
        conform_dialog = new Dialog(FlipCard2Activity.this);
        conform_dialog.setContentView(R.layout.dailog_get_coin_2);
        conform_dialog.setCancelable(false);
        conform_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        timer_dialog = new Dialog(FlipCard2Activity.this);
        timer_dialog.setContentView(R.layout.timer_dialog);
        timer_dialog.setCancelable(false);
        timer_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        internet_no_dialog = new Dialog(FlipCard2Activity.this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        loading_dialog = new Dialog(FlipCard2Activity.this);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);

        // Read here only for the log; FrontBackClick and EasyFlipListener read FLIP_LEFT again
        // themselves.
        int flipLeft = myPref.getPrefint(FLIP_LEFT, FLIP_LEFT_10);
        Log.e(TAG, "LEFT CARDS TO FLIP = " + flipLeft);


        // Registers the test device and sets the integration error mode before any Facebook ad is
        // created below.
        FBTestDebug();

        // Native ads go inside conform_dialog and timer_dialog when they load, so these calls must
        // come after those dialogs are built.
        loadNativeAd();
        loadNativeAdDialog();
        loadNativeAdTimerDialog();
        LoadFBIntertitialAd();
        LoadX2FBIntertitialAd();
        LoadFBIntertitialAdTimer();


        // Both Unity setups start here. Which one pays is decided by the unityAdFor tag, not by
        // the listener that hears the event.
        UnityRewardedAds();

        Unity3ClickRewardedAds();


    }

    /**
     * When flips remain, attaches tap handlers so tapping a card's back image flips it; the flip
     * itself triggers EasyFlipListener's callback. With none left it only calls Disable, and
     * handlers attached earlier stay in place.
     */
    @SuppressLint("SetTextI18n")
    private void FrontBackClick() {
        int flipLeft = myPref.getPrefint(FLIP_LEFT, 0);
        if (flipLeft != 0) {
            Enable();

            imgBackCard_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    easyFlipView_1.flipTheView();
                }
            });

            imgBackCard_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    easyFlipView_2.flipTheView();
                }
            });
            imgBackCard_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    easyFlipView_3.flipTheView();
                }
            });
            imgBackCard_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    easyFlipView_5.flipTheView();
                }
            });
            imgBackCard_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    easyFlipView_6.flipTheView();
                }
            });
            imgBackCard_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    easyFlipView_7.flipTheView();
                }
            });
            imgBackCard_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    easyFlipView_9.flipTheView();
                }
            });
            imgBackCard_10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    easyFlipView_10.flipTheView();
                }
            });
            imgBackCard_11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    easyFlipView_11.flipTheView();
                }
            });

        } else {
            Disable();

            Log.e(TAG, "FrontBackClick FLIP_LEFT: not 0  :" + flipLeft);

        }
    }

    /**
     * When flips remain, makes every completed flip draw a new amount into result, show it on that
     * card, play the flip sound and open the claim dialog. Nothing is counted here; FLIP_LEFT only
     * drops when a claim button is pressed.
     */
    @SuppressLint("SetTextI18n")
    private void EasyFlipListener() {
        int flipLeft = myPref.getPrefint(FLIP_LEFT, 0);
        if (flipLeft != 0) {
            Enable();

            easyFlipView_1.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    // result is shared by all cards; the claim handlers read it when pressed or
                    // when an ad finishes.
                    result = Random();
                    tv_flip_1.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

            easyFlipView_2.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    result = Random();
                    tv_flip_2.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

            easyFlipView_3.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    result = Random();
                    tv_flip_3.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

            easyFlipView_5.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    result = Random();
                    tv_flip_5.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

            easyFlipView_6.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    result = Random();
                    tv_flip_6.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

            easyFlipView_7.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    result = Random();
                    tv_flip_7.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

            easyFlipView_9.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    result = Random();
                    tv_flip_9.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

            easyFlipView_10.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    result = Random();
                    tv_flip_10.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

            easyFlipView_11.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentFlipState) {
                    result = Random();
                    tv_flip_11.setText("Won\n" + result);
                    PlayFlipSound();
                    ShowDialog();

                }
            });

        } else {
            Disable();

            Log.e(TAG, "EasyFlipListener FLIP_LEFT: not 0  :" + flipLeft);

        }

    }

    /**
     * Locks the cards. It is called when FLIP_LEFT is 0, on every countdown tick, and in onResume,
     * so the lock is reapplied each second while a timer runs.
     */
    public void Disable() {

        easyFlipView_1.setFlipEnabled(false);
        easyFlipView_2.setFlipEnabled(false);
        easyFlipView_3.setFlipEnabled(false);
        easyFlipView_5.setFlipEnabled(false);
        easyFlipView_6.setFlipEnabled(false);
        easyFlipView_7.setFlipEnabled(false);
        easyFlipView_9.setFlipEnabled(false);
        easyFlipView_10.setFlipEnabled(false);
        easyFlipView_11.setFlipEnabled(false);
        imgBackCard_1.setEnabled(false);
        imgBackCard_2.setEnabled(false);
        imgBackCard_3.setEnabled(false);
        imgBackCard_10.setEnabled(false);
        imgBackCard_5.setEnabled(false);
        imgBackCard_6.setEnabled(false);
        imgBackCard_7.setEnabled(false);
        imgBackCard_11.setEnabled(false);


    }

    /**
     * Unlocks the cards. It is called when flips remain, in onResume, and when TimerFinishHour
     * ends a lock.
     */
    public void Enable() {

        easyFlipView_1.setFlipEnabled(true);
        easyFlipView_2.setFlipEnabled(true);
        easyFlipView_3.setFlipEnabled(true);
        easyFlipView_5.setFlipEnabled(true);
        easyFlipView_6.setFlipEnabled(true);
        easyFlipView_7.setFlipEnabled(true);
        easyFlipView_9.setFlipEnabled(true);
        easyFlipView_10.setFlipEnabled(true);
        easyFlipView_11.setFlipEnabled(true);
        imgBackCard_1.setEnabled(true);
        imgBackCard_2.setEnabled(true);
        imgBackCard_3.setEnabled(true);
        imgBackCard_10.setEnabled(true);
        imgBackCard_5.setEnabled(true);
        imgBackCard_6.setEnabled(true);
        imgBackCard_7.setEnabled(true);
        imgBackCard_11.setEnabled(true);


    }

    /**
     * Shows the offline dialog. Its OK button checks the connection again: when online it
     * dismisses. When still offline it fills and shows the dialog again, toasts, and opens the
     * wireless settings screen; onResume checks the connection again on return.
     */
    public void InternetDialog() {
        Log.e(TAG, "InternetDialog Call");
        TextView tv_internet = internet_no_dialog.findViewById(R.id.tv_internet_info);
        Button btn_ok_internet = internet_no_dialog.findViewById(R.id.btn_ok_internet);

        tv_internet.setText(getString(R.string.internet_no_connect));
        btn_ok_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(FlipCard2Activity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    InternetDialog();
                    Toasty.info(FlipCard2Activity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 9003);
                }

            }
        });
        internet_no_dialog.show();
    }

    private void PlayFlipSound() {
        // Each call makes a new MediaPlayer, and releasing it on completion keeps repeated flips
        // from piling up players.
        final MediaPlayer mp = MediaPlayer.create(FlipCard2Activity.this, R.raw.flip_sound);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    private void PlayCoinSound() {
        final MediaPlayer mp = MediaPlayer.create(FlipCard2Activity.this, R.raw.coins_sounds);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    /**
     * Fills and shows the claim dialog for the current result. Both buttons get new click
     * listeners on each call, replacing the last ones, so each press acts on the newest win.
     */
    @SuppressLint("SetTextI18n")
    private void ShowDialog() {
        Log.e(TAG, "Dialog Open");

        CardView btn_claim = conform_dialog.findViewById(R.id.cardView_claim_coin);
        CardView btn_claim_x2 = conform_dialog.findViewById(R.id.cardView_claim_x2_coin);
        TextView text_win_coin = conform_dialog.findViewById(R.id.text_win_coin_dialog);
        TextView text_win_x2_coin = conform_dialog.findViewById(R.id.text_win_x2_coin_dialog);

        // Example: a result of 730 shows "+730" on the plain button and "+1460" on the x2 button.
        text_win_coin.setText("+" + result);
        text_win_x2_coin.setText("+" + result * 2);

        Animation myAnim = AnimationUtils.loadAnimation(FlipCard2Activity.this, R.anim.bounce);

        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        btn_claim_x2.startAnimation(myAnim);
        text_win_x2_coin.startAnimation(myAnim);


        btn_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the online check. Offline, no coins are added and
                // FLIP_LEFT is unchanged.
                conform_dialog.dismiss();

                if (AppUtils.isOnline(FlipCard2Activity.this)) {

                    Log.e(TAG, "Coin Claim Btn Click");

                    PlayCoinSound();
                    // The ad counter is advanced before the coins are added; InterLoadwith3Click
                    // may show an ad but does not block the payout below.
                    InterLoadwith3Click();
                    GetWriteAllDataInPref(result);


                    // Example with 3 flips: claims take FLIP_LEFT from 3 to 2 and then 2 to 1. The
                    // third claim sees 1, sets 0, and starts the lock with the stored
                    // FLIP_LEFT_HOUR.
                    int flipLeft = myPref.getPrefint(FLIP_LEFT, 0);
                    if (flipLeft != 1) {
                        int newFlipLeft = flipLeft - 1;
                        myPref.setPrefint(FLIP_LEFT, newFlipLeft);
                        Log.e(TAG, "flip left is : " + newFlipLeft);

                    } else {
                        myPref.setPrefint(FLIP_LEFT, 0);
                        flipLeft = myPref.getPrefint(FLIP_LEFT, 0);
                        Log.e(TAG, "Flip Left is : " + flipLeft);
                        timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                        TimerCounterHour();

                    }


                } else {
                    InternetDialog();
                }


            }
        });

        // The x2 path adds no coins itself: the Unity callbacks, the x2 interstitial's dismissal,
        // or the fallbacks in DisplayUnityRewardedAd and ShowX2InterstitialAd pay result * 2. It
        // does not advance the three-claim ad counter.
        btn_claim_x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                conform_dialog.dismiss();

                if (AppUtils.isOnline(FlipCard2Activity.this)) {

                    LoadingDialog("Please Wait...");

                    // The loading dialog stays up for 5000 ms before FLIP_LEFT is cut and an ad is
                    // picked.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            loading_dialog.dismiss();
                            PlayCoinSound();


                            int flipLeft = myPref.getPrefint(FLIP_LEFT, 0);
                            if (flipLeft != 1) {
                                myPref.setPrefint(FLIP_LEFT, flipLeft - 1);

                                flipLeft = myPref.getPrefint(FLIP_LEFT, 0);
                                Log.e(TAG, "Flip Left is : " + flipLeft);

                                if (UnitLoaded) {
                                    DisplayUnityRewardedAd();
                                } else {
                                    loading_dialog.dismiss();
                                    ShowX2InterstitialAd();

                                }

                            } else {
                                // On the last flip CLICKED becomes 2 and the lock starts after the
                                // ad is requested, so the timer runs while the ad is shown.
                                myPref.setPrefint(CLICKED, 2);
                                myPref.setPrefint(FLIP_LEFT, 0);

                                flipLeft = myPref.getPrefint(FLIP_LEFT, 0);
                                Log.e(TAG, "Flip Left is : " + flipLeft);


                                if (UnitLoaded) {
                                    DisplayUnityRewardedAd();
                                } else {
                                    loading_dialog.dismiss();
                                    ShowX2InterstitialAd();

                                }

                                timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                                TimerCounterHour();


                            }
                        }
                    }, 5000);


                } else {
                    InternetDialog();
                }


            }
        });


        conform_dialog.show();

    }


    /**
     * Adds res to the stored total and shows the new sum; for example, 1200 plus 730 stores and
     * shows 1930. Only MyPref changes here, and onStop copies the total to Firebase.
     */
    private void GetWriteAllDataInPref(int res) {
        int amount = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        amount = amount + res;
        myPref.setPrefint(TOTAL_COINS_KEY, amount);
        text_totalcoin_flip.setText(String.valueOf(amount));

        Log.e(TAG, "*****GetWriteAllDataFromFB : Get Set Done");
    }


    /**
     * nextInt(bound) gives 0..bound-1, so the result is fixCoin to fixCoin + randomCoin - 1. A
     * randomCoin of 0 or less makes nextInt throw IllegalArgumentException.
     */
    public int Random() {

        Random rn = new Random();
        return fixCoin + rn.nextInt(randomCoin);

    }

    @SuppressLint("SetTextI18n")
    private void UpdateCountDownTextHour() {

        // hours and seconds are whole units, but minutes is the total count of minutes. Example:
        // 5430000 ms is 5430 s, giving hours 1, minutes 90 and seconds 30; TimerDialog brings 90
        // down to 30.
        int hours = (int) (timeLeftInMillis / 1000) / 60 / 60;
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;

        // The padded string only goes to the log; the dialog gets the raw HOUR, MIN and SEC.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);


        HOUR = hours;
        MIN = minutes;
        SEC = seconds;

        Log.e(TAG, "UpdateCountDownTextHour : " + timeLeftFormatted);
    }


    /**
     * Starts a countdown over timeLeftInMillis with one-second ticks, so callers must set
     * timeLeftInMillis first. Any previous countdown must be cancelled before this replaces the
     * field.
     */
    @SuppressLint("SetTextI18n")
    public void TimerCounterHour() {
        Log.e(TAG, "TimerCounterHour Open");

        // The end time is kept in the field here; onStop saves it so onStart can work out how much
        // lock time is left.
        mEndTimeHour = System.currentTimeMillis() + timeLeftInMillis;
        Log.e(TAG, "TimerCounterHour : set time " + timeLeftInMillis + " --  mEndTime: " + (System.currentTimeMillis() + timeLeftInMillis));

        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

                // Each tick saves the remaining time to the field, so onStop and the ad handlers
                // see the live value.
                timeLeftInMillis = millisUntilFinished;
                Log.e(TAG, "Flip Hour millis: " + timeLeftInMillis);

                TimerDialog(HOUR, MIN, SEC);

                mTimerRunningHour = true;
                // Each tick re-shows the dialog, reapplies the lock and rewrites CLICKED, so a
                // card cannot be unlocked while the timer runs.
                myPref.setPrefint(CLICKED, 2);
                Disable();


                UpdateCountDownTextHour();

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {

                // Clearing the flag first lets TimerFinishHour take its reset branch. That branch
                // also needs the last tick to have left timeLeftInMillis under 3000 ms.
                mTimerRunningHour = false;
                timer_dialog.dismiss();


                Log.e(TAG, "onFinish() : mTimerRunningHour - false");

                TimerFinishHour();
            }

        }.start();

        // Set right after start(), so the TimerFinishHour call below only refreshes the time
        // values.
        mTimerRunningHour = true;

        TimerFinishHour();
        Log.e(TAG, "TimerCounterHour: TimerFinishHour() Call -- TimerRun: " + mTimerRunningHour);


    }


    /**
     * While a lock runs, this only refreshes the time values. With no timer running and under 3000
     * ms left, it restores FLIP_LEFT_10 flips and the two-hour lock, clears CLICKED, and
     * reattaches the card handlers. Otherwise nothing happens; for example, onStart on a first
     * visit sees 7200000 ms with no timer, and returns.
     */
    @SuppressLint("SetTextI18n")
    private void TimerFinishHour() {
        Log.e(TAG, "TimerFinishHour Call");

        if (mTimerRunningHour) {
            Log.e(TAG, "TimerFinishHour : " + mTimerRunningHour);
            UpdateCountDownTextHour();
        } else if (timeLeftInMillis < 3000) {
            Log.e(TAG, "TimerFinishHour else if " + timeLeftInMillis + " < 3000");

            Log.e(TAG, "TimerFinishHour - Set Flip Left : " + FLIP_LEFT_10);

            myPref.setPrefint(FLIP_LEFT, FLIP_LEFT_10);
            myPref.setPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
            myPref.setPrefint(CLICKED, 0);

            // CLICKED was just written as 0, so the check below always passes on this path.
            int clicked = myPref.getPrefint(CLICKED, 0);

            if (clicked == 0) {

                Enable();
                // The handlers are attached again because FrontBackClick and EasyFlipListener skip
                // that step when they ran with no flips left.
                FrontBackClick();
                EasyFlipListener();


            }

            Log.e(TAG, "TimerFinishHour  Finish: (" + clicked + ") : 0 to not show time, 1 to show time. \nCountHourSecKey : set -" + timeLeftInMillis + " -- mTimerRunningHour - " + mTimerRunningHour + " -- mEndTimeHour - " + mEndTimeHour);

            UpdateCountDownTextHour();

        }

    }


    /**
     * Runs after onStart on each return, so the total shown includes claims and Firebase writes
     * made elsewhere.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {

        int totalcoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);

        text_totalcoin_flip.setText(String.valueOf(totalcoins));


        int left = myPref.getPrefint(FLIP_LEFT, 0);
        Log.e(TAG, "onResume -- Flip Left is: ** " + left);


        // Cards follow FLIP_LEFT here; if onStart restarted a lock, its next tick calls Disable
        // again.
        if (myPref.getPrefint(FLIP_LEFT, 0) == 0) {

            Disable();


        } else {

            Enable();
        }


        super.onResume();
        if (AppUtils.isOnline(FlipCard2Activity.this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        }else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }

    }


    /**
     * Called on every countdown tick: each call refills the numbers, replaces the button listeners
     * and calls show() again on the same dialog.
     */
    @SuppressLint("SetTextI18n")
    private void TimerDialog(int hour, int min, int sec) {

        TextView text_hour = timer_dialog.findViewById(R.id.text_hour_dialog);
        TextView text_min = timer_dialog.findViewById(R.id.text_min_dialog);
        TextView text_sec = timer_dialog.findViewById(R.id.text_sec_dialog);
        TextView text_cancel = timer_dialog.findViewById(R.id.text_NotNow_timer_Dialog);
        Button btn_hour_reduce = timer_dialog.findViewById(R.id.btn_hour_reduce_dialog);


        // Hours are shown unpadded, so 1 shows as "1".
        text_hour.setText("" + String.valueOf(hour));

        // min holds the total minutes left; keep only the part within the current hour
        if (min >= 120) {
            min = min - 120;
        } else if (min >= 60) {
            min = min - 60;
        }

        text_min.setText("" + String.valueOf(min));

        text_sec.setText("" + String.valueOf(sec));

        // The reduce button waits 5000 ms behind the loading dialog. It then shows the filled
        // AdColony ad if there is one, else the timer interstitial. The lock is only shortened in
        // those ads' close callbacks.
        btn_hour_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog("Please Wait...");

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        loading_dialog.dismiss();

                        if (ADColoLoadyaNot) {
                            adColonyInterstitialVideo.show();
                            // The flag drops once the ad is shown, so a later press falls back to
                            // the Facebook timer interstitial until onStart or onExpiring fetches
                            // a new AdColony ad.
                            ADColoLoadyaNot = false;
                        } else {
                            ShowInterstitialAdTimer();

                        }


                    }
                }, 5000);


            }
        });




        // "Not now" leaves the activity. onStop then cancels the countdown and saves its end time,
        // so the lock goes on counting by wall clock.
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFinishing()) {
                    try {
                        timer_dialog.dismiss();
                    } catch (WindowManager.BadTokenException e) {
                        Log.e(TAG, "TimerDialog -- WindowManagerBad " + e.getMessage());

                    }
                }
                onBackPressed();
                finish();

            }
        });


        // show() is skipped while finishing, and BadTokenException is caught, since a tick can
        // arrive after the window is gone.
        if (!isFinishing()) {
            try {
                timer_dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.e(TAG, "TimerDialog -- WindowManagerBad " + e.getMessage());

            }
        }


    }

    /**
     * Sets the message and shows the shared loading dialog; callers dismiss it from their own
     * delayed runnables.
     */
    public void LoadingDialog(String s) {


        TextView tv_loading = loading_dialog.findViewById(R.id.tv_progress_info);
        tv_loading.setText(s);


        loading_dialog.show();


    }

    /*********
     * ------------------------------------------------------------------------------------------------------------------------
     * FB Ads
     */

    private void FBTestDebug() {
        /**FB Test Mode*/

        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        // Registers the test device from resources and sets the integration error mode; it runs
        // before any Facebook ad object is created.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
    }

    /**
     * Loads the native ad for the activity screen. It is drawn only in onAdLoaded; on error it is
     * just logged and the container stays empty.
     */
    private void loadNativeAd() {
        nativeAd_fb = new NativeAd(this, getString(R.string.native_fb));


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
                inflateAd(nativeAd_fb);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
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
     * Builds the native ad's view inside the activity's native_ad_container. Only the title and
     * the call-to-action button are registered as clickable.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout, false);
        // addView appends a new view each time this runs; here it runs once per load, and the ad
        // is loaded once from Initialization.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is looked up in the activity layout, unlike the dialog versions, which
        // search inside their inflated ad view.
        AdOptionsView adOptionsView = new AdOptionsView(FlipCard2Activity.this, nativeAd, nativeAdLayout);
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
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Loads the native ad for the claim dialog; it goes into conform_dialog, so that dialog must
     * already exist.
     */
    private void loadNativeAdDialog() {
        nativeAd_Dialog_fb = new NativeAd(this, getString(R.string.native_fb_dialog));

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
     * Same build as inflateAd, but placed in conform_dialog's native_ad_container_dialog and
     * stored in adView_dialog.
     */
    private void inflateAdDialog(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout_dialog = conform_dialog.findViewById(R.id.native_ad_container_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);

        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog, false);
        nativeAdLayout_dialog.addView(adView_dialog);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView_dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(FlipCard2Activity.this, nativeAd, nativeAdLayout_dialog);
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

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView_dialog, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Loads a separate native ad for the timer dialog. It uses the same placement string as the
     * claim dialog's ad, but its own NativeAd instance.
     */
    private void loadNativeAdTimerDialog() {
        nativeAd_Dialog_fb_timer = new NativeAd(this, getString(R.string.native_fb_dialog));

        nativeAd_Dialog_fb_timer.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Timer Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "Timer Native ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                inflateAdTimerDialog(nativeAd_Dialog_fb_timer);
                Log.d(TAG, "Timer Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Timer Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Timer Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd_Dialog_fb_timer.loadAd();
    }

    /**
     * Places the timer ad in timer_dialog's container. It reuses the adView_dialog field, so the
     * field then points at the timer ad's view while the claim dialog keeps its own view attached.
     */
    private void inflateAdTimerDialog(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout_dialog_timer = timer_dialog.findViewById(R.id.native_ad_container_timer);
        LayoutInflater inflater = LayoutInflater.from(this);

        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog_timer, false);
        nativeAdLayout_dialog_timer.addView(adView_dialog);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView_dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(FlipCard2Activity.this, nativeAd, nativeAdLayout_dialog_timer);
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

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView_dialog, nativeAdMedia, nativeAdIcon, clickableViews);


    }

    /**
     * Interstitial used every third claim and as the fallback after failed Unity ads; after each
     * dismissal it loads again so the next turn has one ready.
     */
    private void LoadFBIntertitialAd() {

        interstitialAd_fb = new InterstitialAd(FlipCard2Activity.this, getString(R.string.interstitial_fb));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                interstitialAd_fb.loadAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                loadedAds = ad;
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }

        };
        interstitialAd_fb.setAdListener(interstitialAdListener);
        interstitialAd_fb.loadAd();
    }

    /**
     * Shows the interstitial only when online and loaded; a missing or unloaded ad is skipped
     * silently.
     */
    private void ShowInterstitialAd() {

        if (!AppUtils.isOnline(FlipCard2Activity.this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb != null) {
                if (interstitialAd_fb.isAdLoaded()) {
                    interstitialAd_fb.show();
                }
            }
        }


    }

    /**
     * The x2 interstitial uses the same placement string as interstitialAd_fb. Its dismissal pays
     * the doubled win and loads a new ad.
     */
    private void LoadX2FBIntertitialAd() {

        interstitialAd_fb_x2 = new InterstitialAd(FlipCard2Activity.this, getString(R.string.interstitial_fb));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");

                // Pays result * 2 on any dismissal, with no check of how much of the ad was
                // watched; result must still be the win being claimed.
                GetWriteAllDataInPref(result * 2);
                interstitialAd_fb_x2.loadAd();


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed! *** X2");


            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd_fb_x2.setAdListener(interstitialAdListener);
        interstitialAd_fb_x2.loadAd();
    }

    /**
     * When loaded, shows the ad and leaves payment to its dismissal. When not loaded, it pays
     * result * 2 at once and requests a new ad.
     */
    private void ShowX2InterstitialAd() {

        if (!AppUtils.isOnline(FlipCard2Activity.this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb_x2 != null) {

                Log.e(TAG, "ShowInterstitialAd is Null");
                if (interstitialAd_fb_x2.isAdLoaded()) {
                    interstitialAd_fb_x2.show();
                } else {
                    interstitialAd_fb_x2.loadAd();
                    GetWriteAllDataInPref(result * 2);
                    Log.e(TAG, "ShowInterstitialAd not Loaded");
                }

            } else {

                GetWriteAllDataInPref(result * 2);
                interstitialAd_fb_x2.loadAd();
            }
        }

    }

    /**
     * The timer interstitial has its own placement. When dismissed it cuts the lock like
     * AdColony's onClosed, except that under an hour it sets 0 rather than 100. It loads a new ad
     * only on that under-an-hour path.
     */
    private void LoadFBIntertitialAdTimer() {

        interstitialAd_fb_timer = new InterstitialAd(FlipCard2Activity.this, getString(R.string.interstitial_fb_1));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Timer *** Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Timer *** Interstitial ad dismissed.");


                timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                if (timeLeftInMillis > 3600000) {
                    Log.e(TAG, "onInterstitialDismissed Close" + " - " + timeLeftInMillis + " > 3600000");
                    timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                    // Example: a stored 5400000 becomes 1800000, is saved, and the countdown
                    // restarts from that.
                    timeLeftInMillis = timeLeftInMillis - 3600000;
                    myPref.setPreflong(FLIP_LEFT_HOUR, timeLeftInMillis);
                    countDownTimer.cancel();
                    timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                    mEndTimeHour = System.currentTimeMillis() + timeLeftInMillis;
                    myPref.setPrefboolean(TIMER_RUNNING_Hour, true);
                    myPref.setPreflong(CounterEndTimer_Hour, mEndTimeHour);
                    Log.e(TAG, "Adcolo - onClosed - " + timeLeftInMillis);
                    TimerCounterHour();
                } else if (3600000 > timeLeftInMillis) {
                    timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                    // x minus x is 0, so the restarted countdown finishes at once and the activity
                    // is left 100 ms later.
                    timeLeftInMillis = (timeLeftInMillis - timeLeftInMillis);
                    myPref.setPreflong(FLIP_LEFT_HOUR, timeLeftInMillis);
                    countDownTimer.cancel();
                    timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
                    mEndTimeHour = System.currentTimeMillis() + timeLeftInMillis;
                    myPref.setPrefboolean(TIMER_RUNNING_Hour, true);
                    myPref.setPreflong(CounterEndTimer_Hour, mEndTimeHour);
                    Log.e(TAG, "Adcolo - onClosed - " + timeLeftInMillis);
                    TimerCounterHour();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isFinishing()) {
                                try {
                                    timer_dialog.dismiss();
                                } catch (WindowManager.BadTokenException e) {
                                    Log.e(TAG, "TimerDialog -- WindowManagerBad " + e.getMessage());

                                }
                            }
                            onBackPressed();
                            finish();

                        }
                    }, 100);

                    interstitialAd_fb_timer.loadAd();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Timer *** Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Timer *** Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Timer *** Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Timer *** Interstitial ad impression logged!");
            }


        };
        interstitialAd_fb_timer.setAdListener(interstitialAdListener);
        interstitialAd_fb_timer.loadAd();


    }

    /**
     * Shows the timer interstitial if loaded; otherwise it toasts a request to try again and the
     * lock stays as it is.
     */
    private void ShowInterstitialAdTimer() {
        if (!AppUtils.isOnline(FlipCard2Activity.this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb_timer != null) {
                if (interstitialAd_fb_timer.isAdLoaded()) {
                    interstitialAd_fb_timer.show();
                } else {
                    Log.e(TAG, "ShowInterstitialAdTimer - interstitialAd_fb_timer Not Loaded");
                    Toasty.info(this, "Please try once again!", Toast.LENGTH_SHORT).show();
                }

            } else {
                Log.e(TAG, "ShowInterstitialAdTimer - interstitialAd_fb_timer is Null");
                interstitialAd_fb_timer.loadAd();
                Toasty.info(this, "Please try once again!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /*********
     * ------------------------------------------------------------------------------------------------------------------
     * Unity ads
     ***/

    private void UnityRewardedAds() {

        // Sets up Unity with the x2 listener and loads the coin placement that
        // DisplayUnityRewardedAd shows.
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(this, getString(R.string.unityGameID), unityAdsListener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedCoin));
        Log.e(TAG, "UnityRewardedAds - Init - Load");

    }

    /**
     * Shows the coin placement when it is ready, tagging the show as x2 so only UnityAdsListener
     * pays. Otherwise it falls back: it shows the main interstitial and pays result * 2 at once.
     */
    public void DisplayUnityRewardedAd() {

        if (AppUtils.isOnline(FlipCard2Activity.this)) {
            if (UnityAds.isReady(getString(R.string.placementIdRewardedCoin))) {
                unityAdFor = "x2";
                UnityAds.show(this, getString(R.string.placementIdRewardedCoin));
            } else {
                int extraCoin = result * 2;
                loading_dialog.dismiss();
                ShowInterstitialAd();

                int amount = myPref.getPrefint(TOTAL_COINS_KEY, 0);
                amount = amount + extraCoin;
                // This text is overwritten at once by GetWriteAllDataInPref with the same sum;
                // only that call stores the coins.
                text_totalcoin_flip.setText(String.valueOf(amount));
                GetWriteAllDataInPref(extraCoin);
            }
        } else {
            InternetDialog();
        }

    }

    /**
     * Pays the x2 claim when the tagged Unity ad finishes or fails. The unityAdFor check makes it
     * ignore events from the three-click placement.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady");
            // Set for whichever placement reports ready, since placementId is not checked;
            // DisplayUnityRewardedAd still checks isReady on its own placement before showing.
            UnitLoaded = true;

        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart");

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (!"x2".equals(unityAdFor)) return;
            // Clearing the tag means a repeat finish or error callback for the same show pays
            // nothing.
            unityAdFor = null;
            Log.e(TAG, "onUnityAdsFinish - COMPLETED");

            // x2 only for a video watched to the end; otherwise the win once, as the error path pays
            int extraCoin = finishState == UnityAds.FinishState.COMPLETED ? result * 2 : result;
            // Example: with a result of 730, a completed video adds 1460 and a skipped one adds
            // 730.
            int amount = myPref.getPrefint(TOTAL_COINS_KEY, 0);
            amount = amount + extraCoin;
            text_totalcoin_flip.setText(String.valueOf(amount));
            GetWriteAllDataInPref(extraCoin);


        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
            if (!"x2".equals(unityAdFor)) return;
            unityAdFor = null;
            Log.e(TAG, "onUnityAdsError - " + unityAdsError.name());
            // On error the main interstitial is shown and the single win is paid, so the claim is
            // never lost.
            ShowInterstitialAd();
            GetWriteAllDataInPref(result);

        }
    }

    /******
     * --------------------------------------------------------------------------------------------------------------------------------------------------
     * Adcolony.
     */

    @Override
    protected void onStart() {
        // Asks AdColony for an ad only when none is held or the held one has expired, which avoids
        // needless requests on each return.
        super.onStart();

        if (adColonyInterstitialVideo == null || adColonyInterstitialVideo.isExpired()) {
            AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog), listenerV, adOptions);
            Log.e(TAG, "onStart - adColonyInterstitialVideo requestInterstitial");
        }


        int flipLeft = myPref.getPrefint(FLIP_LEFT, 0);
        Log.e(TAG, "onStart -- Flip Left is: ** " + flipLeft);

        // Restores the lock from MyPref before the end-time check. TimerFinishHour here can end a
        // lock that was saved as not running with under 3000 ms left.
        timeLeftInMillis = myPref.getPreflong(FLIP_LEFT_HOUR, TIME_LEFT_HOUR);
        mTimerRunningHour = myPref.getPrefboolean(TIMER_RUNNING_Hour, false);
        Log.e(TAG, "onStart get timeLeftInMillis: " + timeLeftInMillis + " ---- mTimerRunning:" + mTimerRunningHour);
        UpdateCountDownTextHour();
        TimerFinishHour();

        // A running lock is rebuilt from the saved end time. Example: an end time 600000 ms ahead
        // gives timeLeftInMillis 600000 and a new countdown; under 3000 ms ends the lock instead.
        if (mTimerRunningHour) {
            // The current field is the default when no end time is stored.
            mEndTimeHour = myPref.getPreflong(CounterEndTimer_Hour, mEndTimeHour);
            timeLeftInMillis = mEndTimeHour - System.currentTimeMillis();
            Log.e(TAG, "onStart Call :  -- get mTimerRunningHour -" + mTimerRunningHour + " -- get mEndTime: " + mEndTimeHour + " -- get timeLeftInMillis :" + timeLeftInMillis);

            if (timeLeftInMillis < 3000) {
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

    /**
     * Saves the total to Firebase and the lock state to MyPref, then stops the countdown and its
     * dialog so nothing ticks while the activity is hidden; onStart starts it again from the saved
     * end time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop Call");


        // coins is the fallback only when TOTAL_COINS_KEY is absent; normally the stored total is
        // sent.
        int amount = myPref.getPrefint(TOTAL_COINS_KEY, coins);
        GetWriteAllDataFromFB(amount);


        // These three values are what onStart reads back to decide whether the lock is still
        // running.
        myPref.setPreflong(FLIP_LEFT_HOUR, timeLeftInMillis);
        myPref.setPrefboolean(TIMER_RUNNING_Hour, mTimerRunningHour);
        myPref.setPreflong(CounterEndTimer_Hour, mEndTimeHour);
        Log.e(TAG, "onStop  -- set timeLeftInMillis :" + timeLeftInMillis + " -- set mTimerRunning: " + mTimerRunningHour + " -- Set mEndTime: " + mEndTimeHour);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (!isFinishing()) {
                try {
                    timer_dialog.dismiss();
                } catch (WindowManager.BadTokenException e) {
                    Log.e(TAG, "TimerDialog -- WindowManagerBad " + e.getMessage());

                }
            }
            Log.e(TAG, "onStop -- timer_dialog-dismiss");
            Log.e(TAG, "onStop countDownTimer.cancel() - set timeLeftInMillis :" + timeLeftInMillis + " -- set mTimerRunning: " + mTimerRunningHour + " -- Set mEndTime: " + mEndTimeHour);
        }

    }


    /*****
     * ----------------------------------------------------------------------------------------------------------------------------------------
     *
     * GetWriteAllDataFromFB
     */

    private void GetWriteAllDataFromFB(int total) {

        user = FirebaseAuth.getInstance().getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");

        Log.e(TAG, "*****GetWriteAllDataFromFB Flip: Call");

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e(TAG, "*****GetWriteAllDataFromFB flip: onDataChange");

                if (snapshot.exists()) {

                    Log.e(TAG, "*****GetWriteAllDataFromFB flip: Exist");

                    for (DataSnapshot ds : snapshot.getChildren()) {
                        userModel_f = ds.getValue(UserModel.class);
                        if (userModel_f.getUserID().equals(user.getUid())) {
                            Log.e(TAG, "*****Scratch UserId id Equal");
                            text_totalcoin_flip.setText(String.valueOf(total));

                            // The write targets the child named by the userID field, so the node's
                            // key must equal that field for the right record to change.
                            databaseReference.child(userModel_f.getUserID()).child("userCoins").setValue(total);
                            myPref.setPrefint(TOTAL_COINS_KEY, total);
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

    /*****************************
    Inter FullScreen load and show.
     **/

    public void InterLoadwith3Click() {

        if (AppUtils.isOnline(FlipCard2Activity.this)) {

            int SpinCLickCounter = myPref.getPrefint(COUNT, 1);

            Log.e(TAG,"I == "+SpinCLickCounter);

            if (SpinCLickCounter == 3) {

                if (interstitialAd_fb != null) {
                    if (interstitialAd_fb.isAdLoaded()) {
                        interstitialAd_fb.show();
                        Log.e(TAG, "Fb_ads_interstitial_loaded_and_Show");
                        myPref.setPrefint(COUNT, 1);
                    } else {
                        DisplayUnity3ClickRewardedAd();
                        Log.e(TAG, "Fb_ads_interstitial_Not_loaded");
                    }
                } else {
                    DisplayUnity3ClickRewardedAd();
                    Log.e(TAG, "Fb_ads_interstitial_is_null");
                }

            } else {
                // Below 3 the counter only increases; the claim's coins are paid by the caller
                // either way.
                myPref.setPrefint(COUNT, SpinCLickCounter + 1);
            }
        } else {
            InternetDialog();
            Log.e("TAG", "Internet Not Connected");
        }
    }

    /**
     * ----------------------------------------------------------------------------------------------------------------------------------------------
     * 3Click Unity RewardedAd.
     ****/

    private void Unity3ClickRewardedAds() {

        UnityAds3ClickListener unityAds3ClickListener = new UnityAds3ClickListener();
        UnityAds.initialize(this, getString(R.string.unityGameID), unityAds3ClickListener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG, "3Click UnityRewardedAds - Init - Load");

    }

    /**
     * Shows the dialog placement only if ready, tagged so only UnityAds3ClickListener acts on it;
     * when not ready, nothing happens and COUNT stays at 3.
     */
    public void DisplayUnity3ClickRewardedAd() {

        if (AppUtils.isOnline(FlipCard2Activity.this)) {
            if (UnityAds.isReady(getString(R.string.placementIdRewardedDialog))) {
                unityAdFor = "3Click";
                UnityAds.show(this, getString(R.string.placementIdRewardedDialog));
            }
        } else {
            InternetDialog();
        }

    }


    /**
     * Handles the three-click Unity ad. It pays no coins; finishing only restarts the claim count.
     */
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

            // Resets the count however the video ended, since finishState is not checked.
            myPref.setPrefint(COUNT, 1);

        }

        /**
         * Errors are only logged, and the tag is left set here.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
            Log.e(TAG, "3Click onUnityAdsError - " + unityAdsError.name());

        }
    }


}
