/*
 * Lets a signed-in user turn a coin balance into one payout request per calendar day, for a payout
 * method and amount passed in by the starting Intent. onCreate reads the intent extras and the
 * locally cached balance and fills the labels. When online, it wires the withdraw button and loads
 * the last request status from the Realtime Database "Users" node; when offline, it shows a
 * blocking dialog whose retry button does that wiring instead. A button press checks connectivity,
 * the per-day date stored in MyPref, the balance and the two input fields before WithdrawRequest
 * writes a new user record with fewer coins and a pending payment line. Two native ads load in
 * parallel from Initialization, one into the page and one into the sorry dialog, and both are
 * destroyed in onDestroy.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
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

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WithdrawActivity extends AppCompatActivity {
    public static String TAG = "WithdrawActivity";
    public EditText editText_number_email;
    public EditText editText_coins;
    public TextView tv_withdraw_coins;
    public TextView tv_withdraw_rupee;
    public TextView tv_total_coins;
    public Button btn_withdraw;
    public TextView tv_payment_request_info;
    public CardView cardview_payment_history;
    /**
     * The date last saved under DAILY_TASK_KEY_1, read again on each accepted press just before
     * choosing between the sorry dialog and a request.
     */
    public String pref_date;
    /**
     * Today's date as "dd/MM/yyyy", set in Initialization and recomputed at each request step; it
     * is compared with the saved date by plain string equality.
     */
    public String current_date;
    public MyPref myPref;
    /**
     * Key for the locally cached coin balance. It is read on create and resume and overwritten
     * with the remaining coins after a request.
     */
    public String TOTAL_COINS_KEY = "totalcoins";
    public String TIME_LEFT_TASK_KEY_1 = "timetask_1";
    /**
     * Key for the day of the last sent request, stored in the same dd/MM/yyyy form; comparing it
     * with today is what limits requests to one per calendar day.
     */
    public String DAILY_TASK_KEY_1 = "withdraw_daily_check";
    private NativeAdLayout nativeAdLayout;
    private NativeAdLayout nativeAdLayout_dialog;
    private LinearLayout adView;
    private LinearLayout adView_dialog;
    private NativeAd nativeAd_fb;
    private NativeAd nativeAd_Dialog_fb;
    public Dialog loading_dialog;
    public Dialog internet_no_dialog;
    public Dialog dialog_sorry;
    public Dialog withdrawComDialog;
    /**
     * Balance taken from the local cache, not from the database. It drives the enough-coins checks
     * on create and on click, and onResume refreshes it.
     */
    int total_coins;
    /**
     * Coins and amount for the chosen payout, fixed by the Intent extras. Both default to 0 when
     * absent, and then any balance passes the enough-coins test.
     */
    int withdraw_coins;
    double withdraw_rs;
    DatabaseReference databaseReference;
    UserModel userModel;
    FirebaseUser user;
    private ImageView image_back_withdraw_1;
    String payinfo;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Payout method from the "PayName" extra. Only the exact strings "PayPal" and "PayTm" change
     * the labels, the field hint and the payment line.
     */
    String getPayName;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        firebaseAnalytics = FirebaseAnalytics.getInstance(WithdrawActivity.this);
        // Must run first, because it binds every view and builds the dialogs used below and inside
        // the listeners.
        Initialization();
        Intent intent = getIntent();
        withdraw_coins = intent.getIntExtra("withdraw_coins",0);
        withdraw_rs = intent.getDoubleExtra("withdraw_rs",0);
        getPayName = intent.getStringExtra("PayName");
        total_coins = myPref.getPrefint(TOTAL_COINS_KEY,0);
        tv_total_coins.setText(String.valueOf(total_coins));
        tv_withdraw_coins.setText(String.valueOf(withdraw_coins));
        // For any name other than these two, neither branch runs, so the amount label and the
        // field hint keep their layout defaults.
        if (getPayName.equals("PayPal")){
            // withdraw_rs is a double, so an amount of 1 shows as "$ 1.0".
            tv_withdraw_rupee.setText("$ "+String.valueOf(withdraw_rs));
            editText_number_email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            editText_number_email.setHint("Enter PayPal Email ID");
        }
        else  if (getPayName.equals("PayTm")) {
            tv_withdraw_rupee.setText("₹ "+String.valueOf(withdraw_rs));
            editText_number_email.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText_number_email.setHint("Enter PayTm Number");
        }
        // The coin field always shows the fixed withdraw amount. It is disabled in both online
        // branches, so the value parsed on click is this number.
        editText_coins.setText(String.valueOf(withdraw_coins));
        // Button wiring and the status lookup happen here only when online; otherwise the retry in
        // the internet dialog does them once connectivity returns.
        if (AppUtils.isOnline(WithdrawActivity.this)) {
            if (total_coins>=withdraw_coins){
                editText_coins.setText(String.valueOf(withdraw_coins));
                editText_coins.setEnabled(false);
            }
            else {
                // Not enough local coins: the coin field is disabled and a hint is shown, but the
                // button is still wired and repeats the balance check on every press.
                editText_number_email.setClickable(false);
                editText_coins.setEnabled(false);
                Toasty.info(this, "Please Complete '"+withdraw_coins+"' Coins First!", Toast.LENGTH_SHORT).show();
            }
            BTNWithdraw();
            PaymentStatus();
        }else {
            Log.i(TAG, "this Not Online");
            InternetDialog();
        }
        image_back_withdraw_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    /**
     * Binds the views and builds the four reusable dialogs once; the show methods later only fill
     * and show them. It also starts both ad loads and records today's date, so it must run before
     * anything that reads these fields.
     */
    private void Initialization(){
        myPref = new MyPref(WithdrawActivity.this);
        image_back_withdraw_1 = findViewById(R.id.image_back_withdraw_1);
        tv_withdraw_coins = findViewById(R.id.tv_withdraw_coins);
        tv_withdraw_rupee = findViewById(R.id.tv_withdraw_rupee);
        tv_total_coins = findViewById(R.id.tv_total_coins);
        btn_withdraw = findViewById(R.id.btn_withdraw);
        cardview_payment_history = findViewById(R.id.cardview_payment_history);
        editText_number_email = findViewById(R.id.editText_number_email);
        editText_coins = findViewById(R.id.editText_coins);
        tv_payment_request_info = findViewById(R.id.tv_payment_request_info);
        internet_no_dialog = new Dialog(WithdrawActivity.this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        withdrawComDialog = new Dialog(WithdrawActivity.this);
        withdrawComDialog.setContentView(R.layout.dialog_success);
        withdrawComDialog.setCancelable(false);
        withdrawComDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        loading_dialog = new Dialog(WithdrawActivity.this);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);
        dialog_sorry = new Dialog(WithdrawActivity.this);
        dialog_sorry.setContentView(R.layout.dailog_sorry);
        dialog_sorry.setCancelable(false);
        dialog_sorry.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        FBTestDebug();
        loadNativeAd();
        loadNativeAdDialog();
        // Compared as a string, so this format must match the one saved in WithdrawRequest.
        current_date = DateFormat.format("dd/MM/yyyy", new Date(new java.util.Date().getTime())).toString();
    }
    /**
     * Replaces the button's click listener each time it is called. A press runs its gates in this
     * order: online, not already withdrawn today, enough local coins, a non-empty payout ID, a
     * non-empty coin field. Each failing gate shows its own message and stops there.
     */
    private void BTNWithdraw(){


        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "Withdraw btn click");
                final String mob_email = editText_number_email.getText().toString().trim();
                final String editText_coins_here = editText_coins.getText().toString().trim();
                // Empty when no request was ever saved, which never equals a formatted date, so a
                // first request passes this gate.
                String date = myPref.getPrefstring(DAILY_TASK_KEY_1,"");
                if (AppUtils.isOnline(WithdrawActivity.this)) {
                    Log.e(TAG, "BTNWithdraw isOnline");
                    if (!date.equals(current_date)){
                        Log.e(TAG, "cardView_task_1  date is Empty"+ myPref.getPrefstring(DAILY_TASK_KEY_1,""));
                        if (total_coins>=withdraw_coins){
                            Log.e(TAG, "coins is total_coins: "+total_coins+" >= withdraw_coins: "+withdraw_coins);
                            if(TextUtils.isEmpty(mob_email)){
                                editText_number_email.setError("Please Enter Your Mobile/Email ID");
                                Toasty.info(WithdrawActivity.this,
                                        "Please Enter Your Mobile/Email ID", Toast.LENGTH_SHORT).show();
                            }else if(TextUtils.isEmpty(editText_coins_here)){
                                editText_number_email.setError("Please Coins to Withdraw");
                            }
                            else {
                                Log.e(TAG, "date is Not Empty"+ myPref.getPrefstring(DAILY_TASK_KEY_1,""));
                                // Re-reads the saved date against a freshly computed today. If the
                                // page stayed open past midnight, the outer check used the older
                                // date, and this check decides between the sorry dialog and the
                                // request.
                                pref_date = myPref.getPrefstring(DAILY_TASK_KEY_1,"");
                                current_date = DateFormat.format("dd/MM/yyyy", new Date(new java.util.Date().getTime())).toString();
                                if (pref_date.equals(current_date)){
                                    SorryDialog();
                                }else {
                                    // The coin field is disabled and holds withdraw_coins, so this
                                    // parses that number.
                                    WithdrawRequest(mob_email,Integer.parseInt(editText_coins_here));
                                }
                            }
                        }else {
                            Toasty.info(WithdrawActivity.this, "Please Complete "+withdraw_coins+" and More Coins to Withdraw.", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toasty.info(WithdrawActivity.this, "Please Try Tomorrow to Next Withdraw.", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    InternetDialog();
                }
            }
        });
    }

    /**
     * Reads the "Users" query result once and shows the payinfo of the child whose userID equals
     * the signed-in uid. The label stays unchanged when no child matches. A signed-in user is
     * required, because the current user is dereferenced directly.
     */
    private void PaymentStatus() {
        user = FirebaseAuth.getInstance().getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");

        // The uid is used as the orderByChild key, and matching happens in the loop rather than in
        // the query, so every child record is delivered and checked.
        databaseReference.orderByChild(user.getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            Log.e(TAG, "PaymentStatus exists");
                            for (DataSnapshot snapshot_user : snapshot.getChildren()) {
                                userModel = snapshot_user.getValue(UserModel.class);
                                // Only a record with the matching userID updates the label; if
                                // several matched, the last one in iteration order would win.
                                if (userModel.getUserID().equals(user.getUid())) {
                                    tv_payment_request_info.setText(userModel.getPayinfo());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.e(TAG, "onCancelled PaymentStatus - "+databaseError.getMessage());
                        // On a cancelled read, the label shows a placeholder instead of a status.
                        tv_payment_request_info.setText("Request Checking...");
                    }
                });
    }

    /**
     * Shows the loading dialog, reads the Users records once and, for the record matching the
     * signed-in uid, writes back a full UserModel with the coins moved from the balance to the
     * withdrawn total plus a pending payment line. Example: server coins 1200, withdrawn 500 and
     * coins 1000 give left 200 and done 1500. The loading dialog is dismissed on every path: after
     * 2 s on success, and at once when nothing matches or the read is cancelled.
     */
    private void WithdrawRequest(String mob_email, int coins) {
        Log.e(TAG, "WithdrawRequest");
        LoadingDialog("Please Wait...");
        user = FirebaseAuth.getInstance().getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");

        databaseReference.orderByChild(user.getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Set only by a matching record; without it, a read with no match would
                        // leave the loading dialog open and show no message.
                        boolean found = false;
                        if (snapshot.exists()) {
                            Log.e(TAG, "WithdrawRequest exists");
                            for (DataSnapshot snapshot_user : snapshot.getChildren()) {
                                userModel = snapshot_user.getValue(UserModel.class);
                                if (userModel.getUserID().equals(user.getUid())) {
                                    found = true;
                                    // Briefly shows the server balance before the reduced value
                                    // replaces it below.
                                    tv_total_coins.setText(String.valueOf(userModel.getUserCoins()));
                                    // The new balance comes from the server's coin count rather
                                    // than from the locally cached total_coins.
                                    int left_coins  = userModel.getUserCoins()-coins;
                                    int done_coins = userModel.getUserWithdrawCoins()+coins;
                                    if (getPayName.equals("PayPal")){
                                        // Built from the Intent's amount and coin count, not from
                                        // the coins argument; for example, 1.0 and 1000 give "$
                                        // 1.0 - 1000 : Pending...".
                                        payinfo =  "$ "+withdraw_rs +" - "+withdraw_coins+" : Pending...";
                                    }
                                    // These are two separate ifs, so for any other name payinfo
                                    // keeps its previous value, which is null on a first request.
                                    if (getPayName.equals("PayTm")){
                                        payinfo =  "₹ "+withdraw_rs +" - "+withdraw_coins+" : Pending...";
                                    }
                                    // Every other user field is copied from the record just read,
                                    // so this replacement keeps them and changes only coins,
                                    // withdrawn coins, payout ID and payinfo.
                                    UserModel newuserModel = new UserModel(userModel.getUserID(), userModel.getUserName(),
                                            userModel.getUserEmail(), userModel.getUserMobile(),
                                            userModel.getUserMyRefer(),userModel.getUserReferCode(),
                                            left_coins, done_coins,mob_email,payinfo);
                                    // setValue replaces the child stored under the user's ID. Its
                                    // completion is not awaited, so the steps below run right
                                    // away.
                                    databaseReference.child(userModel.getUserID()).setValue(newuserModel);
                                    // Keeps the local cache in step with the new balance, so
                                    // onResume and later presses see it.
                                    myPref.setPrefint(TOTAL_COINS_KEY,left_coins);
                                    tv_total_coins.setText(String.valueOf(left_coins));
                                    Log.e(TAG, "WithdrawRequest Request send complete");
                                    // The success dialog appears after a fixed 2000 ms on the main
                                    // thread, regardless of when the database write finishes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loading_dialog.dismiss();
                                            ShowSuccessDialog();
                                        }
                                    }, 2000);
                                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new java.util.Date().getTime())).toString();
                                    // Saving today's date here is what makes a second press on the
                                    // same day fail the daily gate.
                                    myPref.setPrefstring(DAILY_TASK_KEY_1,current_date);
                                    tv_payment_request_info.setText(payinfo);
                                }
                            }
                        }
                        if (!found) {
                            loading_dialog.dismiss();
                            Toasty.error(WithdrawActivity.this,
                                    "Something went wrong, Please try after some time ", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.e(TAG, "onCancelled - "+databaseError.getMessage());
                        loading_dialog.dismiss();
                        Toasty.error(WithdrawActivity.this,
                                "Something went wrong, Please try after some time ", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Fills the prebuilt dialog with a message and a dismiss button. The same dialog hosts the
     * second native ad, so that ad is seen on each same-day retry caught by the inner date check.
     */
    @SuppressLint("SetTextI18n")
    private void SorryDialog(){
        Button btn_ok_dailog = dialog_sorry.findViewById(R.id.btn_ok_dailog);
        TextView tv_info = dialog_sorry.findViewById(R.id.tv_info_dailog);
        tv_info.setText("Please Try Tomorrow Next Withdraw");
        btn_ok_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_sorry.dismiss();
            }
        });
        dialog_sorry.show();
    }

    /**
     * Shows the non-cancelable offline dialog. Its OK button checks connectivity again: when
     * online, it closes the dialog and, if the page opened offline, wires the button and loads the
     * status. When still offline, it calls this method again, which sets the listener again and
     * shows the dialog that is already open.
     */
    public void InternetDialog(){
        Button btn_ok_internet = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView tv_info = internet_no_dialog.findViewById(R.id.tv_internet_info);
        tv_info.setText(getString(R.string.internet_no_connect));
        btn_ok_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(WithdrawActivity.this)) {
                    internet_no_dialog.dismiss();
                    // databaseReference is set only by PaymentStatus or WithdrawRequest, so null
                    // means neither has run and the setup skipped in onCreate is still due.
                    if (databaseReference == null) {
                        editText_coins.setEnabled(false);
                        BTNWithdraw();
                        PaymentStatus();
                    }
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    InternetDialog();
                }
            }
        });
        internet_no_dialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void ShowSuccessDialog(){
        Log.e(TAG,"withdrawComDialog Dialog Open");
        Button btn_ok_dailog = withdrawComDialog.findViewById(R.id.btn_ok_dailog);
        TextView tv_info = withdrawComDialog.findViewById(R.id.tv_success_dailog);
        tv_info.setText(getString(R.string.withdraw_success));
        btn_ok_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawComDialog.dismiss();
            }
        });
        withdrawComDialog.show();
    }

    /**
     * Puts the text into the non-cancelable loading dialog and shows it. Callers must dismiss it
     * themselves, as WithdrawRequest does on every path.
     */
    public void LoadingDialog(String info) {
        TextView tv_progress_info = loading_dialog.findViewById(R.id.tv_progress_info);
        tv_progress_info.setText(info);
        loading_dialog.show();
    }
    /**
     * Registers this device as an ad test device from a string resource and sets the integration
     * error mode, with the two mode calls made in this order.
     */
    private void FBTestDebug() {
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
    }
    /**
     * Creates the page ad from a placement ID resource and starts an asynchronous load. inflateAd
     * runs only from onAdLoaded, so nothing is shown when loading fails.
     */
    private void loadNativeAd() {
        nativeAd_fb = new NativeAd(this, getString(R.string.native_fb));
        NativeAdListener nativeAdListener = new NativeAdListener() {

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
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        nativeAd_fb.setAdListener(nativeAdListener);
        nativeAd_fb.loadAd();
    }
    /**
     * Unregisters any earlier views, inflates the small ad layout into native_ad_container, places
     * the AdChoices view first in its container and fills the text fields from the ad. It then
     * registers the view with the title and the call-to-action as the clickable parts.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added, so each call adds one more ad view to
        // the container.
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb_small, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Looked up on the activity rather than inside adView, so the first view in the page with
        // this ID is used.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call-to-action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**
     * Same flow as loadNativeAd with its own placement ID, except that the loaded ad is placed
     * into the sorry dialog.
     */
    private void loadNativeAdDialog() {
        nativeAd_Dialog_fb = new NativeAd(this, getString(R.string.native_fb_dialog));
        NativeAdListener nativeAdListener = new NativeAdListener() {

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
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        nativeAd_Dialog_fb.setAdListener(nativeAdListener);
        nativeAd_Dialog_fb.loadAd();
    }
    private void inflateAdDialog(NativeAd nativeAd) {
        nativeAd.unregisterView();

        // The views of a dialog built with setContentView can be found before it is first shown,
        // so the ad can fill the dialog while it is still hidden.
        nativeAdLayout_dialog = dialog_sorry.findViewById(R.id.native_ad_container_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog, false);
        nativeAdLayout_dialog.addView(adView_dialog);
        // Here the AdChoices container is searched inside the inflated dialog layout, not on the
        // activity.
        LinearLayout adChoicesContainer = adView_dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout_dialog);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView_dialog.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView_dialog.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView_dialog.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView_dialog.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView_dialog.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView_dialog.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView_dialog.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView_dialog, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        total_coins = myPref.getPrefint(TOTAL_COINS_KEY,0);
        tv_total_coins.setText(String.valueOf(total_coins));
    }

    @Override
    protected void onDestroy() {
        nativeAd_fb.destroy();
        nativeAd_Dialog_fb.destroy();
        super.onDestroy();
    }
}
