/*
 * Runs a screen where the user watches rewarded Unity videos to earn coins from two cards: the
 * first card (constraintLayout1) pays 80 coins per video for up to 10 videos, and the second
 * (constraintLayout2) pays 150 for up to 2. A card click records which card was used under
 * FHETCount, sets result and shows the ad. When the ad completes, the Unity listener opens the
 * claim dialog, and its button adds result to the Firebase and preference coin totals, then lowers
 * that card's remaining count. When the last video of a card is claimed, the card is locked and a
 * one-hour CountDownTimer starts. The timer's remaining time, running flag and wall-clock end time
 * are saved in onStop and rebuilt in onStart, while Facebook native and interstitial ads load
 * alongside.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.valravel.mywalletmoney.models.UserModel;
import com.valravel.mywalletmoney.utils.AppUtils;
import com.valravel.mywalletmoney.utils.MyPref;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class VideoEarnActivity extends AppCompatActivity {
    private String TAG = VideoEarnActivity.class.getSimpleName();

    public Dialog conform_dialog; //Claim coins dialog
    public ImageView image_back_video; //Back arrow Image
    public Dialog loading_dialog,internet_no_dialog;

    //MYPrf class
    public MyPref myPref;

    //Declare SharePref
    public String FREECOINS = "freecoins";
    /**
     * Preference keys: FREECOINS and HOTSCOINS hold the videos left on each card, CLICKEDKEY_1/2
     * hold 1 while that card's cooldown is active and 0 otherwise, TIME_LEFT_HOUR_* hold the
     * remaining cooldown in ms, and CounterEndTimer_Hour_* hold the wall-clock time the cooldown
     * ends.
     */
    public String HOTSCOINS = "hotcoins";
    public String CLICKEDKEY_1 = "clickedads_1";
    public String CLICKEDKEY_2 = "clickedads_2";
    public String TIME_LEFT_HOUR_FREE = "free_left_hour";
    public String TIME_LEFT_HOUR_HOT = "hot_left_hour";
    /**
     * Key recording which card launched the current video, 1 for the free card and 2 for the hot
     * card; ShowDialog reads it to decide which count to lower.
     */
    public String FHETCount = "FHETCount";
    public String CounterEndTimer_Hour_Free = "adsEndTimer_free";
    public String CounterEndTimer_Hour_Hot = "adsEndTimer_hot";
    /**
     * Local copy of the user's coin balance; it is rewritten after each database update and read
     * on create, start, restart and claim.
     */
    public String TOTAL_COINS_KEY = "totalcoins";

    /**
     * Saved in onStop so that onStart can tell whether a cooldown was counting when the screen was
     * left.
     */
    private String TIMER_RUNNING_Hour_Free = "adsTimerRunning_free";
    private String TIMER_RUNNING_Hour_Hot = "adsTimerRunning_hot";

    //Initial Value
    public int FREE_COINS_5 = 10;
    /**
     * Per-period limits: FREE_COINS_5 is the number of free-card videos and this is the number of
     * hot-card videos. Both refill the counts when a cooldown ends and appear as the denominator
     * in the card labels, e.g. "(9/10)".
     */
    public int HOTS_COINS_5 = 2;
    public int coins;

    /**
     * Values written to CLICKEDKEY_1/2: 0 means the card is available, and 1 means its cooldown is
     * running.
     */
    public int CLICKED_1 = 0;
    public int CLICKED_2 = 0;
    public int ADS_CARDVIEW_4 = 0;

    /**
     * 3600000 / 1000 / 60 = 60 minutes, so a fresh cooldown first displays 60:00.
     */
    public long TIME_LEFT_HOUR_1 = 3600000; //One hour in milliseconds
    public long TIME_LEFT_HOUR_2 = 3600000; //One hour in milliseconds

    /**
     * Default for FHETCount; with 0 stored, neither branch in the claim handler matches until a
     * card has been clicked.
     */
    public int FHETCount_4 = 0;

    //Global Value
    public int n1, n2, result;
    /**
     * Wall-clock end of each cooldown (System.currentTimeMillis plus remaining ms); persisting it
     * lets onStart subtract the time spent away from the screen.
     */
    public long mEndTimeHour_free, mEndTimeHour_hot;
    //Text View
    public TextView text_daily_vid_ads_count, text_totalCoin_videoAds, text_free_offers_daily, text_hot_offers_daily, text_title_task;
    //CountDownTime Time
    public CountDownTimer countDownTimer_1, countDownTimer_2;

    //Global Value
    private long timeLeftInMillis_free, timeLeftInMillis_hot;

    /**
     * True while a cooldown timer is counting; TimerFinishHour_* resets a card only when this is
     * false and less than a second is recorded.
     */
    private boolean mTimerRunningHour_free, mTimerRunningHour_hot; //Declare For the Closing a CountDown Timer

    //Constraint Layout
    public ConstraintLayout constraintLayout1, constraintLayout2;
    //CardView
    public CardView cardView_vid_1, cardView_vid_2;

    //Declare Firebase Variable
    FirebaseAnalytics firebaseAnalytics;
    FirebaseUser user;
    /**
     * Points at the "Users" node that GetWriteAllDataFromFB scans for the signed-in user.
     */
    DatabaseReference databaseReference;
    UserModel userModel_v;
    /**
     * Two separate native ads: nativeAd_fb fills the screen container, and nativeAd_Dialog_fb
     * fills the container inside the claim dialog.
     */
    private NativeAd nativeAd_fb, nativeAd_Dialog_fb; //Add FB Native Advance
    private NativeAdLayout nativeAdLayout, nativeAdLayout_dialog;

    private LinearLayout adView, adView_dialog;

    int rewardAmount;

    public String title;

    InterstitialAd interstitialAd_fb;

    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    Boolean unitytestMode = false;
    // Whether this screen showed the Unity ad: every Unity listener hears every ad
    boolean unityAdShown;

    /**
     * Init must run before ConsItemClick and the text calls below, because they use the view,
     * dialog and preference fields it assigns.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_earn);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Init();
        ConsItemClick();
        image_back_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Title comes from the launching intent's "video_title" extra.
        title = this.getIntent().getStringExtra("video_title");
        text_title_task.setText(title);
        // Balance shown at once from preferences (0 if never stored); the database value replaces
        // it after the next claim.
        coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalCoin_videoAds.setText(String.valueOf(coins));

        // Dismissing first closes any network dialog still open from an earlier check; when
        // offline, the dialog is shown instead.
        if (AppUtils.isOnline(VideoEarnActivity.this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }
    }

    /**
     * Finds the views, seeds the preferences on the first launch, builds the three dialogs, starts
     * loading every ad and writes the initial card labels.
     */
    @SuppressLint("SetTextI18n")
    public void Init() {
        myPref = new MyPref(this);
        //Constraint Layout
        constraintLayout1 = findViewById(R.id.constraint_1);
        constraintLayout2 = findViewById(R.id.constraint_2);

        //Text
        text_daily_vid_ads_count = findViewById(R.id.text_daily_vid_ads_count);
        text_totalCoin_videoAds = findViewById(R.id.text_coin_videoAds);
        text_free_offers_daily = findViewById(R.id.text_free_offers_daily);
        text_hot_offers_daily = findViewById(R.id.text_hot_offers_daily);
        text_title_task = findViewById(R.id.text_title_videoAds);

        image_back_video = findViewById(R.id.image_back_videoAds); //Back Id

        //CardView
        cardView_vid_1 = findViewById(R.id.cardView_vid_1);
        cardView_vid_2 = findViewById(R.id.cardView_vid_2);

        // Cards start clickable; the claim handler and the timers turn this off while a cooldown
        // runs.
        constraintLayout1.setClickable(true);
        constraintLayout2.setClickable(true);

        // If the Activity is launched for the second time
        if (myPref.getPrefboolean("flagVideoAds", false)) {
            Log.i(TAG, "second time Video Ads--------");
            myPref.setPrefboolean("flagVideoAds", true);
        } else {
            // First time executed
            Log.i(TAG, "first time Video Ads---------");

            myPref.setPrefboolean("flagVideoAds", true);
            myPref.setPrefint(FREECOINS, FREE_COINS_5);
            myPref.setPrefint(HOTSCOINS, HOTS_COINS_5);
            myPref.setPrefint(CLICKEDKEY_1, CLICKED_1);
            myPref.setPrefint(CLICKEDKEY_2, CLICKED_2);
            myPref.setPreflong(TIME_LEFT_HOUR_FREE, TIME_LEFT_HOUR_1);
            myPref.setPreflong(TIME_LEFT_HOUR_HOT, TIME_LEFT_HOUR_2);
            myPref.setPreflong(FHETCount, FHETCount_4);
        }
        // Non-cancelable, so back presses cannot close it; it closes through the claim card. Its
        // layout also holds the dialog's native ad container, so its content must be set before
        // loadNativeAdDialog's callback inflates into it.
        conform_dialog = new Dialog(this);
        conform_dialog.setContentView(R.layout.dailog_get_coin); //Dailog layout call
        conform_dialog.setCancelable(false);
        Objects.requireNonNull(conform_dialog.getWindow()).setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        //Loading Dialog
        loading_dialog = new Dialog(this);
        // Has no title bar and cannot be cancelled; it closes from onUnityAdsError.
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);

        //Internet Connection check Dialog
        internet_no_dialog = new Dialog(this);
        // Non-cancelable; it closes only from the OK button once the device is online, or when an
        // online check elsewhere dismisses it.
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog); //Dailog layout call
        internet_no_dialog.setCancelable(false);
        Objects.requireNonNull(internet_no_dialog.getWindow()).setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // Test setup is applied before any ad request below.
        FBTestDebug();

        loadNativeAd();

        loadNativeAdDialog();

        LoadFBIntertitialAd();

        // Initialises Unity Ads and preloads the rewarded placement so that a later card click can
        // show it at once.
        UnityRewardedAds();

        //Text View
        int Fre_coins = myPref.getPrefint(FREECOINS, 0);
        // A stored count of 0 means the card is in cooldown, so the label is left for the timer
        // text.
        if (Fre_coins != 0) {
            text_free_offers_daily.setText("Free Coins\n( " + Fre_coins + "/" + FREE_COINS_5 + " )");
            Log.e(TAG, "Free Coins( " + Fre_coins + "/" + FREE_COINS_5 + " )");
        }
        int hot_coins = myPref.getPrefint(HOTSCOINS, 0);
        if (hot_coins != 0) {
            text_hot_offers_daily.setText("Hot Coins\n( " + hot_coins + "/" + HOTS_COINS_5 + " )");
            Log.e(TAG, "Hot Coins( " + hot_coins + "/" + HOTS_COINS_5 + " )");
        }
    }

    /**
     * Both cards follow the same path: check the network, set the reward amount and the card id,
     * then show the Unity ad. The reward is credited only later, from the ad's COMPLETED callback.
     */
    public void ConsItemClick() {
        constraintLayout1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(VideoEarnActivity.this)) {
                    internet_no_dialog.dismiss();
                    Log.e(TAG, "Is Online");
                    // The amount is kept in a field until onUnityAdsFinish passes it to
                    // ShowDialog, so the value used is whichever card was clicked last.
                    result = 80;
                    // Must be stored before the ad plays, because the claim handler reads it after
                    // the ad finishes to decide which counter to lower.
                    myPref.setPrefint(FHETCount, 1);  //FHETCount = 1 is For the Ads_Fraction 1
                    // If no ad is ready, nothing is shown and no reward path starts, although
                    // result and FHETCount are already updated.
                    DisplayUnityRewardedAd();
                } else {
                    Log.e(TAG, "this Not Online");
                    InternetDialog();
                }
            }
        });

        constraintLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(VideoEarnActivity.this)) {
                    internet_no_dialog.dismiss();
                    Log.e(TAG, "Is Online");
                    // The hot card pays 150 per completed video instead of 80.
                    result = 150;
                    //After the rewarded video is watched, the dialog shows the won coins
                    myPref.setPrefint(FHETCount, 2);  //FHETCount = 2 is For the Ads_Fraction 2

                    DisplayUnityRewardedAd();
                } else {
                    Log.e(TAG, "this Not Online");
                    InternetDialog();
                }
            }
        });
    }

    /**
     * Each claim creates its own player, and the player releases itself when playback completes.
     */
    private void PlayCoinSound() {
        MediaPlayer mp = MediaPlayer.create(VideoEarnActivity.this, R.raw.coins_sounds); //Play Sound
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    /**
     * Shows the reward dialog for an amount. Its claim button credits the coins and then lowers
     * the count of the card recorded in FHETCount; claiming the last video of a card locks that
     * card and starts its cooldown.
     */
    @SuppressLint("SetTextI18n")
    private void ShowDialog(final int result) {
        Log.e(TAG, "Dialog Open");
        CardView cardView = conform_dialog.findViewById(R.id.cardView_claim_coin);
        CardView cardView_x2 = conform_dialog.findViewById(R.id.cardView_claim_x2_coin);
        // The double-reward option is hidden, so only the single claim is offered.
        cardView_x2.setVisibility(View.GONE);
        TextView text = conform_dialog.findViewById(R.id.tv_get_coins_dailog);
        text.setText("You're Won " + result + " Coins");
        // The listener is replaced on every call, so the final result parameter it captures is
        // always the amount of the latest ad.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
                PlayCoinSound();
                // Immediate label preview: e.g. a stored 500 plus 80 shows 580 now. The database
                // callback then overwrites the label with the server balance plus the same amount.
                int totalCoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
                totalCoins = totalCoins + result;
                text_totalCoin_videoAds.setText(String.valueOf(totalCoins));
                GetWriteAllDataFromFB(result);
                Log.e(TAG, "Coin Claim Btn Click");

                // Falls back to FHETCount_4 (0) if nothing is stored, which matches neither
                // branch.
                int FHETCount_Check = myPref.getPrefint(FHETCount, FHETCount_4);

                //Which video was watched: Free Ads (FHETCount = 1) or Hot Ads (FHETCount = 2)
                if (FHETCount_Check == 1) { //Free Ads are Watching and do the Save counting
                    Log.e(TAG, "ShowDialog Watch Free Video");
                    int countF = myPref.getPrefint(FREECOINS, 0);
                    // With e.g. 10 left, the count becomes 9 and the label reads "(9/10)". With 1
                    // left, this claim is the last one, so the else branch zeroes the count and
                    // starts the cooldown instead.
                    if (countF != 1) {
                        //More than one free video is left
                        n1 = countF - 1; //minus 1 each time card is clicked
                        myPref.setPrefint(FREECOINS, n1);
                        int counter1 = myPref.getPrefint(FREECOINS, 0);
                        //Card is clicking
                        text_free_offers_daily.setText("Free Coins\n( " + counter1 + "/" + FREE_COINS_5 + " )");
                        Log.e(TAG, "Free Coins Left is : " + counter1 + "/" + FREE_COINS_5);
                        constraintLayout1.setClickable(true);
                    } else {
                        //The last free video was watched
                        myPref.setPrefint(FHETCount, 1);
                        myPref.setPrefint(FREECOINS, 0); //Free Ads Count is Here Set to zero
                        myPref.setPrefint(CLICKEDKEY_1, 1); //CLICKEDKEY_1 lets the hourly timer start

                        int counter1 = myPref.getPrefint(FREECOINS, 0);
                        text_free_offers_daily.setText("Free Coins\n( " + counter1 + "/" + FREE_COINS_5 + " )");
                        Log.e(TAG, "Free Coins Left is : " + counter1);
                        //Here Constraint Layout is click or not
                        constraintLayout1.setClickable(false);
                        //Start the hourly timer with the stored remaining time
                        timeLeftInMillis_free = myPref.getPreflong(TIME_LEFT_HOUR_FREE, TIME_LEFT_HOUR_1);
                        // Starts from the stored remaining time, so a cooldown that was counted
                        // part-way resumes rather than restarting. After a completed cooldown,
                        // that stored value was reset to one hour.
                        TimerCounterHour_Free();
                    }
                } else if (FHETCount_Check == 2) {
                    int counter2 = myPref.getPrefint(HOTSCOINS, 0);
                    // With the starting 2 videos, the first claim leaves 1 ("(1/2)"), and the
                    // second claim takes the else branch.
                    if (counter2 != 1) {
                        //More than one hot video is left
                        n2 = counter2 - 1;
                        myPref.setPrefint(HOTSCOINS, n2);
                        int counter22 = myPref.getPrefint(HOTSCOINS, 0);

                        //Card is clicking
                        text_hot_offers_daily.setText("Hot Coins\n( " + counter22 + "/" + HOTS_COINS_5 + " )");
                        Log.e(TAG, "Hot Coins Left is : " + counter22 + "/" + HOTS_COINS_5);
                        constraintLayout2.setClickable(true);
                    } else {
                        //The last hot video was watched
                        myPref.setPrefint(FHETCount, 2);
                        myPref.setPrefint(HOTSCOINS, 0); //Hot Ads Count is Here Set to zero
                        myPref.setPrefint(CLICKEDKEY_2, 1); //CLICKEDKEY_2 lets the hourly timer start

                        int counter22 = myPref.getPrefint(HOTSCOINS, 0);
                        text_hot_offers_daily.setText("Hot Coins\n( " + counter22 + "/" + HOTS_COINS_5 + " )");
                        Log.e(TAG, "Hot Coins Left is : " + counter22);
                        //Here Constraint Layout is click or not
                        constraintLayout2.setClickable(false);
                        //Start the hourly timer with the stored remaining time
                        timeLeftInMillis_hot = myPref.getPreflong(TIME_LEFT_HOUR_HOT, TIME_LEFT_HOUR_2);
                        // Begins the hot card's hour-long countdown from its stored remaining
                        // time.
                        TimerCounterHour_Hot();
                    }
                }
            }
        });

        // Showing a dialog after the activity has begun finishing, or after its window is gone,
        // throws BadTokenException; such a case is logged instead of crashing.
        if (!isFinishing()) {
            try {
                conform_dialog.show(); //Dailog show
            } catch (WindowManager.BadTokenException e) {
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }


    /**
     * Shows the offline dialog. Its OK button closes the dialog once the device is online;
     * otherwise it shows the dialog again, shows a toast and opens the system wireless settings.
     */
    public void InternetDialog() {
        Log.e(TAG, "InternetDialog Call");
        Button btn = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView text = internet_no_dialog.findViewById(R.id.tv_internet_info);
        text.setText(getString(R.string.internet_no_connect));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(VideoEarnActivity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    // Re-binds the button and re-shows the same dialog, which keeps it on screen
                    // while the user changes settings.
                    InternetDialog();

                    Toasty.info(VideoEarnActivity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 9003);
                }
            }
        });
        internet_no_dialog.show();
    }

    /**
     * Reads the whole "Users" node once and scans every child for the entry whose userID matches
     * the signed-in uid. It adds the coins to that entry's userCoins and writes the sum to the
     * database, the label and preferences. Example: stored 500 plus 150 writes 650.
     */
    private void GetWriteAllDataFromFB(int coin) {
        user = FirebaseAuth.getInstance().getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
        Log.e(TAG, "*****GetWriteAllDataFromFB video: Call");

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // When the node is missing, nothing is written and the label keeps the local
                // preview.
                if (dataSnapshot.exists()) {
                    Log.e(TAG, "Video exits");
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        userModel_v = dataSnapshot1.getValue(UserModel.class);
                        if (userModel_v.getUserID().equals(user.getUid())) {
                            Log.e(TAG, "*****Scratch UserId id Equal");

                            int coin1 = userModel_v.getUserCoins();
                            coin1 = coin1 + coin;
                            text_totalCoin_videoAds.setText(String.valueOf(coin1));
                            // The write goes to the child named by the user's ID, so the database
                            // key is expected to equal the userID field.
                            databaseReference.child(userModel_v.getUserID()).child("userCoins").setValue(coin1);
                            myPref.setPrefint(TOTAL_COINS_KEY, coin1);
                            Log.e(TAG, "*****GetWriteAllDataFromFB : Get Set Done");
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
     * Formats the free cooldown as mm:ss, e.g. 3599000 ms is 3599 s, which shows "59:59". Under
     * one second left, the label switches back to the stored video count.
     */
    @SuppressLint("SetTextI18n")
    private void UpdateCoutDownTextFree() {
        int minutes = (int) (timeLeftInMillis_free / 1000) / 60; //mins
        int seconds = (int) (timeLeftInMillis_free / 1000) % 60; //secs
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        text_free_offers_daily.setText("Next Videos: \n" + timeLeftFormatted);

        if (timeLeftInMillis_free <1000) {
            int Fre_coins = myPref.getPrefint(FREECOINS, 0);
            text_free_offers_daily.setText("Free Coins\n( " + Fre_coins + "/" + FREE_COINS_5 + " )");
        }
    }

    /**
     * Same mm:ss formatting as UpdateCoutDownTextFree, for the hot card's label.
     */
    @SuppressLint("SetTextI18n")
    private void UpdateCoutDownTextHot() {
        int minutes = (int) (timeLeftInMillis_hot / 1000) / 60;  //mins
        int seconds = (int) (timeLeftInMillis_hot / 1000) % 60;   //secs
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        text_hot_offers_daily.setText("Next Videos: \n" + timeLeftFormatted);

        if (timeLeftInMillis_hot <1000) {
            int hot_coins = myPref.getPrefint(HOTSCOINS, 0);
            text_hot_offers_daily.setText("Hot Coins\n( " + hot_coins + "/" + HOTS_COINS_5 + " )");        }
    }

    /**
     * Starts the free cooldown only while CLICKEDKEY_1 is 1. It records the wall-clock end time,
     * ticks every second to save the remaining ms and keep the card locked, and on finish hands
     * over to TimerFinishHour_Free.
     */
    @SuppressLint("SetTextI18n")
    public void TimerCounterHour_Free() {
        Log.e(TAG, "TimerCounterHour free Open");
        int CLICKED_1CHECK = myPref.getPrefint(CLICKEDKEY_1, 0);
        if (CLICKED_1CHECK == 1) {
            // onStop saves this end time, so onStart can later compute how much time passed while
            // the screen was away.
            mEndTimeHour_free = System.currentTimeMillis() + timeLeftInMillis_free;
            Log.e(TAG, "TimerCounterHour : set time " + timeLeftInMillis_free + " --  mEndTime: " + (System.currentTimeMillis() + timeLeftInMillis_free));

            countDownTimer_1 = new CountDownTimer(timeLeftInMillis_free, 1000) { // counts down the remaining time, onTick is called every second
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    timeLeftInMillis_free = millisUntilFinished;
                    UpdateCoutDownTextFree();

                    // Saving on every tick keeps the stored remaining time within about a second
                    // of the live value.
                    myPref.setPreflong(TIME_LEFT_HOUR_FREE, timeLeftInMillis_free);

                    Log.e(TAG, "Hour millis: " + timeLeftInMillis_free);

                    //update Listener
                    CLICKED_1 = 1;
                    myPref.setPrefint(CLICKEDKEY_1, CLICKED_1);
                    constraintLayout1.setClickable(false);

                    mTimerRunningHour_free = true;
                }

                // Clears the running flag and hands over to TimerFinishHour_Free, which resets the
                // card only when the last recorded remaining time is under 1000 ms.
                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() { //called when the remaining time is over
                    mTimerRunningHour_free = false;
                    TimerFinishHour_Free();
                }
            }.start();
            // Set immediately rather than waiting for the first tick, so the following call only
            // refreshes the countdown text.
            mTimerRunningHour_free = true;
            TimerFinishHour_Free();
            Log.e(TAG, "TimerCounter30: TimerFinish30() Call -- TimerRun: " + mTimerRunningHour_free);
        }
    }

    /**
     * While the timer runs, this only refreshes the countdown. Once stopped with under a second
     * left, it resets the card: clicked flag 0, clickable, count back to FREE_COINS_5, remaining
     * time back to one hour and saved running flag false.
     */
    @SuppressLint("SetTextI18n")
    private void TimerFinishHour_Free() {
        Log.e(TAG, "TimerFinish30 free Call");
        if (mTimerRunningHour_free) {
            Log.e(TAG, "TimerFinish30 : " + mTimerRunningHour_free);
            UpdateCoutDownTextFree();
        } else if (timeLeftInMillis_free <1000) {
            Log.e(TAG, "timeLeftInMillis_free else if " + timeLeftInMillis_free + " < 1000");
            CLICKED_1 = 0;
            myPref.setPrefint(CLICKEDKEY_1, CLICKED_1);
            constraintLayout1.setClickable(true);
            cardView_vid_1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            myPref.setPrefint(FREECOINS, FREE_COINS_5);

            timeLeftInMillis_free = TIME_LEFT_HOUR_1;
            myPref.setPreflong(TIME_LEFT_HOUR_FREE, TIME_LEFT_HOUR_1);
            myPref.setPrefboolean(TIMER_RUNNING_Hour_Free, false);
            Log.e(TAG, "TimerFinishHour_Free  Finish: " + CLICKED_1 + " : 0 is not show time, 1 to show time --- CountHoursecKey : set " + TIME_LEFT_HOUR_FREE);

            // The refresh shows "60:00" from the reset time, and the next line immediately
            // replaces it with the full "(10/10)" label.
            UpdateCoutDownTextFree();
            text_free_offers_daily.setText("Free Coins\n( " + FREE_COINS_5 + "/" + FREE_COINS_5 + " )");
        }
    }

    /**
     * Hot-card twin of TimerCounterHour_Free: it starts only while CLICKEDKEY_2 is 1, saves the
     * remaining ms every second, keeps constraintLayout2 locked and calls TimerFinishHour_Hot on
     * finish.
     */
    @SuppressLint("SetTextI18n")
    public void TimerCounterHour_Hot() {
        Log.e(TAG, "TimerCounterHour hot Open");
        int CLICKED_2CHECK = myPref.getPrefint(CLICKEDKEY_2, 0);
        if (CLICKED_2CHECK == 1) {
            mEndTimeHour_hot = System.currentTimeMillis() + timeLeftInMillis_hot;
            Log.e(TAG, "TimerCounterHour : set time " + timeLeftInMillis_hot + " --  mEndTime: " + (System.currentTimeMillis() + timeLeftInMillis_hot));

            countDownTimer_2 = new CountDownTimer(timeLeftInMillis_hot, 1000) { // counts down the remaining time, onTick is called every second
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    timeLeftInMillis_hot = millisUntilFinished;
                    UpdateCoutDownTextHot();

                    myPref.setPreflong(TIME_LEFT_HOUR_HOT, timeLeftInMillis_hot);

                    Log.e(TAG, "Hour millis: " + timeLeftInMillis_hot);

                    //update Listener
                    CLICKED_2 = 1;
                    myPref.setPrefint(CLICKEDKEY_2, CLICKED_2);
                    constraintLayout2.setClickable(false);

                    mTimerRunningHour_hot = true;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() { //called when the remaining time is over
                    mTimerRunningHour_hot = false;
                    TimerFinishHour_Hot();
                }
            }.start();
            mTimerRunningHour_hot = true;
            TimerFinishHour_Hot();
            Log.e(TAG, "TimerCounter30: TimerFinish30() Call -- TimerRun: " + mTimerRunningHour_hot);
        }
    }

    /**
     * Hot-card twin of TimerFinishHour_Free: it refreshes the countdown while running, or refills
     * HOTSCOINS to 2 and unlocks the card once stopped with under a second left.
     */
    @SuppressLint("SetTextI18n")
    private void TimerFinishHour_Hot() {
        Log.e(TAG, "TimerFinish30 Hot Call");
        if (mTimerRunningHour_hot) {
            Log.e(TAG, "TimerFinish30 : " + mTimerRunningHour_hot);
            UpdateCoutDownTextHot();
        } else if (timeLeftInMillis_hot <1000) {
            Log.e(TAG, "timeLeftInMillis_free else if " + timeLeftInMillis_hot + " < 1000");
            CLICKED_2 = 0;
            myPref.setPrefint(CLICKEDKEY_2, CLICKED_2);
            constraintLayout2.setClickable(true);
            cardView_vid_2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            myPref.setPrefint(HOTSCOINS, HOTS_COINS_5);
            timeLeftInMillis_hot = TIME_LEFT_HOUR_2;
            myPref.setPreflong(TIME_LEFT_HOUR_HOT, TIME_LEFT_HOUR_2);
            myPref.setPrefboolean(TIMER_RUNNING_Hour_Hot, false);

            UpdateCoutDownTextHot();
            text_hot_offers_daily.setText("Hot Coins\n( " + HOTS_COINS_5 + "/" + HOTS_COINS_5 + " )");
        }
    }

    /**
     * Runs on every return to the screen. It restores the balance and both cooldowns from
     * preferences, then shows each card's count label when that count is non-zero.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart Call");
        int totalCoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalCoin_videoAds.setText(String.valueOf(totalCoins));
        GetTimeLiftAndTimeRunningData_Free(); //This to Get stored TimeLift and TimeCounter Running state
        GetTimeLiftAndTimeRunningData_Hot(); //This to Get stored TimeLift and TimeCounter Running state

        int Fre_coins = myPref.getPrefint(FREECOINS, 0);
        if (Fre_coins != 0) {
            text_free_offers_daily.setText("Free Coins\n( " + Fre_coins + "/" + FREE_COINS_5 + " )");
            Log.e(TAG, "Free Coins( " + Fre_coins + "/" + FREE_COINS_5 + " )");
        }

        int hot_coins = myPref.getPrefint(HOTSCOINS, 0);
        if (hot_coins != 0) {
            text_hot_offers_daily.setText("Hot Coins\n( " + hot_coins + "/" + HOTS_COINS_5 + " )");
            Log.e(TAG, "Hot Coins( " + hot_coins + "/" + HOTS_COINS_5 + " )");
        }
    }

    /**
     * Saves each cooldown's remaining time, running flag and end time, then cancels the timers.
     * onStart builds new timers from the saved end time, and a timer left running would also write
     * the same fields.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop Call");
        myPref.setPreflong(TIME_LEFT_HOUR_FREE, timeLeftInMillis_free);
        myPref.setPrefboolean(TIMER_RUNNING_Hour_Free, mTimerRunningHour_free);
        myPref.setPreflong(CounterEndTimer_Hour_Free, mEndTimeHour_free);
        if (countDownTimer_1 != null) {
            countDownTimer_1.cancel(); //countDownTime stop cancel
            Log.e(TAG, "onStop countDownTimer.cancel() - set timeLeftInMillis_free :" + timeLeftInMillis_free + " -- set mTimerRunning: " + mTimerRunningHour_free + " -- Set mEndTime: " + mEndTimeHour_free);
        }

        myPref.setPreflong(TIME_LEFT_HOUR_HOT, timeLeftInMillis_hot);
        myPref.setPrefboolean(TIMER_RUNNING_Hour_Hot, mTimerRunningHour_hot);
        myPref.setPreflong(CounterEndTimer_Hour_Hot, mEndTimeHour_hot);
        if (countDownTimer_2 != null) {
            countDownTimer_2.cancel(); //countDownTime stop cancel
            Log.e(TAG, "onStop countDownTimer.cancel() - set timeLeftInMillis_hot :" + timeLeftInMillis_hot + " -- set mTimerRunning: " + mTimerRunningHour_hot + " -- Set mEndTime: " + mEndTimeHour_hot);
        }
    }

    /**
     * Restores the free cooldown. A saved running flag means the timer was live when the screen
     * was left, so the remaining time is recomputed from the saved end time. Example: end saved at
     * 10:00, now 9:40, gives 1,200,000 ms, and a new timer shows 20:00.
     */
    private void GetTimeLiftAndTimeRunningData_Free() {
        Log.e(TAG, "onStart Video Ads Call ");
        timeLeftInMillis_free = myPref.getPreflong(TIME_LEFT_HOUR_FREE, TIME_LEFT_HOUR_1);
        mTimerRunningHour_free = myPref.getPrefboolean(TIMER_RUNNING_Hour_Free, false);
        Log.e(TAG, "onStart get timeLeftInMillis_free: " + timeLeftInMillis_free + " ---- mTimerRunning:" + mTimerRunningHour_free);
        UpdateCoutDownTextFree();

        // With the saved flag false and under a second stored, this performs the card reset;
        // otherwise it only refreshes the text.
        TimerFinishHour_Free();
        if (mTimerRunningHour_free) {
            mEndTimeHour_free = myPref.getPreflong(CounterEndTimer_Hour_Free, mEndTimeHour_free);
            timeLeftInMillis_free = mEndTimeHour_free - System.currentTimeMillis();
            Log.e(TAG, "onStart Call : " + mTimerRunningHour_free + " --  mEndTime: " + mEndTimeHour_free + " -- timeLeftInMillis :" + timeLeftInMillis_free);
            // The end time has already passed while the screen was away, so the cooldown is
            // treated as finished and the card is reset.
            if (timeLeftInMillis_free < 0) {
                Log.e(TAG, "onStart : " + timeLeftInMillis_free + " < 0");
                timeLeftInMillis_free = 0;
                mTimerRunningHour_free = false;
                UpdateCoutDownTextFree();
                TimerFinishHour_Free();
            } else {
                TimerCounterHour_Free();
            }
        }
        // Reloads the saved values into the fields; a timer started above overwrites
        // timeLeftInMillis_free again on its first tick.
        timeLeftInMillis_free = myPref.getPreflong(TIME_LEFT_HOUR_FREE, TIME_LEFT_HOUR_1);
        mTimerRunningHour_free = myPref.getPrefboolean(TIMER_RUNNING_Hour_Free, false);
    }

    /**
     * Hot-card twin of GetTimeLiftAndTimeRunningData_Free: it recomputes the remaining time from
     * the saved end time, and either resumes the timer or resets the card when that time has
     * already passed.
     */
    private void GetTimeLiftAndTimeRunningData_Hot() {
        timeLeftInMillis_hot = myPref.getPreflong(TIME_LEFT_HOUR_HOT, TIME_LEFT_HOUR_2);
        mTimerRunningHour_hot = myPref.getPrefboolean(TIMER_RUNNING_Hour_Hot, false);
        Log.e(TAG, "onStart get timeLeftInMillis_hot: " + timeLeftInMillis_hot + " ---- mTimerRunning:" + mTimerRunningHour_hot);
        UpdateCoutDownTextHot();

        TimerFinishHour_Hot();
        if (mTimerRunningHour_hot) {
            mEndTimeHour_hot = myPref.getPreflong(CounterEndTimer_Hour_Hot, mEndTimeHour_hot);
            timeLeftInMillis_hot = mEndTimeHour_hot - System.currentTimeMillis();
            Log.e(TAG, "onStart Call : " + mTimerRunningHour_hot + " --  mEndTime: " + mEndTimeHour_hot + " -- timeLeftInMillis :" + timeLeftInMillis_hot);
            if (timeLeftInMillis_hot < 0) {
                Log.e(TAG, "onStart : " + timeLeftInMillis_hot + " < 0");
                timeLeftInMillis_hot = 0;
                mTimerRunningHour_hot = false;
                UpdateCoutDownTextHot();
                TimerFinishHour_Hot();
            } else {
                TimerCounterHour_Hot();
            }
        }
        timeLeftInMillis_hot = myPref.getPreflong(TIME_LEFT_HOUR_HOT, TIME_LEFT_HOUR_2);
        mTimerRunningHour_hot = myPref.getPrefboolean(TIMER_RUNNING_Hour_Hot, false);
    }

    /**
     * Shows the non-cancelable loading dialog with a message; onUnityAdsError dismisses it.
     */
    public void LoadingDialog(String info) {
        TextView text = loading_dialog.findViewById(R.id.tv_progress_info);
        text.setText(info);
        loading_dialog.show();
    }

    /**
     * FB Ads Start Here
     */
    private void FBTestDebug() {
        // Registers the device ID from resources as a test device and sets how ad SDK integration
        // errors are reported.
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
    }

    /**
     * Native Ads
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd_fb = new NativeAd(this, getString(R.string.native_fb));

        // When loaded, the ad is inflated into the screen's container; on error, only a log entry
        // is made and the container stays empty.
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
     * Detaches any views registered for this ad, inflates layout_native_fb into
     * native_ad_container and fills it from the ad's metadata. It then registers the title and
     * call-to-action button as the clickable parts.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first keeps a single AdChoices view in the container.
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
        // INVISIBLE, rather than GONE, keeps the button's space in the layout when the ad has no
        // call to action.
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
     * Loads the second native ad for the claim dialog; its callback inflates into a container
     * inside conform_dialog, whose content Init has already set.
     */
    private void loadNativeAdDialog() {
        nativeAd_Dialog_fb = new NativeAd(this, getString(R.string.native_fb_dialog));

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
     * Same steps as inflateAd, but the container is inside conform_dialog and the AdChoices
     * container is looked up inside the inflated ad view.
     */
    @SuppressLint("CutPasteId")
    private void inflateAdDialog(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout_dialog = conform_dialog.findViewById(R.id.native_ad_container_dialog);
        LayoutInflater inflater = LayoutInflater.from(VideoEarnActivity.this);
        // Inflate the Ad view.
        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog, false);
        nativeAdLayout_dialog.addView(adView_dialog);

        // Add the AdChoices icon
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
        nativeAd.registerViewForInteraction(adView_dialog, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Creates and requests the interstitial once; its callbacks only log, so the ad is shown only
     * by an explicit ShowInterstitialAd call.
     */
    private void LoadFBIntertitialAd() {
        interstitialAd_fb = new InterstitialAd(this, getString(R.string.interstitial_fb));
        //Add listener
        interstitialAd_fb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The interstitial ad was dismissed.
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

        interstitialAd_fb.loadAd();
    }

    /**
     * When online, shows the interstitial only if it has finished loading; offline, the network
     * dialog is shown instead.
     */
    private void ShowInterstitialAd() {
        if (AppUtils.isOnline(this)) {
            if (interstitialAd_fb != null) {
                if (interstitialAd_fb.isAdLoaded()) {
                    interstitialAd_fb.show();
                }
            } else {
                interstitialAd_fb.show();
            }
        } else
            InternetDialog();

    }

    /**
     * Runs before onStart when the user comes back; it refreshes the balance from preferences and
     * repeats the network check.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalCoin_videoAds.setText(String.valueOf(coins));

        if (AppUtils.isOnline(VideoEarnActivity.this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }
    }

    /**
     * Releases all three Facebook ad objects before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        nativeAd_fb.destroy();
        nativeAd_Dialog_fb.destroy();
        interstitialAd_fb.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * UNITY ADS SDK TEST AND RUN
     */

    private void UnityRewardedAds() {
        // A new listener is passed to initialize; it receives finish events for this placement,
        // and onUnityAdsFinish guards against events from ads this screen did not show.
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(VideoEarnActivity.this, getString(R.string.unityGameID), unityAdsListener, unitytestMode);
        UnityAds.load(getString(R.string.placementIdRewardedCoin));
        Log.e(TAG, "UnityRewardedAds - Init - Load");


    }

    /**
     * Shows the rewarded placement only when it is ready, and sets unityAdShown first so the
     * finish callback accepts this ad.
     */
    public void DisplayUnityRewardedAd() {
        if (UnityAds.isReady(getString(R.string.placementIdRewardedCoin))) {
            unityAdShown = true;
            UnityAds.show(VideoEarnActivity.this, getString(R.string.placementIdRewardedCoin));
        }
    }

    /**
     * Receives the Unity Ads lifecycle: a completed video opens the claim dialog with the current
     * result, a skipped video shows a no-reward toast, and every finish triggers a reload so the
     * next click has an ad.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // The flag is cleared before the event is handled, so any further finish event for the
            // same show is ignored.
            if (!unityAdShown) return;
            unityAdShown = false;
            if (finishState == UnityAds.FinishState.COMPLETED) {
                // Reward the user for watching the ad to completion
                Log.e(TAG, "onUnityAdsFinish - COMPLETED");

                // Passes the amount set by the card click that started this ad.
                ShowDialog(result);

            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                // Do not reward the user for skipping the ad
                Log.e(TAG, "onUnityAdsFinish - SKIPPED");
                Toasty.info(VideoEarnActivity.this, "If you skip the video, the coins will not be Added", Toast.LENGTH_SHORT).show();
            } else if (finishState == UnityAds.FinishState.ERROR) {
                // Log an error
                Log.e(TAG, "onUnityAdsFinish - ERROR");
            }
            //Reload Ad
            UnityAds.load(getString(R.string.placementIdRewardedCoin));
        }

        /**
         * Closes the loading dialog and tells the user that no video could be loaded.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.e(TAG, "onUnityAdsError - " + error.name());
            loading_dialog.dismiss();
            Toasty.info(VideoEarnActivity.this, "Video Not Loaded", Toast.LENGTH_SHORT).show();
        }
    }
}
