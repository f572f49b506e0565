/*
 * Runs a seven-day check-in screen where only one day cell at a time is enabled, shown green and
 * bounced; which one depends on the day counter stored in MyPref. Tapping that cell on a calendar
 * date different from the stored one records today and the day number, then opens a claim dialog
 * whose reward grows by 500 coins per day. Pressing the dialog button plays a sound, adds the
 * reward to the signed-in user's coin total in the Firebase "Users" node and to the locally cached
 * total, then tries an ad. A same-day tap gets a "try tomorrow" dialog instead. Facebook native
 * and interstitial ads and a Unity rewarded placement are loaded at creation, and connectivity is
 * checked on create, on resume and before any ad is shown.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Serves as the click listener for all seven day cells itself, so every check-in tap arrives in
 * the single onClick below and is told apart by view id.
 */
public class DailyCheck2Activity extends AppCompatActivity implements View.OnClickListener {

    public SimpleDateFormat dateFormat;
    public TextView text_title_daily, tv_daily_coin_7, tv_daily_coin_6, tv_daily_coin_5, tv_daily_coin_4, tv_daily_coin_3, tv_daily_coin_2, tv_daily_coin_1, text_totalcoin_daily;
    /**
     * pref_date and current_date are scratch values overwritten on every day tap; both hold
     * "dd/MM/yyyy" strings and are compared with plain string equality.
     */
    public String title, pref_date, current_date;
    public ImageView image_back_daily;
    public Dialog conform_dialog, conform_dialog_sorry, internet_no_dialog;
    /**
     * Read once in onCreate for the first display; later refreshes of the total come from
     * preferences in onResume and from Firebase after a claim, not from this field.
     */
    public int coins;
    /**
     * Preference key for the locally cached coin total; GetWriteDatafromFB overwrites it with the
     * server total after a successful read.
     */
    public String TOTAL_COINS_KEY = "totalcoins";
    /**
     * Preference key holding the "dd/MM/yyyy" date of the last claim; an empty string, the read
     * default, means no claim has ever been made.
     */
    public String DAILY_CHECK_KEY = "daily_check";
    /**
     * Preference key holding the last claimed day, 0 to 7; the read default 0 means nothing
     * claimed yet, and 7 sends the highlight back to day 1.
     */
    public String DAY_CHECK_KEY = "check_in_day";
    FirebaseAnalytics firebaseAnalytics;
    FirebaseUser user;
    DatabaseReference databaseReference;
    /**
     * Reused for every child decoded in the Firebase loop, so after the loop it holds whichever
     * user came last, not necessarily the signed-in one.
     */
    UserModel userModel_d;
    public MyPref myPref;
    public ConstraintLayout constraintLayout_day_1, constraintLayout_day_2, constraintLayout_day_3, constraintLayout_day_4, constraintLayout_day_5, constraintLayout_day_6, constraintLayout_day_7;
    /**
     * Static so that the static nested UnityAdsListener, which has no activity reference, can log
     * under the same tag.
     */
    public static String TAG = "DailyCheck2Activity";

    /**
     * adView and nativeAdLayout belong to the on-screen native ad; the _dialog pair belongs to the
     * ad placed inside the claim dialog.
     */
    private LinearLayout adView, adView_dialog;
    private InterstitialAd interstitialAd_fb;
    private NativeAdLayout nativeAdLayout, nativeAdLayout_dialog;
    private NativeAd nativeAd_fb, nativeAd_Dialog_fb;

    /**
     * Passed straight to UnityAds.initialize as its test-mode flag.
     */
    boolean testMode = false;//TODO: ON TEST MODE: FALSE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check_2);

        //FIREBASE ANALYTICS
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Init- Method
        Initialization();

        //IntentData&SetData
        title = getIntent().getStringExtra("daily");
        text_title_daily.setText(title);

        //Get TOTAL COINS FROM SHAREDPREFERENCE
        coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        // Shows the cached total at once; the Firebase total is only fetched when a reward is
        // claimed.
        text_totalcoin_daily.setText(String.valueOf(coins));


        // Dismissing when online is harmless if the dialog is not showing; when offline the
        // non-cancelable dialog blocks the screen until its button finds a connection.
        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }

        // The back arrow behaves exactly like the system back key.
        image_back_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The order of steps matters: myPref must exist before Check_In_Bonus reads the day counter,
     * the day cells must be found before Check_In_Bonus enables and colours them, and
     * conform_dialog must be built before loadNativeAdDialog, whose load callback inflates the ad
     * into that dialog.
     */
    private void Initialization() {
        //ShareData Object
        myPref = new MyPref(DailyCheck2Activity.this);

        text_title_daily = findViewById(R.id.text_title_daily);
        text_totalcoin_daily = findViewById(R.id.text_totalcoin_daily);
        image_back_daily = findViewById(R.id.image_back_daily);


        //CHECK IN
        //DAY_1
        constraintLayout_day_1 = findViewById(R.id.constraintLayout_day_1);
        // All cells get this listener, but Check_In_Bonus disables every cell except the current
        // day, and disabled views do not deliver clicks, so in practice only one case of onClick
        // can fire.
        constraintLayout_day_1.setOnClickListener(this);
        tv_daily_coin_1 = findViewById(R.id.tv_daily_coin_1);

        //DAY_2
        constraintLayout_day_2 = findViewById(R.id.constraintLayout_day_2);
        constraintLayout_day_2.setOnClickListener(this);
        tv_daily_coin_2 = findViewById(R.id.tv_daily_coin_2);

        //DAY_3
        constraintLayout_day_3 = findViewById(R.id.constraintLayout_day_3);
        constraintLayout_day_3.setOnClickListener(this);
        tv_daily_coin_3 = findViewById(R.id.tv_daily_coin_3);

        //DAY_4
        constraintLayout_day_4 = findViewById(R.id.constraintLayout_day_4);
        constraintLayout_day_4.setOnClickListener(this);
        tv_daily_coin_4 = findViewById(R.id.tv_daily_coin_4);

        //DAY_5
        constraintLayout_day_5 = findViewById(R.id.constraintLayout_day_5);
        constraintLayout_day_5.setOnClickListener(this);
        tv_daily_coin_5 = findViewById(R.id.tv_daily_coin_5);

        //DAY_6
        constraintLayout_day_6 = findViewById(R.id.constraintLayout_day_6);
        constraintLayout_day_6.setOnClickListener(this);
        tv_daily_coin_6 = findViewById(R.id.tv_daily_coin_6);

        //DAY_7
        constraintLayout_day_7 = findViewById(R.id.constraintLayout_day_7);
        constraintLayout_day_7.setOnClickListener(this);
        tv_daily_coin_7 = findViewById(R.id.tv_daily_coin_7);


        dateFormat = new SimpleDateFormat("\"yyyy/MM/dd\"");
        //Animation and Visibility
        Check_In_Bonus();
        //DIALOG
        //**************************************
        //DialogBox
        conform_dialog = new Dialog(this);
        // Not cancelable, so back presses and outside taps cannot close it; its claim button is
        // the only way out, which is what guarantees the coin write runs for every claim shown.
        conform_dialog.setContentView(R.layout.dailog_get_coin);
        conform_dialog.setCancelable(false);
        // Set after setContentView; the window fills the screen width and wraps its height to the
        // layout. The same sizing is repeated for the other two dialogs.
        conform_dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        conform_dialog_sorry = new Dialog(this);
        conform_dialog_sorry.setContentView(R.layout.dailog_sorry);
        conform_dialog_sorry.setCancelable(false);
        conform_dialog_sorry.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        //Internet Connected or Not Dialog
        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        // Not cancelable, so the user cannot dismiss it without passing the connectivity check in
        // its button.
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        //**************************************

        //Test mode Load Ads
        FBTestDebug();

        //NativeAd
        loadNativeAd();//Main
        //Load Unity Ads
        UnityRewardedAds();
        // Must come after conform_dialog is built, because its load callback looks up the ad
        // container inside that dialog.
        loadNativeAdDialog();//Dialog

        //Interstitial Ad
        LoadFBIntertitialAd();
    }

    /**
     * Creates a fresh player for every claim and releases it in the completion callback, so
     * overlapping claims each get their own player and none are kept afterwards.
     */
    private void PlaySound() {
        MediaPlayer mediaPlayer = MediaPlayer.create(DailyCheck2Activity.this, R.raw.coins_sounds);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    //Claim Coins Dialog
    @SuppressLint("SetTextI18n")
    private void ShowDialog(final int win) {
        // win is the reward for the tapped day; the day counter and date have already been saved
        // by onClick, while the coins themselves are only credited when this dialog's button is
        // pressed.
        CardView ok = conform_dialog.findViewById(R.id.cardView_claim_coin);
        CardView cardView_claim_x2_coin = conform_dialog.findViewById(R.id.cardView_claim_x2_coin);
        // The double-reward button is hidden here, so the single claim button is the only action
        // in the dialog.
        cardView_claim_x2_coin.setVisibility(View.GONE);
        TextView coins_txt = conform_dialog.findViewById(R.id.tv_get_coins_dailog);
        // For a day 2 claim, win is 1500 and the text reads "You're Won 1500 Coins".
        coins_txt.setText("You're Won " + win + " Coins");

        // The listener is replaced on every call, so it always captures the current win rather
        // than the amount from an earlier claim.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first so the dialog is gone before the sound, the Firebase write
                // and any interstitial that opens over the screen.
                conform_dialog.dismiss();
                PlaySound();
                //Write FB Data
                GetWriteDatafromFB(win);
                ShowInterstitialAd();
            }
        });

        conform_dialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void SorryDialog() {
        //Sorry Dialog Button
        Button btn_ok = conform_dialog_sorry.findViewById(R.id.btn_ok_dailog);
        TextView tv_info_sorry = conform_dialog_sorry.findViewById(R.id.tv_info_dailog);
        tv_info_sorry.setText("Please Try Tomorrow");
        //=================================================

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog_sorry.dismiss();
            }
        });
        conform_dialog_sorry.show();
    }

    //Internet Required
    public void InternetDialog() {
        Log.e(TAG, "InternetDialog Call");
        Button btn_ok = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView tv_internet_info = internet_no_dialog.findViewById(R.id.tv_internet_info);
        tv_internet_info.setText(getString(R.string.internet_no_connect));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(DailyCheck2Activity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    InternetDialog();
                    Toasty.info(DailyCheck2Activity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    // 9003 is only the request code for this launch; the result is not read,
                    // because onResume performs the check when the user returns.
                    startActivityForResult(intent, 9003);
                }
            }
        });

        internet_no_dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.constraintLayout_day_1:
                // Only day 1 handles an empty stored date, because day 1 is the only cell enabled
                // before the first claim, when the counter is still 0.
                if (myPref.getPrefstring(DAILY_CHECK_KEY, "").isEmpty()) {
                    Log.e(TAG, "constraintLayout_day_1  check_in_date is Empty" + myPref.getPrefstring(DAILY_CHECK_KEY, ""));
                    // android.text.format.DateFormat formats in the device's local time zone, so
                    // the "day" changes at local midnight; new Date(new Date().getTime()) is
                    // simply the current moment.
                    current_date = android.text.format.DateFormat.format("dd/MM/yyyy", new java.util.Date(new java.util.Date().getTime())).toString();
                    myPref.setPrefstring(DAILY_CHECK_KEY, current_date);
                    // The counter is written before Check_In_Bonus runs so the refresh reads 1 and
                    // moves the highlight to day 2.
                    myPref.setPrefint(DAY_CHECK_KEY, 1);//1
                    ShowDialog(1000);//1000
                    // Refreshing after setPrefint moves the enabled, green and animated cell to
                    // the next day at once.
                    Check_In_Bonus();
                } else {
                    Log.e(TAG, "constraintLayout_day_1  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_CHECK_KEY, ""));
                    //get Date Shared Preference to Check_In_Bonus to Show Sorry Dialog
                    pref_date = myPref.getPrefstring(DAILY_CHECK_KEY, "");
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    // Reached either on a repeat day 1 tap or after a day 7 claim wraps the cycle;
                    // an equal date means today's reward has already been taken.
                    if (pref_date.equals(current_date)) {
                        Log.e(TAG, "constraintLayout_day 1 : Date is Same to Show Sorry Dialog");
                        SorryDialog();
                    } else {
                        Log.e(TAG, "constraintLayout_day 1 : Show claim Dialog");
                        myPref.setPrefstring(DAILY_CHECK_KEY, current_date);
                        myPref.setPrefint(DAY_CHECK_KEY, 1);//1
                        ShowDialog(1000);//1000
                        Check_In_Bonus();
                    }
                }
                break;

            // No empty-date branch is needed here: day 2 is only enabled when the counter is 1,
            // and every write of the counter is paired with a write of the date.
            case R.id.constraintLayout_day_2:
                Log.e(TAG, "constraintLayout_day_2  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_CHECK_KEY, ""));
                pref_date = myPref.getPrefstring(DAILY_CHECK_KEY, "");
                current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                if (pref_date.equals(current_date)) {
                    Log.e(TAG, "constraintLayout_day 2 : Date is Same to Show Sorry Dialog");
                    SorryDialog();
                } else {
                    Log.e(TAG, "constraintLayout_day 2 : Show claim Dialog");
                    myPref.setPrefstring(DAILY_CHECK_KEY, current_date);
                    myPref.setPrefint(DAY_CHECK_KEY, 2);//2
                    // Day 2 reward: 1000 + 500 × 1 = 1500.
                    ShowDialog(1500);
                    Check_In_Bonus();
                }

                break;

            case R.id.constraintLayout_day_3:
                Log.e(TAG, "constraintLayout_day_3  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_CHECK_KEY, ""));
                pref_date = myPref.getPrefstring(DAILY_CHECK_KEY, "");
                current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                if (pref_date.equals(current_date)) {
                    Log.e(TAG, "constraintLayout_day 3 : Date is Same to Show Sorry Dialog");
                    SorryDialog();
                } else {
                    Log.e(TAG, "constraintLayout_day 3 : Show claim Dialog");
                    myPref.setPrefstring(DAILY_CHECK_KEY, current_date);
                    myPref.setPrefint(DAY_CHECK_KEY, 3);//3
                    // Day 3 reward: 1000 + 500 × 2 = 2000.
                    ShowDialog(2000);
                    Check_In_Bonus();
                }

                break;
            case R.id.constraintLayout_day_4:
                Log.e(TAG, "constraintLayout_day_4  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_CHECK_KEY, ""));
                pref_date = myPref.getPrefstring(DAILY_CHECK_KEY, "");
                current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                if (pref_date.equals(current_date)) {
                    Log.e(TAG, "constraintLayout_day 4 : Date is Same to Show Sorry Dialog");
                    SorryDialog();
                } else {
                    Log.e(TAG, "constraintLayout_day 4 : Show claim Dialog");
                    myPref.setPrefstring(DAILY_CHECK_KEY, current_date);
                    myPref.setPrefint(DAY_CHECK_KEY, 4);//4
                    // Day 4 reward: 1000 + 500 × 3 = 2500.
                    ShowDialog(2500);
                    Check_In_Bonus();
                }

                break;
            case R.id.constraintLayout_day_5:
                Log.e(TAG, "constraintLayout_day_5  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_CHECK_KEY, ""));
                pref_date = myPref.getPrefstring(DAILY_CHECK_KEY, "");
                current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                if (pref_date.equals(current_date)) {
                    Log.e(TAG, "constraintLayout_day 5 : Date is Same to Show Sorry Dialog");
                    SorryDialog();
                } else {
                    Log.e(TAG, "constraintLayout_day 5 : Show claim Dialog");
                    myPref.setPrefstring(DAILY_CHECK_KEY, current_date);
                    myPref.setPrefint(DAY_CHECK_KEY, 5);//5
                    // Day 5 reward: 1000 + 500 × 4 = 3000.
                    ShowDialog(3000);
                    Check_In_Bonus();
                }

                break;
            case R.id.constraintLayout_day_6:
                Log.e(TAG, "constraintLayout_day_6  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_CHECK_KEY, ""));
                pref_date = myPref.getPrefstring(DAILY_CHECK_KEY, "");
                current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                if (pref_date.equals(current_date)) {
                    Log.e(TAG, "constraintLayout_day 6 : Date is Same to Show Sorry Dialog");
                    SorryDialog();
                } else {
                    Log.e(TAG, "constraintLayout_day 6 : Show claim Dialog");
                    myPref.setPrefstring(DAILY_CHECK_KEY, current_date);
                    myPref.setPrefint(DAY_CHECK_KEY, 6);//6
                    // Day 6 reward: 1000 + 500 × 5 = 3500.
                    ShowDialog(3500);
                    Check_In_Bonus();
                }

                break;
            case R.id.constraintLayout_day_7:
                Log.e(TAG, "constraintLayout_day_7  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_CHECK_KEY, ""));
                pref_date = myPref.getPrefstring(DAILY_CHECK_KEY, "");
                current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                if (pref_date.equals(current_date)) {
                    Log.e(TAG, "constraintLayout_day : Date is Same to Show Sorry Dialog");
                    SorryDialog();
                } else {
                    // Storing 7 makes Check_In_Bonus enable day 1 again, so the next new-date
                    // claim restarts the cycle at 1000 coins.
                    myPref.setPrefstring(DAILY_CHECK_KEY, current_date);
                    myPref.setPrefint(DAY_CHECK_KEY, 7);//7
                    ShowDialog(4000);
                    Check_In_Bonus();
                }

                break;
        }

    }

    /**
     * Starts the bounce on the cell after the stored day (0 → day 1, 3 → day 4, 7 → day 1) and
     * clears it on the others. A stored value outside 0 to 7 matches no branch, so no cell
     * animates. A new Animation is loaded on every call, with the duration fixed at 1000 ms.
     */
    void animateButton() {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        myAnim.setDuration(1000L);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(1.0, 1.0);
        myAnim.setInterpolator(interpolator);
        if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 0) {
            constraintLayout_day_1.startAnimation(myAnim);
            constraintLayout_day_2.clearAnimation();
            constraintLayout_day_3.clearAnimation();
            constraintLayout_day_4.clearAnimation();
            constraintLayout_day_5.clearAnimation();
            constraintLayout_day_6.clearAnimation();
            constraintLayout_day_7.clearAnimation();
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 1) {
            constraintLayout_day_1.clearAnimation();
            constraintLayout_day_2.startAnimation(myAnim);
            constraintLayout_day_3.clearAnimation();
            constraintLayout_day_4.clearAnimation();
            constraintLayout_day_5.clearAnimation();
            constraintLayout_day_6.clearAnimation();
            constraintLayout_day_7.clearAnimation();
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 2) {//2
            constraintLayout_day_1.clearAnimation();
            constraintLayout_day_2.clearAnimation();
            constraintLayout_day_3.startAnimation(myAnim);
            constraintLayout_day_4.clearAnimation();
            constraintLayout_day_5.clearAnimation();
            constraintLayout_day_6.clearAnimation();
            constraintLayout_day_7.clearAnimation();

        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 3) {//3
            constraintLayout_day_1.clearAnimation();
            constraintLayout_day_2.clearAnimation();
            constraintLayout_day_3.clearAnimation();
            constraintLayout_day_4.startAnimation(myAnim);
            constraintLayout_day_5.clearAnimation();
            constraintLayout_day_6.clearAnimation();
            constraintLayout_day_7.clearAnimation();
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 4) {//4
            constraintLayout_day_1.clearAnimation();
            constraintLayout_day_2.clearAnimation();
            constraintLayout_day_3.clearAnimation();
            constraintLayout_day_4.clearAnimation();
            constraintLayout_day_5.startAnimation(myAnim);
            constraintLayout_day_6.clearAnimation();
            constraintLayout_day_7.clearAnimation();
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 5) {//5
            constraintLayout_day_1.clearAnimation();
            constraintLayout_day_2.clearAnimation();
            constraintLayout_day_3.clearAnimation();
            constraintLayout_day_4.clearAnimation();
            constraintLayout_day_5.clearAnimation();
            constraintLayout_day_6.startAnimation(myAnim);
            constraintLayout_day_7.clearAnimation();
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 6) {//6
            constraintLayout_day_1.clearAnimation();
            constraintLayout_day_2.clearAnimation();
            constraintLayout_day_3.clearAnimation();
            constraintLayout_day_4.clearAnimation();
            constraintLayout_day_5.clearAnimation();
            constraintLayout_day_6.clearAnimation();
            constraintLayout_day_7.startAnimation(myAnim);
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 7) {//7
            constraintLayout_day_1.startAnimation(myAnim);
            constraintLayout_day_2.clearAnimation();
            constraintLayout_day_3.clearAnimation();
            constraintLayout_day_4.clearAnimation();
            constraintLayout_day_5.clearAnimation();
            constraintLayout_day_6.clearAnimation();
            constraintLayout_day_7.clearAnimation();
        }

        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e(TAG, "Animation Start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calling animateButton again at the end of each run keeps the bounce looping, and
                // because each pass re-reads the counter, the loop follows the highlight to a
                // newly claimed day.
                animateButton();
                Log.e(TAG, "Animation End");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.e(TAG, "Animation Repeat");
            }
        });

    }

    //CheckIn
    public void Check_In_Bonus() {
        animateButton();
        if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 0) {
            constraintLayout_day_1.setEnabled(true);
            constraintLayout_day_2.setEnabled(false);
            constraintLayout_day_3.setEnabled(false);
            constraintLayout_day_4.setEnabled(false);
            constraintLayout_day_5.setEnabled(false);
            constraintLayout_day_6.setEnabled(false);
            constraintLayout_day_7.setEnabled(false);
            //Change BackGround
            constraintLayout_day_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            constraintLayout_day_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_3.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_4.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_6.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_7.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 1) {
            constraintLayout_day_1.setEnabled(false);
            constraintLayout_day_2.setEnabled(true);
            constraintLayout_day_3.setEnabled(false);
            constraintLayout_day_4.setEnabled(false);
            constraintLayout_day_5.setEnabled(false);
            constraintLayout_day_6.setEnabled(false);
            constraintLayout_day_7.setEnabled(false);
            //Change BackGround
            constraintLayout_day_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            constraintLayout_day_3.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_4.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_6.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_7.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 2) {//2
            constraintLayout_day_1.setEnabled(false);
            constraintLayout_day_2.setEnabled(false);
            constraintLayout_day_3.setEnabled(true);
            constraintLayout_day_4.setEnabled(false);
            constraintLayout_day_5.setEnabled(false);
            constraintLayout_day_6.setEnabled(false);
            constraintLayout_day_7.setEnabled(false);
            //Change BackGround
            constraintLayout_day_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_3.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            constraintLayout_day_4.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_6.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_7.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 3) {//3
            constraintLayout_day_1.setEnabled(false);
            constraintLayout_day_2.setEnabled(false);
            constraintLayout_day_3.setEnabled(false);
            constraintLayout_day_4.setEnabled(true);
            constraintLayout_day_5.setEnabled(false);
            constraintLayout_day_6.setEnabled(false);
            constraintLayout_day_7.setEnabled(false);
            //Change BackGround
            constraintLayout_day_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_3.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_4.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_6.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_7.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 4) {//4
            constraintLayout_day_1.setEnabled(false);
            constraintLayout_day_2.setEnabled(false);
            constraintLayout_day_3.setEnabled(false);
            constraintLayout_day_4.setEnabled(false);
            constraintLayout_day_5.setEnabled(true);
            constraintLayout_day_6.setEnabled(false);
            constraintLayout_day_7.setEnabled(false);
            //Change BackGround
            constraintLayout_day_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_3.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_4.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            constraintLayout_day_6.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_7.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 5) {
            constraintLayout_day_1.setEnabled(false);
            constraintLayout_day_2.setEnabled(false);
            constraintLayout_day_3.setEnabled(false);
            constraintLayout_day_4.setEnabled(false);
            constraintLayout_day_5.setEnabled(false);
            constraintLayout_day_6.setEnabled(true);
            constraintLayout_day_7.setEnabled(false);
            //Change BackGround
            constraintLayout_day_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_3.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_4.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_6.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            constraintLayout_day_7.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 6) {
            constraintLayout_day_1.setEnabled(false);
            constraintLayout_day_2.setEnabled(false);
            constraintLayout_day_3.setEnabled(false);
            constraintLayout_day_4.setEnabled(false);
            constraintLayout_day_5.setEnabled(false);
            constraintLayout_day_6.setEnabled(false);
            constraintLayout_day_7.setEnabled(true);
            //Change BackGround
            constraintLayout_day_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_3.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_4.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_6.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_7.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
        } else if (myPref.getPrefint(DAY_CHECK_KEY, 0) == 7) {
            constraintLayout_day_1.setEnabled(true);
            constraintLayout_day_2.setEnabled(false);
            constraintLayout_day_3.setEnabled(false);
            constraintLayout_day_4.setEnabled(false);
            constraintLayout_day_5.setEnabled(false);
            constraintLayout_day_6.setEnabled(false);
            constraintLayout_day_7.setEnabled(false);
            //Change BackGround
            constraintLayout_day_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_green));
            constraintLayout_day_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_3.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_4.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_5.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_6.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            constraintLayout_day_7.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
        }
    }


    //************** Firebase Data Part **************
    private void GetWriteDatafromFB(final int amount) {
        int prefcoin = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        prefcoin += amount;
        // Made final so the onCancelled callback can store this local total.
        final int finalprefcoin = prefcoin;

        text_totalcoin_daily.setText(String.valueOf(finalprefcoin));

        user = FirebaseAuth.getInstance().getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
        Log.e(TAG, "*****GetWriteAllDataFromFB Daily: Call");
        // Single-value listener: it fires once with the current data and is then removed, so the
        // coin update does not repeat on later changes to Users.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                //Database ---> Users ==> Single Value
                Log.e(TAG, "*****GetWriteAllDataFromFB Daily: onDataChange");
                // When the Users node does not exist, nothing is written on the server or to
                // preferences.
                if (dataSnapshot.exists()) {
                    Log.e(TAG, "*****GetWriteAllDataFromFB Daily: Exist");
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        userModel_d = snapshot.getValue(UserModel.class);
                        //Add the coins to the entry of the signed-in user
                        if (userModel_d.getUserID().equals(user.getUid())) {
                            Log.e(TAG, "*****Scratch UserId id Equal");
                            int totalcoin = userModel_d.getUserCoins();
                            totalcoin += amount;
                            text_totalcoin_daily.setText(String.valueOf(totalcoin));
                            // Writes under the child keyed by the stored user id; setValue
                            // completes asynchronously, while the preference cache is updated
                            // right away on the next line.
                            databaseReference.child(userModel_d.getUserID()).child("userCoins").setValue(totalcoin);
                            myPref.setPrefint(TOTAL_COINS_KEY, totalcoin);
                            Log.e(TAG, "*****GetWriteAllDataFromFB : Get Set Done");
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, "*****GetWriteAllDataFromFB Daily: onCancelled - " + databaseError.getMessage());
                // Keep the reward that is shown, at least on this device
                myPref.setPrefint(TOTAL_COINS_KEY, finalprefcoin);
            }
        });
    }


    //============
    //Facebook Ads
    private void FBTestDebug() {
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
    }


    /***********************************************************************************************
     *****Native Fb Ads
     ***********************************************************************************************/
    private void loadNativeAd() {
        nativeAd_fb = new NativeAd(this, getString(R.string.native_fb));
        NativeAdListener nativeAdListener = new NativeAdListener() {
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
                //Inflate Native Ad into container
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
        };
        // Request an ad
        nativeAd_fb.setAdListener(nativeAdListener);
        nativeAd_fb.loadAd();
    }

    //Show Native Ads
    private void inflateAd(NativeAd nativeAd) {
        // The ad is unregistered from any earlier views before being bound to the new layout.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(DailyCheck2Activity.this);
        // Inflated without attaching, then added by hand to native_ad_container.
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb_small, nativeAdLayout, false);
        //Add the ad View to the Layout
        nativeAdLayout.addView(adView);
        //AD Choices Container
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adChoicesView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);

        //Create native UI using the ad metadata
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        //Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        //Register the Title and Cta Button
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
        );
    }

    /***********************************************************************************************
     *****Native Fb Ads Dialog
     ***********************************************************************************************/
    private void loadNativeAdDialog() {
        nativeAd_Dialog_fb = new NativeAd(this, getString(R.string.native_fb_dialog));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad Dialog failed to load: " + "LoadStartNativeWinDialog()" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                //Inflate Native Ad into container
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
        };
        // Request an ad
        nativeAd_Dialog_fb.setAdListener(nativeAdListener);
        nativeAd_Dialog_fb.loadAd();
    }

    //ShowDialogNativeAd
    private void inflateAdDialog(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout_dialog = conform_dialog.findViewById(R.id.native_ad_container_dialog);
        LayoutInflater inflater = LayoutInflater.from(DailyCheck2Activity.this);
        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog, false);
        // Add the ad View to the Layout
        nativeAdLayout_dialog.addView(adView_dialog);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView_dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adChoicesView = new AdOptionsView(this, nativeAd, nativeAdLayout_dialog);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata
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
        nativeAd.registerViewForInteraction(adView_dialog,
                nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**********************************************************************************************
     * FaceBook Full Ads
     *********************************************************************************************
     */
    private void LoadFBIntertitialAd() {
        interstitialAd_fb = new InterstitialAd(this, getString(R.string.interstitial_fb));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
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

        // load the ad
        interstitialAd_fb.setAdListener(interstitialAdListener);
        interstitialAd_fb.loadAd();
    }

    /**
     * Chooses the ad after a claim: offline shows the internet dialog; a loaded Facebook
     * interstitial is shown; otherwise Unity is tried.
     */
    private void ShowInterstitialAd() {
        if (AppUtils.isOnline(DailyCheck2Activity.this)) {
            if (interstitialAd_fb != null) {
                if (interstitialAd_fb.isAdLoaded()) {
                    interstitialAd_fb.show();
                } else {
                    DisplayUnityRewardedAd();
                }
            } else {
                DisplayUnityRewardedAd();
            }
        } else {
            InternetDialog();
        }

    }


    /*****************
     * Rewarded Ads Unity---> Hybrid
     *****************/
    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            Log.e(TAG, "onUnityAdsFinish Spin It");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart");
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.e(TAG, "onUnityAdsError - " + error.name());
        }
    }

    /**
     * Initializes the Unity SDK with the game id from resources and the testMode flag, then
     * requests the rewarded placement that DisplayUnityRewardedAd checks later.
     */
    private void UnityRewardedAds() {
        // Set up an IUnityAdsListener instance, initialize the SDK, and load the current placement:
        IUnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(DailyCheck2Activity.this, getString(R.string.unityGameID), unityAdsListener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG, "UnityRewardedAds - Init - Load");
    }

    /**
     * When the placement is not ready, nothing is shown and nothing is reported to the user.
     */
    public void DisplayUnityRewardedAd() {
        if (AppUtils.isOnline(DailyCheck2Activity.this)) {
            if (UnityAds.isReady(getString(R.string.placementIdRewardedDialog))) {
                UnityAds.show(DailyCheck2Activity.this, getString(R.string.placementIdRewardedDialog));
            }
        } else {
            InternetDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int gettotalcoin = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_daily.setText(String.valueOf(gettotalcoin));

        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
