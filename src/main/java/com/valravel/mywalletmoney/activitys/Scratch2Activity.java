/*
 * Runs one scratch-card round: the user scratches a card that hides a random prize of 500 to 999
 * coins, then picks a 1x claim or an ad-backed 2x claim in a dialog, and the activity closes. Coin
 * totals and counters live in MyPref, and onStop pushes the local total to the user's record under
 * the Firebase "Users" node. A stored unlock counter drops by one per claim. When it reaches 1, a
 * lock dialog blocks play until an AdColony, Unity or Facebook ad resets it to 4. Init requests
 * every ad up front, and the shared unityAdFor tag decides which of the three Unity listeners acts
 * on a finished video.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import in.codeshuffle.scratchcardlayout.listener.ScratchListener;
import in.codeshuffle.scratchcardlayout.ui.ScratchCardLayout;
import in.codeshuffle.scratchcardlayout.util.ScratchCardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Round state sits in fields shared by the anonymous listeners below; the ad readiness flags
 * change only inside SDK callbacks, so they stay false until a load succeeds.
 */
public class Scratch2Activity extends AppCompatActivity {

    public String TAG = Scratch2Activity.class.getSimpleName();
    /**
     * Filled by listenerV.onRequestFilled; onStart requests a new one when none is held or the
     * held one expired, and the unlock button shows it only while AdcoloLoaded is true.
     */
    private AdColonyInterstitial adColonyIntersVideo;
    private AdColonyAdOptions adOptions;
    private AdColonyInterstitialListener listenerV;
    /**
     * Both the general and the unlock Facebook interstitial listeners store their loaded ad here,
     * so it holds whichever loaded last.
     */
    public Ad loadedAds;
    public ImageView image_back_scratch;
    /**
     * Claim dialog built once in Init; ShowDialog rebinds its buttons on each use, and
     * inflateAdDialog puts the dialog native ad inside it.
     */
    private Dialog custom_dailog;
    public Dialog unlock_dialog;
    public Dialog internet_no_dialog;
    public Dialog loading_dialog;
    private InterstitialAd interstitialAd_fb, interstitialAd_fb_x2, interstitialAd_fb_unlock;
    TextView text_coin_scratch_1;
    private NativeAd nativeAd_fb, nativeAd_Dialog_fb;
    private NativeAdLayout nativeAdLayout, nativeAdLayout_dialog;
    private LinearLayout adView, adView_dialog;
    public ScratchCardLayout scratchCardLayout;
    public TextView text_title_scratch, text_totalcoin_scratch, text_perhour_scratch_count;
    public String title;
    /**
     * Prize for this round, drawn once in onCreate and read by every payout path; the 2x paths
     * credit twice this value.
     */
    public int tv_won_coins;
    /**
     * Total read from prefs in onCreate; after that it serves only as the fallback in onStop when
     * the pref is missing.
     */
    public int coins_total;
    int[] imageslist= {R.drawable.cherry_done,R.drawable.sevent_done,R.drawable.waternelon_done,R.drawable.orange_done,R.drawable.triple_done};
    /**
     * getRandomIndex_number adds nextInt(randomCoin) to fixCoin, so 500 and 500 give prizes from
     * 500 to 999; randomCoin must stay above zero, because nextInt throws for a bound of zero or
     * less.
     */
    int fixCoin = 500;
    int randomCoin = 500;
    // Which button showed the Unity ad: every Unity listener hears every ad
    String unityAdFor;
    /**
     * Preference keys for the unlock counter and a claim-ad counter that is seeded to 3 on first
     * run and read here only for logging.
     */
    public String ScratchUnlockCountKey = "scratchUnlockcount2", UnlockClaimAdKey = "UnlockNoClaimAdKey";
    /**
     * The unlock counter is reset to 4 after an unlock ad and lowered by one per claim; the lock
     * dialog appears at 1, so 4 allows three claims: 4→3→2→1.
     */
    public int SCRATCH_UNLOCK_COUNT_4 = 4, SCRATCH_UNLOCK_ClaimAd_COUNT_3 = 3;
    public String ONE_TIME = "onetimepref_";
    public int ONE = 1;
    /**
     * COUNT_FB counts 1x claims for the every-third-claim interstitial in InterLoadWith3Click.
     */
    public String TOTAL_COINS_KEY = "totalcoins", COUNT_FB = "FBCOUNT_SCRATCH";
    /**
     * Set true only by SDK ready or filled callbacks and never cleared in this class; they decide
     * which ad network the 2x and unlock buttons try first.
     */
    Boolean testMode = false, UnityLoaded = false, UnityLoaded2 = false, AdcoloLoaded = false;
    DatabaseReference databaseReference;
    FirebaseUser user;
    FirebaseAnalytics firebaseAnalytics;
    public MyPref myPref;
    /**
     * Last child parsed while GetWriteAllDataFromFB scans the Users node.
     */
    UserModel userModel_s;

    @SuppressLint({"SetTextI18n", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_2);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Current Firebase user
        user = FirebaseAuth.getInstance().getCurrentUser();

        // Passes the signed-in uid when there is one and null otherwise; configure runs here,
        // before the first requestInterstitial in onStart.
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID(user != null ? user.getUid() : null)
                .setKeepScreenOn(true);
        AdColony.configure(this, appOptions, getString(R.string.adcolony_app_id), getString(R.string.adcolony_zone_dialog_1));

        // Init must come before the lines below, because it creates myPref and the dialogs and
        // finds the views that they write to.
        Init();

        // The caller supplies the heading through the "scratch" extra.
        title = getIntent().getStringExtra("scratch");
        text_title_scratch.setText(title);

        //******get totalcoin from MyPref Storage
        coins_total = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_scratch.setText(String.valueOf(coins_total));

        ScratchCardListeners();

        // Offline, this shows the blocking no-internet dialog, whose OK button keeps re-showing it
        // until a connection appears; onStart repeats the same check.
        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }

        image_back_scratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Drawn once per activity instance; the claim dialog and every payout path reuse this
        // value.
        tv_won_coins = getRandomIndex_number();
        text_coin_scratch_1.setText(tv_won_coins+"\nCoins");

        // The same options are used for every AdColony request, both in onStart and when an ad
        // expires.
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true);

        // Rewards are only logged here; the unlock counter is reset in listenerV.onClosed instead.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Log.e(TAG, "Ad Colony onReward - coins Claimed - Adcoloy reward - " + adColonyReward+" -- Rendom Coins"+tv_won_coins);
            }
        });

        // Assigned at the end of onCreate, which always finishes before onStart first passes this
        // listener to requestInterstitial.
        listenerV = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                adColonyIntersVideo = adColonyInterstitial;
                AdcoloLoaded = true;
                Log.e(TAG, "AdColonyInterstitialListener - onRequestFilled (Loaded)");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.e(TAG, "AdColonyInterstitialListener - onRequestNotFilled - (Not Loaded) " + zone.getZoneID());
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.e(TAG, "AdColonyInterstitialListener - onOpened");
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                // An expiring ad is replaced by requesting the same zone again with this same
                // listener, so the new ad arrives through onRequestFilled.
                AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog_1), this, adOptions);
                Log.e(TAG, "AdColonyInterstitialListener - onExpiring");
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                Log.e(TAG, "AdColonyInterstitialListener - onClicked");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                Log.e(TAG, "AdColonyInterstitialListener - onClosed");
                // Closing the AdColony unlock video resets the counter to 4, which gives three
                // more claims before the lock returns; onResume then dismisses the lock dialog.
                myPref.setPrefint(ScratchUnlockCountKey, SCRATCH_UNLOCK_COUNT_4);
                Log.e(TAG, "set SCRATCH_UNLOCK_COUNT_4 ");
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                Log.e(TAG, "AdColonyInterstitialListener - onLeftApplication");
            }
        };
    }

    @SuppressLint("SetTextI18n")
    private void Init() {
        Log.e(TAG, " Initilization");

        // myPref has to exist before the first-run check and every counter read below.
        myPref = new MyPref(this);

        scratchCardLayout = findViewById(R.id.scratchCard_1);
        text_totalcoin_scratch = findViewById(R.id.text_totalcoin_scratch);
        text_coin_scratch_1 = findViewById(R.id.text_coin_scratch_1);
        text_title_scratch = findViewById(R.id.text_title_scratch);
        text_perhour_scratch_count = findViewById(R.id.text_perhour_scratch_count);
        image_back_scratch = findViewById(R.id.image_back_scratch);

        // First-run check
        if (myPref.getPrefboolean("flagScratch", false)) {
            Log.i(TAG, "second time Scratch---------");
            myPref.setPrefboolean("flagScratch", true);
        } else {  //else run this block of code It will run for the first time.
            Log.i(TAG, "first time Scratch----------");
            myPref.setPrefboolean("flagScratch", true);

            // ONE_TIME is written as 1 just before the check, so on first start the seeding block
            // runs and ends by storing 0.
            myPref.setPrefint(ONE_TIME, ONE);
            if (myPref.getPrefint(ONE_TIME, 1) != 0)
            {
                Log.e(TAG, "This value added on pref only one time to install");

                //*****install time value Add Storage Preference
                myPref.setPrefint(ScratchUnlockCountKey, SCRATCH_UNLOCK_COUNT_4);
                myPref.setPrefint(UnlockClaimAdKey, SCRATCH_UNLOCK_ClaimAd_COUNT_3);
                myPref.setPrefint(COUNT_FB, 0);
                myPref.setPrefint(ONE_TIME, 0);
                Log.e(TAG, "ONE_TIME set 0");
            } else {
                Log.e(TAG, "value added on pref");
            }
        }

        // Claim coin dialog
        custom_dailog = new Dialog(this);
        custom_dailog.setContentView(R.layout.dailog_get_coin_2);
        custom_dailog.setCancelable(false);
        // The window layout is set after setContentView so the dialog spans the full screen width.
        custom_dailog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ////**************For Internet Dailog
        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //////For Dailog Unlock Panal***********
        unlock_dialog = new Dialog(this);
        unlock_dialog.setContentView(R.layout.scratchcard_lock_dialog);
        unlock_dialog.setCancelable(false);
        unlock_dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //////For Loading Dailog ***********
        loading_dialog = new Dialog(this);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);

        // Exactly 1 means three claims have been used since the last unlock; 0, the default for a
        // missing key, does not lock.
        if (myPref.getPrefint(ScratchUnlockCountKey, 0) == 1) {
            UnlockDialog();
        } else {
            unlock_dialog.dismiss();
        }

        // Test-device settings are applied before any Facebook ad is created below.
        FBTestDebug();

        // Load native, interstitial and Unity ads
        loadNativeAd();
        loadNativeAdDialog();
        LoadFBIntertitialAd();
        LoadFBUnlockIntertitialAd();
        LoadX2FBIntertitialAd();
        // Each of the three Unity set-ups calls initialize with its own listener; the unityAdFor
        // tag keeps each listener to its own video.
        UnityRewardedAds();
        UnityUnlockRewardedAds();
        Unity3ClickRewardedAds();

    }

    /**
     * Sets up the scratch layer and its completion callback; it is called from onCreate and again
     * from onStart.
     */
    private void ScratchCardListeners() {
        Log.e(TAG, "ScratchCardListeners Call");

        // This value is read only for the log line below.
        int AdsS_count_scratch = myPref.getPrefint(ScratchUnlockCountKey, 0);
        Log.e(TAG, "get Left Unlock Count is "+SCRATCH_UNLOCK_COUNT_4 +"/"+AdsS_count_scratch);

        scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch));

        // The 40 dp brush width is converted to pixels for the layout.
        scratchCardLayout.setScratchWidthDip(ScratchCardUtils.dipToPx(this, 40));

        // Once 70 percent is scratched, the library reveals the rest and reports completion.
        scratchCardLayout.setRevealFullAtPercent(70);

        scratchCardLayout.setScratchEnabled(true);

        scratchCardLayout.setScratchListener(new ScratchListener() {
            @Override
            public void onScratchStarted() {
            }

            @Override
            public void onScratchProgress(ScratchCardLayout scratchCardLayout, int i) {
            }

            @Override
            public void onScratchComplete() {
                // The half-second pause lets the full reveal show before the claim dialog covers
                // it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShowDialog();
                    }
                },500);
            }
        });
    }

    /**
     * Returns fixCoin plus a uniform draw from 0 to randomCoin − 1; for example, a draw of 123
     * gives 623.
     */
    public int getRandomIndex_number() {
        return fixCoin + new Random().nextInt(randomCoin);
    }
    /**
     * Creates a new player for each call and releases it in its completion listener, so repeated
     * calls share no state.
     */
    private void PlayCoinSound() {
        final MediaPlayer coin_sound =MediaPlayer.create(this, R.raw.coins_sounds);
        coin_sound.setOnCompletionListener(MediaPlayer::release);
        coin_sound.start();
    }

    /**
     * Fills in and shows the claim dialog and binds both claim buttons again on every call; both
     * buttons lower the unlock counter from the value read when the dialog opened.
     */
    @SuppressLint("SetTextI18n")
    private void ShowDialog() {
        // Captured now and used by both click handlers, so each claim stores this value minus one,
        // for example 4 becomes 3.
        int AdsS_count_scratch = myPref.getPrefint(ScratchUnlockCountKey, 0);
        Log.e(TAG, "get Left Unlock Count is "+SCRATCH_UNLOCK_COUNT_4 +"/"+AdsS_count_scratch);
        // Read only for logging.
        int AdClaimNo_count_scratch = myPref.getPrefint(UnlockClaimAdKey, SCRATCH_UNLOCK_ClaimAd_COUNT_3);
        Log.e(TAG, "get Unlock No Claim Btn Count is "+SCRATCH_UNLOCK_ClaimAd_COUNT_3 +"/"+AdClaimNo_count_scratch);

        CardView card1 = custom_dailog.findViewById(R.id.cardView_claim_coin);
        CardView card2 = custom_dailog.findViewById(R.id.cardView_claim_x2_coin);
        TextView coin = custom_dailog.findViewById(R.id.text_win_coin_dialog);
        TextView x2_coin = custom_dailog.findViewById(R.id.text_win_x2_coin_dialog);

        // Shows the prize and its double, for example 623 and 1246.
        coin.setText("+" + tv_won_coins);
        x2_coin.setText("+" + (tv_won_coins * 2));

        // Bounce animation from res/anim
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        //Animate our buttons
        card2.startAnimation(myAnim);
        x2_coin.startAnimation(myAnim);

        // 1x claim: the dialog is dismissed first and a connection is then required; offline,
        // nothing is credited or decremented and the no-internet dialog opens.
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_dailog.dismiss();
                if (AppUtils.isOnline(Scratch2Activity.this)) {
                    // The text shows the stored total plus the prize here, and
                    // GetWriteAllDataInPref then stores the same sum, for example 1000 + 623 =
                    // 1623.
                    int total = myPref.getPrefint(TOTAL_COINS_KEY, 0) + tv_won_coins;
                    text_totalcoin_scratch.setText(String.valueOf(total));

                    GetWriteAllDataInPref(tv_won_coins);

                    int unlock_count = AdsS_count_scratch - 1;
                    myPref.setPrefint(ScratchUnlockCountKey, unlock_count);
                    // InterLoadWith3Click decides whether an ad plays, and on every online path it
                    // closes the activity after 500 ms.
                    InterLoadWith3Click();
                    Log.e(TAG, "set Unlock Count is "+unlock_count);

                } else InternetDialog();
            }
        });

        // 2x claim: after a 5-second loading pause it tries the Unity coin video if one reported
        // ready, otherwise the Facebook x2 interstitial; coins are credited by the ad path that
        // runs, not in this handler.
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_dailog.dismiss();
                if (AppUtils.isOnline(Scratch2Activity.this)) {
                    LoadingDialog("Please Wait...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading_dialog.dismiss();

                            PlayCoinSound();
                            if (UnityLoaded) {
                                DisplayUnityRewardedAd();
                            } else {
                                ShowX2InterstitialAd();
                            }
                            // The decrement runs right after the ad is started, no matter how the
                            // ad ends.
                            int unlock_count = AdsS_count_scratch - 1;
                            myPref.setPrefint(ScratchUnlockCountKey, unlock_count);
                            Log.e(TAG, "2x--set Unlock Count is "+unlock_count);

                        }
                    }, 5000);
                } else InternetDialog();
            }
        });


        // show can throw BadTokenException when the activity window is gone, for example if the
        // delayed callback fires on a finishing activity; the exception is logged and the dialog
        // is skipped.
        try {
            custom_dailog.show();
        } catch (WindowManager.BadTokenException e) {
            //use a log message
            Log.e(TAG, "Claim Dialog -- WindowManagerBad " + e.getMessage());
        }
    }

    /**
     * Sets the message and shows the shared loading dialog; each caller dismisses it in its own
     * delayed runnable.
     */
    public void LoadingDialog(String title_loading) {
        TextView info_title = loading_dialog.findViewById(R.id.tv_progress_info);
        info_title.setText(title_loading);
        loading_dialog.show();
    }

    /**
     * Shows the lock dialog that blocks play while the unlock counter is 1. Each unlock ad resets
     * the counter to 4 when it finishes, and the dialog is not dismissed here; on return, onResume
     * re-checks the counter and dismisses the dialog once it has been reset.
     */
    public void UnlockDialog() {
        Log.e(TAG, "UnlockDialog Call");
        Button unlock = unlock_dialog.findViewById(R.id.btn_unlock_dialog);
        TextView notnow = unlock_dialog.findViewById(R.id.text_notnow_dialog);

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Five-second loading pause before an ad network is chosen.
                LoadingDialog("Please Wait...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading_dialog.dismiss();

                        // The order is AdColony, then the Unity unlock video, then the Facebook
                        // unlock interstitial; the flags are set only by load callbacks.
                        if (AdcoloLoaded) {
                            adColonyIntersVideo.show();
                        } else if (UnityLoaded2) {
                            DisplayUnityUnlockRewardedAd();
                        } else {
                            ShowUnlockInterstitialAd();
                        }
                    }
                }, 5000);
            }
        });

        // Declining closes the dialog and leaves the activity without playing.
        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unlock_dialog.dismiss();
                onBackPressed();
                finish();
            }
        });

        // Nothing is shown for a finishing activity, and a BadTokenException from a dead window is
        // caught and logged.
        if (!isFinishing()) {
            try {
                unlock_dialog.show();
            } catch (WindowManager.BadTokenException e) {
                //use a log message
                Log.e(TAG, "TimerDialog -- WindowManagerBad " + e.getMessage());
            }
        }
    }

    /**
     * Shows the no-connection dialog. Its OK button dismisses it once online; otherwise it binds
     * and shows it again, shows a toast and opens the wireless settings screen.
     */
    public void InternetDialog() {
        Log.e(TAG, "InternetDialog Call");
        Button ok2 = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView info = internet_no_dialog.findViewById(R.id.tv_internet_info);
        info.setText(getString(R.string.internet_no_connect));

        ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isOnline(Scratch2Activity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    InternetDialog();

                    //*****Toasty*************
                    Toasty.info(Scratch2Activity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    // Connectivity is checked again by the next OK press and by onStart when the
                    // user comes back.
                    startActivityForResult(intent, 9003);
                }
            }
        });
        internet_no_dialog.show();
    }

    /**
     * Adds coin_won to the stored total, shows the sum and stores it back; this is the only place
     * in the class where winnings are added, for example a stored 1000 plus a 2x win of 1246 gives
     * 2246, and onStop later copies the total to Firebase.
     */
    private void GetWriteAllDataInPref(int coin_won) {
        ///******************totalcoin_get
        int get_coin = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        int add = get_coin + coin_won;

        text_totalcoin_scratch.setText(String.valueOf(add));

        ///////////////Write ALl Data/////////
        myPref.setPrefint(TOTAL_COINS_KEY, add);

        Log.e(TAG, "GetWriteAllDataInPref : Get -"+get_coin+" Set - "+add);
    }

    /**
     * Refreshes the total and the lock state each time the activity comes back, for example after
     * an ad closes; if an ad callback reset the counter to 4, the lock dialog is dismissed here.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onResume() {
        //****** get totalcoin from MyPref Storage
        int get_coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_scratch.setText(String.valueOf(get_coins));

        if (myPref.getPrefint(ScratchUnlockCountKey, 0) == 1) {
            UnlockDialog();
        } else {
            unlock_dialog.dismiss();
        }

        super.onResume();
    }

    /**
     * Applies the scratch settings and the connection check on every start, and requests a new
     * AdColony ad when none is held or the held one expired, so the unlock button has one ready.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart Call");
        ScratchCardListeners();

        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }

        // listenerV and adOptions are assigned at the end of onCreate, which always runs before
        // the first onStart.
        if (adColonyIntersVideo == null || adColonyIntersVideo.isExpired()) {
            AdColony.requestInterstitial(getString(R.string.adcolony_zone_dialog_1), listenerV, adOptions);
            Log.e(TAG, "onStart - adColonyInterstitialVideo requestInterstitial");
        }
    }

    /**
     * Pushes the local total to Firebase whenever the activity leaves the screen, including when
     * another screen such as an ad covers it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop Call");
        // coins_total is used only if the pref is missing.
        GetWriteAllDataFromFB(myPref.getPrefint(TOTAL_COINS_KEY,coins_total));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the whole Users node once, finds the child whose userID matches the signed-in uid, and
     * writes coins_new to its userCoins field. The shown and stored local totals are set to the
     * same value, so the local prefs decide the number and the Firebase value is overwritten
     * rather than added to.
     */
    private void GetWriteAllDataFromFB(int coins_new) {
        ////User getting
        user = FirebaseAuth.getInstance().getCurrentUser();
        //Ref of DB
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
        Log.e(TAG, "*****GetWriteAllDataFromFB Scratch: Call");
        // A single-value listener fires once and then detaches, so repeated onStop calls do not
        // pile up listeners.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e(TAG, "*****GetWriteAllDataFromFB Scratch: onDataChange");
                if (snapshot.exists()) {
                    Log.e(TAG, "*****GetWriteAllDataFromFB Scratch: Exist");
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        userModel_s = dataSnapshot.getValue(UserModel.class);

                        if (userModel_s.getUserID().equals(user.getUid())) {
                            Log.e(TAG, "*****Scratch UserId id Equal");

                            text_totalcoin_scratch.setText(String.valueOf(coins_new));

                            // Writes to the child whose key is the matched userID, so the write
                            // lands on the scanned record only when records are stored under their
                            // own userID.
                            databaseReference.child(userModel_s.getUserID())
                                    .child("userCoins").setValue(coins_new);
                            myPref.setPrefint(TOTAL_COINS_KEY, coins_new);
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

    // Facebook ads
    private void FBTestDebug()////******************For Debuging Test***************************
    {
        // Registers the test device and sets the integration-error mode twice; the second call is
        // the one that stays in effect, so integration errors come back through callbacks.
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
    }

    /**
     * Requests the Facebook native ad for the screen's container; onAdLoaded draws it through
     * inflateAd, while failures are only logged and leave the container empty.
     */
    private void loadNativeAd() {      ////******************FetchAndRenderNativeAd***************************
        nativeAd_fb = new NativeAd(this, getString(R.string.native_fb));

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd_fb.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed.
                inflateAd(nativeAd_fb);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked.
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad.
        nativeAd_fb.loadAd();
    }

    /**
     * Inflates layout_native_fb into native_ad_container, fills in its text from the ad, adds the
     * AdChoices view, and registers the title and call-to-action as click targets; unregisterView
     * first clears any earlier registration of this ad.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout, false);

        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The AdChoices view is placed first in its container after the container is cleared.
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
        // INVISIBLE hides the button but keeps its space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Works like loadNativeAd but has its own placement id and draws into the claim dialog through
     * inflateAdDialog.
     */
    private void loadNativeAdDialog() {      ////******************FetchAndRenderNativeAd***************************
        nativeAd_Dialog_fb = new NativeAd(this, getString(R.string.native_fb_dialog));

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd_Dialog_fb.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed.
                inflateAdDialog(nativeAd_Dialog_fb);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked.
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad.
        nativeAd_Dialog_fb.loadAd();
    }

    /**
     * Dialog version of inflateAd: the container is looked up in custom_dailog, which already has
     * its content from Init, so the ad can be placed while the dialog is hidden.
     */
    private void inflateAdDialog(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout_dialog = custom_dailog.findViewById(R.id.native_ad_container_dialog);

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

    /////Interstitials Ads******************///
    private void LoadFBIntertitialAd() ///Interstitials *****************
    {
        // General Facebook interstitial, used for the every-third-claim ad and as a follow-up on
        // the 2x path; its dismissal only logs.
        interstitialAd_fb = new InterstitialAd(this, getString(R.string.interstitial_fb));

        // Set a listener to get notified on changes or when the user interact with the ad.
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
        });
        // Request an ad
        interstitialAd_fb.loadAd();
    }

    /**
     * Shows the general interstitial only when online and already loaded; offline, the no-internet
     * dialog opens instead, and a loaded-check that fails shows nothing.
     */
    private void ShowInterstitialAd() {///Interstitials *****************
        if (!AppUtils.isOnline(this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb != null) {
                if (interstitialAd_fb.isAdLoaded()) {
                    // Check if ad is loaded and ready to be displayed
                    interstitialAd_fb.show();
                }
            } else {
                interstitialAd_fb.loadAd();
            }
        }
    }

    /////Interstitials Ads******************///Unlock_Dialog
    private void LoadFBUnlockIntertitialAd() ///Interstitials *****************
    {
        // Same placement id as the general interstitial but a separate instance; dismissing it
        // resets the unlock counter to 4, which onResume then reads to remove the lock dialog.
        interstitialAd_fb_unlock = new InterstitialAd(this, getString(R.string.interstitial_fb));

        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd_fb_unlock.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                myPref.setPrefint(ScratchUnlockCountKey, SCRATCH_UNLOCK_COUNT_4);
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
        });
        // Request an ad
        interstitialAd_fb_unlock.loadAd();
    }

    /**
     * Last fallback of the unlock button: it shows the ad if loaded, otherwise asks the user to
     * try again and leaves the lock dialog up.
     */
    private void ShowUnlockInterstitialAd() {///Interstitials *****************
        if (!AppUtils.isOnline(this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb_unlock != null) {
                if (interstitialAd_fb_unlock.isAdLoaded()) {
                    // Check if ad is loaded and ready to be displayed
                    interstitialAd_fb_unlock.show();
                } else
                    Toasty.info(Scratch2Activity.this, "Please try once again!", Toast.LENGTH_SHORT).show();
            } else {
                Toasty.info(Scratch2Activity.this, "Please try once again!", Toast.LENGTH_SHORT).show();
                interstitialAd_fb_unlock.loadAd();
            }
        }
    }

    ////X2 clicked Ad////////
    private void LoadX2FBIntertitialAd() ///Interstitials *****************
    {
        // x2 interstitial with its own placement; dismissing it credits twice the prize, closes
        // the activity after 500 ms and requests a new ad.
        interstitialAd_fb_x2 = new InterstitialAd(this, getString(R.string.interstitial_fb_1));

        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd_fb_x2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // For example, a 623-coin prize credits 1246 here.
                GetWriteAllDataInPref(tv_won_coins * 2);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                        finish();
                    }
                },500);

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
        // Request an ad
        interstitialAd_fb_x2.loadAd();
    }

    /**
     * Fallback when no Unity video is ready. When the ad is loaded it is shown and the credit
     * waits for its dismissal; when it is not loaded, 2x is credited at once and the activity
     * closes; offline, nothing is credited.
     */
    private void ShowX2InterstitialAd() {///Interstitials *****************
        if (!AppUtils.isOnline(this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb_x2 != null) {
                if (interstitialAd_fb_x2.isAdLoaded()) {
                    // Check if ad is loaded and ready to be displayed
                    interstitialAd_fb_x2.show();
                } else {
                    interstitialAd_fb_x2.loadAd();
                    GetWriteAllDataInPref(tv_won_coins * 2);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                            finish();
                        }
                    },500);
                    Log.e(TAG, "ShowInterstitialAd not Loaded");
                }
            } else {
                Log.e(TAG, "ShowInterstitialAd is Null");
                GetWriteAllDataInPref(tv_won_coins * 2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                        finish();
                    }
                },500);
                interstitialAd_fb_x2.loadAd();
            }
        }
    }

    private void UnityRewardedAds() {
        IUnityAdsListener unityAdsListener = new UnityAdsListener();
        // Starts Unity Ads with the 2x listener and loads the coin placement; onUnityAdsReady then
        // sets UnityLoaded, which the 2x button checks.
        UnityAds.initialize(this, getString(R.string.unityGameID), unityAdsListener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedCoin));
        Log.e(TAG, "UnityRewardedAds - Init - Load");
    }

    /**
     * If the coin placement is not ready, 2x is credited at once and the general interstitial is
     * tried; offline, the no-internet dialog opens and nothing is credited.
     */
    public void DisplayUnityRewardedAd() {
        if (AppUtils.isOnline(this)) {
            if (UnityAds.isReady(getString(R.string.placementIdRewardedCoin))) {
                // The tag is set before show because the finish callback checks it.
                unityAdFor = "x2";
                UnityAds.show(this, getString(R.string.placementIdRewardedCoin));
            } else {
                loading_dialog.dismiss();
                GetWriteAllDataInPref(tv_won_coins * 2);
                ShowInterstitialAd();
            }
        } else InternetDialog();
    }

    private void UnityUnlockRewardedAds() {
        IUnityAdsListener unityAdsUnlockListener = new UnityAdsUnlockListener();
        // Second initialize, which registers the unlock listener and loads the dialog placement;
        // onUnityAdsReady there sets UnityLoaded2.
        UnityAds.initialize(this, getString(R.string.unityGameID), unityAdsUnlockListener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG, "UnityRewardedAds Unlock - Init - Load");
    }

    /**
     * Shows the unlock placement only when it is ready; otherwise nothing happens and the lock
     * dialog stays up.
     */
    public void DisplayUnityUnlockRewardedAd() {
        if (UnityAds.isReady(getString(R.string.placementIdRewardedDialog))) {
            unityAdFor = "unlock";
            UnityAds.show(this, getString(R.string.placementIdRewardedDialog));
        }
    }

    /**
     * Runs after each 1x claim: it counts claims in COUNT_FB and, on the third, shows the general
     * Facebook interstitial, or the Unity dialog video when that interstitial is not loaded. Every
     * online branch closes the activity after 500 ms; offline, the no-internet dialog opens and
     * the activity stays.
     */
    public void InterLoadWith3Click() {
        if (AppUtils.isOnline(this)) {
            // The default of 1 applies only when the key is missing; first run seeds 0, so the
            // first ad comes on the fourth claim and then on every third (1→2→3, show).
            int clickCount = myPref.getPrefint(COUNT_FB, 1);
            Log.e(TAG, "I == " + clickCount);
            if (clickCount == 3) {
                if (interstitialAd_fb != null) {
                    if (interstitialAd_fb.isAdLoaded()) {
                        // Check if ad is loaded and ready to be displayed
                        interstitialAd_fb.show();
                        Log.e(TAG, "Fb_ads_interstitial_loaded_and_Show");
                        // Reset to 1 rather than 0, so each later cycle needs two increments
                        // before the next ad.
                        myPref.setPrefint(COUNT_FB, 1);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                                finish();
                            }
                        },500);

                    } else {///Interstitial_Fb Not loaded
                        // Falls back to the Unity dialog video; COUNT_FB is reset to 1 only in
                        // UnityAds3ClickListener's finish, so if no Unity video is ready the count
                        // stays 3 and the next claim tries again.
                        DisplayUnity3ClickRewardedAd();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                                finish();
                            }
                        },500);
                        Log.e(TAG, "Fb_ads_interstitial_Not_loaded");
                    }
                }else {
                    ///Interstitial_Fb is Null
                    DisplayUnity3ClickRewardedAd();
                    interstitialAd_fb.loadAd();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                            finish();
                        }
                    },500);
                    Log.e(TAG, "Fb_ads_interstitial_is_null");

                }
            } else {

                // Below the threshold the count only grows, for example 1 becomes 2, and the
                // activity still closes.
                myPref.setPrefint(COUNT_FB, clickCount + 1);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                        finish();
                    }
                },500);
            }

        } else {
            InternetDialog();
            Log.e("TAG", "Internet Not Connected");
        }
    }

    /**
     * Handles the 2x coin video: every event is ignored unless unityAdFor is "x2", and the tag is
     * cleared before acting, so later events with no new show are ignored.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            Log.e(TAG, "onUnityAdsReady - 2x Loaded");
            UnityLoaded = true;
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.e(TAG, "onUnityAdsStart - 2x");
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (!"x2".equals(unityAdFor)) return;
            unityAdFor = null;
            // x2 only for a video watched to the end; otherwise the win once, as the 1x claim pays
            int coins_win = finishState == UnityAds.FinishState.COMPLETED ? tv_won_coins * 2 : tv_won_coins;
            GetWriteAllDataInPref(coins_win);
            Log.e(TAG, "onUnityAdsFinish - 2x - COMPLETED -- " + coins_win);
            // The claim dialog and the activity close 200 ms after the credit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    custom_dailog.dismiss();
                    onBackPressed();
                    finish();
                }
            }, 200);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            // If the 2x video fails, the double is still credited, a Facebook interstitial is
            // tried and the activity closes.
            if (!"x2".equals(unityAdFor)) return;
            unityAdFor = null;
            Log.e(TAG, "onUnityAdsError - 2x - " + unityAdsError.name());
            ShowInterstitialAd();
            GetWriteAllDataInPref(tv_won_coins * 2);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    custom_dailog.dismiss();
                    onBackPressed();
                    finish();
                }
            }, 200);
        }
    }

    /**
     * Handles the unlock video: a finish tagged "unlock" resets the counter to 4 in any finish
     * state, while errors are only logged and the lock stays.
     */
    private class UnityAdsUnlockListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            Log.e(TAG, "onUnityAdsReady");
            UnityLoaded2 = true;
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.e(TAG, "onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (!"unlock".equals(unityAdFor)) return;
            unityAdFor = null;
            // onResume reads this reset when the activity comes back and dismisses the lock
            // dialog.
            myPref.setPrefint(ScratchUnlockCountKey, SCRATCH_UNLOCK_COUNT_4);
            Log.e(TAG, "set SCRATCH_UNLOCK_COUNT_4 ");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            Log.e(TAG, "onUnityAdsError - " + unityAdsError.name());
        }
    }

    private void Unity3ClickRewardedAds() {
        // Third initialize, which registers the listener for the every-third-claim fallback; the
        // unityAdFor tag, not the placement, keeps it apart from the unlock flow.
        IUnityAdsListener unity3ClickListener = new UnityAds3ClickListener();
        UnityAds.initialize(this, getString(R.string.unityGameID), unity3ClickListener, testMode);
        // Same placement as the unlock dialog
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG, "3Click UnityRewardedAds - Init - Load");
    }

    /**
     * Tags the show "3Click" and plays the dialog placement when it is ready; when it is not ready
     * nothing is shown and COUNT_FB keeps its value, while the caller closes the activity either
     * way.
     */
    public void DisplayUnity3ClickRewardedAd() {
        if (AppUtils.isOnline(this)) {
            if (UnityAds.isReady(getString(R.string.placementIdRewardedDialog))) {
                unityAdFor = "3Click";
                UnityAds.show(this, getString(R.string.placementIdRewardedDialog));
            }
        } else InternetDialog();
    }
    /**
     * A finish tagged "3Click" resets COUNT_FB to 1, which starts the next three-claim cycle;
     * ready and error events only log.
     */
    private class UnityAds3ClickListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            Log.e(TAG, "3Click onUnityAdsReady");
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.e(TAG, "3Click onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (!"3Click".equals(unityAdFor)) return;
            unityAdFor = null;
            Log.e(TAG, "3Click onUnityAdsFinish Spin It");
            myPref.setPrefint(COUNT_FB, 1);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e(TAG, "3Click onUnityAdsError - " + unityAdsError.name());
        }
    }



}
