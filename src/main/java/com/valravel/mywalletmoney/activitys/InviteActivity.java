/*
 * Runs the refer-and-earn screen of a coin app. It shows the user's own referral code and coin
 * total from the Firebase Realtime Database "Users" node, shares an invite with an image, and lets
 * the user enter another user's 7-character code once to claim a bonus. Initialization must run
 * first in onCreate because every handler uses the views, dialogs and MyPref it sets up. A
 * persistent listener from GetAllDataFromFB keeps the screen and SharedPreferences in step with
 * the user's node until onDestroy removes it. A claim goes from the submit button through a
 * database check to ShowDialog, whose delayed step credits both users and sets the ALREADY_REFER
 * flag that blocks later claims. Facebook banner, interstitial and native ads and Unity rewarded
 * ads are loaded at start, and Unity is used when the interstitial is unavailable.
 */
package com.valravel.mywalletmoney.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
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
import com.google.firebase.dynamiclinks.DynamicLink;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.models.UserModel;
import com.valravel.mywalletmoney.utils.AppUtils;
import com.valravel.mywalletmoney.utils.MyPref;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Its fields are the state that the click handlers, database callbacks and ad callbacks share, so
 * most methods read or change values that another method set earlier.
 */
public class InviteActivity extends AppCompatActivity {


    /**
     * Static so that the static UnityAdsListener, which has no reference to the activity, can log
     * with the same tag.
     */
    public static String TAG = "InviteActivity";

    EditText editText_refercode;
    Button btn_submit;
    public Button btn_invite_refer, btn_copy_refer;
    public TextView text_totalcoin_invite, tv_refer_code, text_title_invite;
    public ImageView image_back_invite;
    /**
     * All four dialogs are built once in Initialization and reused. conform_dialog alone may be
     * replaced by a fresh instance in onResume, so code that looks views up in it has to do so
     * when it runs, not keep them.
     */
    Dialog conform_dialog, loading_dialog, sorry_dialog, internet_no_dialog;


    /**
     * Reassigned by several methods, always to the same "Users" path. onDestroy uses whichever
     * instance is current to remove usersListener.
     */
    DatabaseReference databaseReference;
    /**
     * Set when GetAllDataFromFB registers its persistent listener. It must stay set so onDestroy
     * can detach that listener.
     */
    ValueEventListener usersListener;
    FirebaseUser firebaseUser;

    /**
     * userModel ends up holding the referrer found by GetReferUserKeyFromReferCode. userModelMy
     * holds the current user's record read in AddedReferCodeMyAccount.
     */
    UserModel userModel, userModelMy;

    /**
     * getRefercode is the code this user entered (from preferences or the database) and myRefer is
     * the user's own code that is shared with others. getMyReferPref and userRefer are declared
     * but never assigned in the code here.
     */
    String getRefercode, myRefer, getMyReferPref, userRefer;

    /**
     * Cached copy of the ALREADY_REFER preference, re-read before each decision rather than
     * trusted.
     */
    boolean refer_already_added;

    //Toast Msg Clip On Click
    public ClipboardManager clipboardManager;
    public ClipData clipData;

    //Shared Preference SetUp
    public MyPref myPref;

    FirebaseAnalytics firebaseAnalytics;

    //(((DYNAMIC LINK))):::::::::::::: Dynamic Link
    public DynamicLink dynamicLink;

    /**
     * Key names for MyPref entries. USER_REFER stores the code this user entered and USER_MY_REFER
     * stores the user's own code.
     */
    public String USER_NAME = "name";
    public String USER_MOBILE = "mobile";
    public String USER_EMAIL = "email";
    public String USER_ID = "userid";
    public String USER_MY_REFER = "userMyRefer";
    public String USER_REFER = "userRefer";

    /**
     * Boolean preference set to true once a claim completes or the database shows a stored code.
     * The submit button and the code field check it to refuse a second claim.
     */
    public String ALREADY_REFER = "referral_already_code";
    public String TOTAL_COINS_KEY = "totalcoins";

    /**
     * Coin total read from preferences in onCreate for immediate display, before the database
     * callback supplies the server value.
     */
    public int totalcoins;

    /**
     * Bonus in coins, used twice per claim: passed to ShowDialog for the new user, and added to
     * the referrer in GetReferUserKeyFromReferCode. For example, a user at 2500 coins who refers
     * someone ends at 12500.
     */
    public int refer_coins = 10000;

    //(((Ads)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    //FaceBook Banner
    private AdView adView_fb;

    //FaceBook Interstitial
    private InterstitialAd interstitialAd_fb;

    //FaceBook Native Ad
    private NativeAd nativeAd_Dialog_fb;
    private NativeAdLayout nativeAdLayout_dialog;
    /**
     * Stays null until a native ad has been inflated into conform_dialog. onResume checks it so
     * that it does not throw away a dialog that already holds the ad.
     */
    private LinearLayout adView_dialog;

    /**
     * Passed to UnityAds.initialize; false requests live ads.
     */
    boolean testMode = false;
    //(((Ads)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))







    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before Initialization, because findViewById returns null
        // until the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Binds views, creates MyPref and the dialogs, and asks for storage permissions. Every
        // line below relies on these objects existing.
        Initialization();

        text_title_invite.setText("Refer & Earn");
        // Shows the last known total from preferences straight away. The database listener
        // registered next replaces it with the server value when data arrives.
        totalcoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_invite.setText(String.valueOf(totalcoins));


        //firebase realtime database get All Data From databas
        GetAllDataFromFB();

        // The listener above is asynchronous, so these reads still see values saved in an earlier
        // session. The callback overwrites the field and preferences later.
        getRefercode = myPref.getPrefstring(USER_REFER, "");
        editText_refercode.setText(getRefercode);
        myRefer = myPref.getPrefstring(USER_MY_REFER, "");

        //(((Ads)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
        //FaceBook Banner Ad
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        // Banner placement ID comes from a string resource, at a height of 50. It is added to
        // banner_container before loading so that it has a parent when content arrives.
        adView_fb = new AdView(this, getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView_fb);

        // Request an ad
        adView_fb.loadAd();

        //(((FaceBook Interstitial))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
        LoadFBIntertitialAd();

        //(((FaceBook Native Ad)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
        loadNativeAdDialog();

        //(((Unity Rewarded Ad)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
        UnityRewardedAds();

        //BUTTON CLICK
        //:::::::::::::::::: Refer Code Submit Button Click ::::::::::::::::::::::::::
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isOnline(InviteActivity.this)) {

                    // Read fresh from preferences at click time, because a claim completed earlier
                    // in the same session sets the flag without updating any field read here.
                    refer_already_added = myPref.getPrefboolean(ALREADY_REFER, false);
                    if (refer_already_added) {
                        Log.e(TAG, "refer_already_added_btn");

                        SorryDialogAlreadyAdded(getRefercode);

                    } else {

                        Log.e(TAG, "submit btn click");
                        String getCode = editText_refercode.getText().toString().trim();

                        if (TextUtils.isEmpty(getCode)) {
                            Toasty.info(InviteActivity.this, "Enter Refer Code", Toast.LENGTH_LONG).show();
                        } else {
                            // Only the trimmed length is checked locally, for example "AB12CD3"
                            // passes while "AB12" shows the toast. The database query below
                            // decides whether the code really belongs to someone.
                            if (getCode.length() == 7) {
                                //THE CODE MUST BE ANOTHER USER'S REFER CODE
                                databaseReference.orderByChild("userMyRefer").equalTo(getCode).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        // Result children are keyed by user ID, as the writes in
                                        // this class show. If the current user's own key is among
                                        // the matches, the code is their own and is rejected even
                                        // though it exists.
                                        if (dataSnapshot.exists() && !dataSnapshot.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).exists()) {
                                            ShowDialog(refer_coins, getCode);
                                        } else {
                                            Toasty.info(InviteActivity.this, "Invalid Refer Code", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        Log.e(TAG, "Refer Code Check - databaseError : " + databaseError);
                                    }
                                });
                                Log.e(TAG, "submit btn click - else");
                            } else {
                                Toasty.info(InviteActivity.this, "Code Must be of 7 Character (Number and Capital Alphabet)", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                } else {
                    InternetDialog();
                }

            }
        });

        // Tapping the code field after a claim shows the same "already added" dialog as submit, so
        // the user sees why the code cannot change.
        editText_refercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                refer_already_added = myPref.getPrefboolean(ALREADY_REFER, false);
                if (refer_already_added) {
                    Log.e(TAG, "refer_already_added_btn");

                    SorryDialogAlreadyAdded(getRefercode);

                } else {
                    Log.e(TAG, "Refer Code Not Added");
                }


            }
        });

        // ::::::::::::::::::::::::::::::::::: Refer Code Copy Button Click:::::::::::::::::::::::::::::::::::::::::

        btn_copy_refer.setOnClickListener(view -> {

            // Copies whatever the code view shows at that moment. GetAllDataFromFB fills the view
            // with myRefer once the database answers.
            String referCode = tv_refer_code.getText().toString();
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipData = ClipData.newPlainText("text", referCode);
            clipboardManager.setPrimaryClip(clipData);


            // Toasty is the toast library used throughout; this success toast confirms the copy
            // and quotes the code.
            Toasty.success(InviteActivity.this, "Refer Code '" + referCode + "' is Copped.", Toast.LENGTH_SHORT).show();
        });


        // ::::::::::::::::::::::::::::::::::: Refer Code Invite Button Click:::::::::::::::::::::::::::::::::::::::::

        btn_invite_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InviteAppShare();

            }
        });

        // ::::::::::::::::::::::::::::::::::: Refer Code Back Button Click:::::::::::::::::::::::::::::::::::::::::
        image_back_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the normal back handling, so the activity finishes like a system back
                // press.
                onBackPressed();
            }
        });
    }


    //(((())))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    //INITIALIZATION

    private void Initialization() {

        // MyPref must exist before the preference reads below and before onCreate reads coins and
        // codes.
        myPref = new MyPref(this);
        btn_invite_refer = findViewById(R.id.btn_invite_refer);
        btn_copy_refer = findViewById(R.id.btn_copy_refer);
        tv_refer_code = findViewById(R.id.tv_refer_code);
        text_totalcoin_invite = findViewById(R.id.text_totalcoin_invite);
        image_back_invite = findViewById(R.id.image_back_invite);
        text_title_invite = findViewById(R.id.text_title_invite);


        editText_refercode = findViewById(R.id.editText_refercode);
        btn_submit = findViewById(R.id.btn_submit);

        // Preloads the field with a previously entered code so a returning user sees it before the
        // database responds.
        getRefercode = myPref.getPrefstring(USER_REFER, "");
        editText_refercode.setText(getRefercode);

        //AlertDialog - Get Coin Dialog
        conform_dialog = new Dialog(this);
        conform_dialog.setContentView(R.layout.dailog_get_coin);
        conform_dialog.setCancelable(false);
        // Width MATCH_PARENT with WRAP_CONTENT height makes the dialog span the screen width. The
        // same setup is repeated for each dialog here.
        conform_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        //AlertDialog - Sorry Already Added Dialog
        sorry_dialog = new Dialog(this);
        sorry_dialog.setContentView(R.layout.dailog_sorry);
        sorry_dialog.setCancelable(false);
        sorry_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        //Internet No Connect Dialog
        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        loading_dialog = new Dialog(this);
        // requestWindowFeature has to be called before setContentView, or Android rejects the
        // request; it hides the title bar of the loading dialog.
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);

        //Check Internet available or not
        if (AppUtils.isOnline(this)) {
            // Dismissing an unshown dialog does nothing, so this branch only keeps the state
            // consistent when online.
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }


        // ::::::::::::::::::::::::::::::::::::::::: Permissions::::::::::::::::::::::::::::::::::::::::::::::::::::::
        //Ask Permission
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();

    }

    //(((dialog)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    @SuppressLint("SetTextI18n")
    private void SorryDialogAlreadyAdded(String code) {

        Button btn_ok_dailog;
        TextView tv_info_dailog;

        //sorry_dialog - good_job_dailog
        btn_ok_dailog = sorry_dialog.findViewById(R.id.btn_ok_dailog);
        tv_info_dailog = sorry_dialog.findViewById(R.id.tv_info_dailog);

        // The caller passes getRefercode, so the message shows the code this user stored earlier.
        tv_info_dailog.setText("You have Already Added. \nRefer Code is '" + code + "'");

        // The listener is set again on every call. That does no harm because a view keeps only one
        // click listener.
        btn_ok_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sorry_dialog.dismiss();
            }
        });
        sorry_dialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void ShowDialog(int coin, String code) {

        TextView tv_getCoin;
        CardView cardView_claim_coin, cardView_claim_x2_coin;

        // Views are looked up on the current conform_dialog at call time because onResume may have
        // replaced the dialog since Initialization.
        cardView_claim_coin = conform_dialog.findViewById(R.id.cardView_claim_coin);
        cardView_claim_x2_coin = conform_dialog.findViewById(R.id.cardView_claim_x2_coin);
        // Hides the doubled-reward option, so a referral can only be claimed at the plain amount.
        cardView_claim_x2_coin.setVisibility(View.GONE);
        tv_getCoin = conform_dialog.findViewById(R.id.tv_get_coins_dailog);
        tv_getCoin.setText("Referral Bonus \n" + coin + "\n Coins");


        // Claim sequence: close the dialog, show "Please Wait..." for 5000 ms, then play a sound,
        // show an ad, write both accounts and set the flag.
        cardView_claim_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
                LoadingDialog("Please Wait...");
                // A Handler created here is bound to the main looper, so the delayed block runs on
                // the UI thread and can touch dialogs and views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading_dialog.dismiss();
                        PlayCoinSound();
                        ShowInterstitialAd();
                        //MY ACCOUNT
                        AddedReferCodeMyAccount(code, coin);

                        //GET REFER USER FROM THIS KEY
                        GetReferUserKeyFromReferCode(code);

                        //SET SHARED PREF DATA - refer_already_added
                        myPref.setPrefboolean(ALREADY_REFER, true);

                    }
                }, 5000);


            }
        });
        conform_dialog.show();
    }


    //(((Sound)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    private void PlayCoinSound() {

        // A new player is created for each play and releases itself on completion, so repeated
        // claims do not keep players alive.
        final MediaPlayer mediaPlayerCoins = MediaPlayer.create(InviteActivity.this, R.raw.coins_sounds);
        mediaPlayerCoins.setOnCompletionListener(MediaPlayer::release);
        mediaPlayerCoins.start();

    }


    //::::::::::::::::::::::::::::::::::::::::::::::::::::: SHOW ALL DATA FROM FB:::::::::::::::::::::::::::::::::::::::::::
    private void GetAllDataFromFB() {
        // This local variable shadows the field of the same name. The callback below captures this
        // local.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        Log.e(TAG, "GetAllDataFromFB UserID : " + firebaseUser.getUid());

        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
        //Get All Data From FB Realtime Database
        databaseReference.addValueEventListener(usersListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    Log.e(TAG, "onDataChange data exists");
                    for (DataSnapshot postSnapShot : dataSnapshot.getChildren()) {

                        UserModel userModel = postSnapShot.getValue(UserModel.class);

                        if (firebaseUser.getUid().equals(userModel.getUserID())) {

                            Log.e(TAG, "User ID: " + firebaseUser.getUid() + " - " + userModel.getUserID());

                            //USER MY REFER
                            myRefer = userModel.getUserMyRefer();

                            //REFER CODE ADDED IN DATABASE THEN GET IT
                            if (userModel.getUserReferCode() != null) {
                                // Only a stored code of at least 7 characters counts as entered. A
                                // null, empty or shorter value leaves the field, preferences and
                                // flag untouched.
                                if (userModel.getUserReferCode().length() > 6) {
                                    getRefercode = userModel.getUserReferCode();
                                    myPref.setPrefstring(USER_REFER, getRefercode);
                                    String getRefer = myPref.getPrefstring(USER_REFER, "");

                                    editText_refercode.setText(getRefer);
                                    // Setting the flag here makes a claim made on another install
                                    // also block this one, because the database is the source of
                                    // truth.
                                    myPref.setPrefboolean(ALREADY_REFER, true);
                                    refer_already_added = myPref.getPrefboolean(ALREADY_REFER, false);

                                    if (refer_already_added) {
                                        Log.e(TAG, "refer_already_added");
                                        editText_refercode.setEnabled(false);
                                    } else {
                                        editText_refercode.setEnabled(true);
                                    }
                                }
                            }


                            //TOTAL COIN
                            int totalCoin = userModel.getUserCoins();
                            text_totalcoin_invite.setText(String.valueOf(totalCoin));

                            //MY REFER CODE
                            tv_refer_code.setText(myRefer);


                            //Shared Preference
                            myPref.setPrefstring(USER_MY_REFER, myRefer);
                            Log.e(TAG, "GetAllDataFromFB onDataChange Get Data Done");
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


    //(((Loading)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    public void LoadingDialog(String info) {
        TextView tv_progress_info;
        tv_progress_info = loading_dialog.findViewById(R.id.tv_progress_info);
        tv_progress_info.setText(info);
        loading_dialog.show();
    }

//(((())))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))


    // Refer Code Added to My Account
    private void AddedReferCodeMyAccount(String getRefCode, int coin) {
        Log.e(TAG, "AddedReferCodeMyAccount Call");

        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();


        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");

        //Get All Data From FB Realtime Database
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Log.e(TAG, "AddedReferCodeMyAccount onDataChange data exists");

                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        userModelMy = postSnapshot.getValue(UserModel.class);

                        if (userModelMy.getUserID().equals(firebaseUser.getUid())) {


                            Log.e(TAG, "AddedReferCodeMyAccount -- userID Match: " + userModelMy.getUserID() + " - " + firebaseUser.getUid());

                            //(((ADD USER COIN)))
                            int total_AddCoins = userModelMy.getUserCoins() + coin;


                            // Builds a full replacement record that keeps every other field from
                            // the read copy and swaps in the entered code and the new total.
                            // setValue then replaces the whole node under the user's ID.
                            UserModel userModel = new UserModel(
                                    userModelMy.getUserID(),
                                    userModelMy.getUserName(),
                                    userModelMy.getUserEmail(),
                                    userModelMy.getUserMobile(),
                                    userModelMy.getUserMyRefer(),
                                    getRefCode,
                                    total_AddCoins,
                                    userModelMy.getUserWithdrawCoins(),
                                    userModelMy.getUserWithMobEmail(),
                                    userModelMy.getPayinfo()
                            );
                            databaseReference.child(userModelMy.getUserID()).setValue(userModel);

                            Log.e(TAG, "Data Update with My refer code and My Coins");

                            Toasty.success(InviteActivity.this, "Refer Code Added Successfully", Toast.LENGTH_SHORT).show();

                            //Shared Preference
                            int plusCoinIntToSharedPref = myPref.getPrefint(TOTAL_COINS_KEY, 0) + coin;
                            myPref.setPrefint(TOTAL_COINS_KEY, plusCoinIntToSharedPref);
                            text_totalcoin_invite.setText(String.valueOf(plusCoinIntToSharedPref));
                            myPref.setPrefstring(USER_REFER, getRefCode);
                            String getRefer = myPref.getPrefstring(USER_REFER, "");
                            myPref.setPrefboolean(ALREADY_REFER, true);
                            editText_refercode.setText(getRefer);

                            //Button click not work
                            btn_submit.setClickable(false);

                        }

                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, "AddedReferCodeMyAccount - databaseError : " + databaseError);
            }
        });
    }


    //GET REFER USER FROM THIS KEY
    private void GetReferUserKeyFromReferCode(String getRefCode) {
        Log.e(TAG, "GetReferUserKeyFromReferCode Call");

        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");


        //Get All Data From FB Realtime Database
        //By below code identify User and Add Coins to That User Equal Refer

                databaseReference.orderByChild("userMyRefer").equalTo(getRefCode).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Log.e(TAG, "GetReferUserKeyFromReferCode dataSnapshot.exists");
                            // If several users share the code, the loop leaves userModel on the
                            // last child read, and only that user is credited.
                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                                userModel = postSnapshot.getValue(UserModel.class);

                                Log.e(TAG, "GetReferUserKeyFromReferCode ");

                            }

                            // Adds the bonus to the coins seen in this snapshot, for example 500 +
                            // 10000 = 10500. Only the userCoins child is written, so the
                            // referrer's other fields are left alone.
                            int referrerCoins = userModel.getUserCoins() + refer_coins;

                            databaseReference.child(userModel.getUserID()).child("userCoins").setValue(referrerCoins);

                            Log.e(TAG, "Data Update with refer code and Coins");

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.e(TAG, "GetReferUserKeyFromReferCode - databaseError : " + databaseError);
                    }
                });

    }


    //(((INVITE)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    //Invite and Share Intent Button
    private void InviteAppShare() {

        // Invite & Share.. Link - Intent..
        Bitmap inviteImage = BitmapFactory.decodeResource(getResources(), R.drawable.full_image_134k);
        // Fixed file name in the public Pictures directory, so each share overwrites the previous
        // image.
        String pathFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/invite.png";
        Uri uriMessage = null;
        File ShareFile = new File(pathFile);

        // try-with-resources closes the stream even when compress or flush throws. The file is
        // complete before a URI is made for it.
        try (FileOutputStream fileOutputStram = new FileOutputStream(ShareFile)) {
            inviteImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStram);
            fileOutputStram.flush();

            // FileProvider turns the file into a content URI other apps can read. The authority
            // string has to match a provider the app declares, or getUriForFile throws.
            uriMessage = FileProvider.getUriForFile(InviteActivity.this, "com.sls.spinandwin.scratchandwin.freespinsandcoins.provider", ShareFile);


        } catch (IOException e) {
            // On failure uriMessage stays null, and the type chosen below falls back to plain
            // text.
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets the chooser and the chosen app start in their own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(Intent.EXTRA_STREAM, uriMessage);
        String invite_1 = " Download App *" + getString(R.string.app_name_share) + "* in Google Play Store"
                + "\n\uD83D\uDC49\uD83C\uDFFB";

        String invite_and_earn_1 = getString(R.string.invite_and_earn_1);
        // Embeds the user's own code, taken from preferences or the database listener, so
        // recipients know what to type into their own submit field.
        String invite_2 = "\n\uD83D\uDC49\uD83C\uDFFB Enter Referral Code : *" + myRefer.toString() + "* \n\uD83D\uDC49\uD83C\uDFFB";
        String invite_and_earn_2 = getString(R.string.invite_and_earn_2);
        String invite_3 = "\n \uD83D\uDC49\uD83C\uDFFB \uD83D\uDC49\uD83C\uDFFB \uD83D\uDC49\uD83C\uDFFB *Install and Earn*";
        // The store link is built from the running package name, so it always points at the
        // installed app's listing.
        String invite_4 = "\nhttp://play.google.com/store/apps/details?id=" + getPackageName();

        intent.putExtra(Intent.EXTRA_TEXT, invite_1 + invite_and_earn_1 + invite_2 + invite_and_earn_2 + invite_3 + invite_4);

        //Without the image the invite is shared as text
        intent.setType(uriMessage != null ? "image/png" : "text/plain");

        // createChooser always shows the app picker, titled with the activity's title, instead of
        // using a remembered default.
        startActivity(Intent.createChooser(intent, "Share '" + getTitle() + "' via"));

        Log.e(TAG, "InviteAppShare is Ready");

    }

    //(((FaceBook Interstitial)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    private void LoadFBIntertitialAd() {
        // Add the test device ID
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        // Placement ID comes from a string resource. Loading starts in onCreate so the ad may
        // already be ready when ShowInterstitialAd runs after a claim.
        interstitialAd_fb = new InterstitialAd(this, getString(R.string.interstitial_fb));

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
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                // If the interstitial fails to load, a Unity rewarded ad is shown in its place
                // right away.
                DisplayUnityRewardedAd();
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
        // The listener must be set before loadAd so that load success and error callbacks are
        // delivered.
        interstitialAd_fb.setAdListener(interstitialAdListener);

        interstitialAd_fb.loadAd();

    }

    /**
     * Called from the claim sequence. It shows the interstitial if it is loaded, falls back to
     * Unity if the ad is missing or not loaded, and shows the offline dialog when there is no
     * connection.
     */
    private void ShowInterstitialAd() {

        if (AppUtils.isOnline(this)) {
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

    //(((UNITY VIDEO TV ADS SHOW))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))) :::

    private void UnityRewardedAds() {

        // UnityAds is initialized with the game ID, the listener and testMode. The rewarded
        // placement is loaded right after so DisplayUnityRewardedAd can find it ready.
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(InviteActivity.this, getString(R.string.unityGameID), unityAdsListener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedDialog));

        Log.e(TAG, "UnityRewardedAds - Init - Load");
    }

    public void DisplayUnityRewardedAd() {

        if (AppUtils.isOnline(this)) {
            // If the placement is not ready, nothing is shown and nothing is retried; the call
            // returns quietly.
            if ((UnityAds.isReady(getString(R.string.placementIdRewardedDialog)))) {
                UnityAds.show(InviteActivity.this, getString(R.string.placementIdRewardedDialog));
            }
        } else {
            InternetDialog();
        }
    }

    /**
     * Static, so it holds no reference to the activity. Its callbacks only log, and a finished ad
     * grants no coins here.
     */
    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            Log.e(TAG, "onUnityAdsFinish Spin It");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.e(TAG, "onUnityAdsError - " + error.name());
        }


    }
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    //(((FB Native))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    private void loadNativeAdDialog() {

        // The native ad is loaded only to be placed inside conform_dialog. Nothing is shown until
        // onAdLoaded calls inflateAdDialog.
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
        };
        nativeAd_Dialog_fb.setAdListener(nativeAdListener);

        // Request an ad
        nativeAd_Dialog_fb.loadAd();


    }


    /**
     * Places the loaded native ad into conform_dialog's container and registers it, so the ad
     * appears when the claim dialog opens.
     */
    private void inflateAdDialog(NativeAd nativeAd) {

        // Clears any earlier view registration before registering new views for the same ad.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout_dialog = conform_dialog.findViewById(R.id.native_ad_container_dialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog, false);
        nativeAdLayout_dialog.addView(adView_dialog);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView_dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout_dialog);
        adChoicesContainer.removeAllViews();
        // Clears the AdChoices container, then puts the options view at index 0 so only one icon
        // is ever present.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button open the ad. Other text views are not in the
        // clickable list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView_dialog,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::


    //(((INTERNET))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
    public void InternetDialog() {
        Log.e(TAG, "InternetDialog Call");

        Button btn_ok_dailog_internet;

        btn_ok_dailog_internet = internet_no_dialog.findViewById(R.id.btn_ok_internet);

        TextView tv_internet_info = internet_no_dialog.findViewById(R.id.tv_internet_info);

        tv_internet_info.setText(getString(R.string.internet_no_connect));

        btn_ok_dailog_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isOnline(InviteActivity.this)) {

                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");

                } else {

                    Log.i(TAG, "this Not Online");
                    // Re-enters this method while the dialog is already showing, which only
                    // rebinds the button and shows the same dialog again before settings open.
                    InternetDialog();
                    Toasty.info(InviteActivity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    // Opens system wireless settings with request code 9003. When the user
                    // returns, onResume checks the connection again.
                    startActivityForResult(intent, 9003);

                }


            }
        });

        internet_no_dialog.show();


    }


    @Override
    protected void onResume() {
        super.onResume();

        //(((OnResume)))))))))))))))))))))))))))))))))))))))))))))))))))))
        int getTotalCoinsInt_pref = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_totalcoin_invite.setText(String.valueOf(getTotalCoinsInt_pref));


        boolean refer_already_added = myPref.getPrefboolean(ALREADY_REFER, false);


        //Keep a dialog that is showing or holds the native ad
        if (!refer_already_added && !conform_dialog.isShowing() && adView_dialog == null) {
            conform_dialog = new Dialog(InviteActivity.this);
            conform_dialog.setContentView(R.layout.dailog_get_coin);
            conform_dialog.setCancelable(false);
            conform_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (!conform_dialog.isShowing() && adView_dialog == null) {
            conform_dialog = new Dialog(InviteActivity.this);
            conform_dialog.setContentView(R.layout.dailog_get_coin);
            conform_dialog.setCancelable(false);
            conform_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        //Check Internet available or not
        if (AppUtils.isOnline(this)) {
            // Hides the offline dialog if the connection came back while the user was away, for
            // example after the settings screen opened from InternetDialog.
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the persistent "Users" listener. Without this it would keep firing and updating
        // views of a destroyed activity.
        databaseReference.removeEventListener(usersListener);
    }


}
