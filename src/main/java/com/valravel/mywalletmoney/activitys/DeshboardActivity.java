/*
 * Shows the signed-in user's name and coin total, first from values cached in MyPref and then from
 * the record under "Users" in the Firebase Realtime Database whose user ID matches the current
 * Firebase user. onCreate and onResume both check connectivity. When online they attach the
 * database listener, and a null check on usersListener keeps it to one. When offline they show a
 * non-cancelable dialog whose OK button retries. A native ad is requested at start and inflated
 * once it loads. onDestroy detaches the database listener and destroys the ad, so both live as
 * long as the activity.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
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
import java.util.List;

public class DeshboardActivity extends AppCompatActivity {
    FirebaseAnalytics firebaseAnalytics;
    public TextView tv_user_name_deshboard,tv_total_coins_deshboard;
    public Button btn_withdraw_deshboard,btn_logout;
    public ImageView image_back_deshboard;
    /**
     * Preference key for the cached coin total; onCreate reads it with a default of 0, so a first
     * run shows 0 until the database answers.
     */
    public String TOTAL_COINS_KEY = "totalcoins";
    public String USER_NAME_KEY = "username";
    public String userName,userEmail,userMobile;
    public int userCoins;
    public Dialog loading_dialog,internet_no_dialog;
    public MyPref myPref;
    private List<UserModel> userModelList;
    /**
     * USER_NAME is the key onCreate reads the cached name with, defaulting to an empty string.
     */
    public String USER_NAME = "name", USER_MOBILE = "mobile", USER_EMAIL = "email", USER_ID = "userid";
    public FirebaseAuth authEmail;
    public DatabaseReference databaseReference;
    /**
     * The listener registered in GetAllDataFromFB; null means none is attached yet, which is what
     * onResume and the dialog's OK check before attaching, and what onDestroy uses to detach.
     */
    private ValueEventListener usersListener;
    public static String TAG = "DeshboardActivity";
    public int total_coins;

    // Initialize Facebook Fb_Native Ad.........................
    private NativeAdLayout nativeAdLayout;
    /**
     * Root of the inflated native ad layout, built in inflateAd.
     */
    private LinearLayout adView;
    private com.facebook.ads.NativeAd nativeAd_fb;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deshboard);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Must run before the lines below, since it creates myPref and looks up the text views
        // they write to.
        Initialization();
        // Cached values fill the screen right away, before any network answer.
        userName = myPref.getPrefstring(USER_NAME, "");
        tv_user_name_deshboard.setText(userName);
        userCoins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        tv_total_coins_deshboard.setText(String.valueOf(userCoins));

        // onResume runs right after onCreate and repeats this check; its usersListener guard stops
        // a second listener, and a second InternetDialog call only shows the same dialog again.
        if (AppUtils.isOnline(DeshboardActivity.this)) {
            internet_no_dialog.dismiss();
            GetAllDataFromFB();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            // When offline the Firebase load waits until the dialog's OK or onResume finds the
            // device online; until then only stored values are shown.
            InternetDialog();
        }

        // Ad debug settings are applied before the ad request is made.
        FBTestDebug();
        loadNativeAd();

        btn_withdraw_deshboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeshboardActivity.this, WithdrawOptionActivity.class);
                startActivity(intent);
            }
        });

        image_back_deshboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Button btn_refer_code = findViewById(R.id.btn_refer_code);

        btn_refer_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeshboardActivity.this,InviteActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds both dialogs once per activity; they are non-cancelable so back presses and outside
     * taps can't close them, and each is stretched to full width with wrap-content height.
     * InternetDialog and LoadingDialog fill their contents.
     */
    private void Initialization() {

        myPref = new MyPref(this);
        userModelList = new ArrayList<>();
        tv_user_name_deshboard = findViewById(R.id.tv_user_name_deshboard);
        tv_total_coins_deshboard = findViewById(R.id.tv_total_coins_deshboard);
        btn_withdraw_deshboard = findViewById(R.id.btn_withdraw_deshboard);
        image_back_deshboard = findViewById(R.id.image_back_deshboard);

        loading_dialog = new Dialog(this);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);
        // getWindow is resized after setContentView so the layout is in place before the size is
        // applied.
        loading_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Re-binds the text and OK listener on each call, then shows the dialog; calling it while the
     * dialog is up just replaces the listener.
     */
    public void InternetDialog() {
        Log.e(TAG, "InternetDialog Call");
        TextView tv_internet_info;
        Button btn_ok_internet_dialog;
        btn_ok_internet_dialog = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        tv_internet_info = internet_no_dialog.findViewById(R.id.tv_internet_info);
        tv_internet_info.setText(getString(R.string.internet_no_connect));
        btn_ok_internet_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at click time rather than relying on the state
                // when the dialog opened.
                if (AppUtils.isOnline(DeshboardActivity.this)) {
                    internet_no_dialog.dismiss();
                    // Without this guard every OK tap while online would add another database
                    // listener, each one rewriting the same views.
                    if (usersListener == null) {
                        GetAllDataFromFB();
                    }
                    Log.i(TAG, "Is Online");

                } else {
                    Log.i(TAG, "this Not Online");
                    // When still offline the dialog stays up and the wireless settings screen
                    // opens; coming back from it triggers onResume, which checks connectivity
                    // again.
                    InternetDialog();
                    Toasty.info(DeshboardActivity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 9003);
                }
            }
        });
        internet_no_dialog.show();
    }

    /**
     * Sets the message and shows the shared loading dialog; it stays until a database callback
     * dismisses it.
     */
    private void LoadingDialog(String data) {
        TextView tv_progress = loading_dialog.findViewById(R.id.tv_progress_info);
        tv_progress.setText(data);
        loading_dialog.show();
    }

    /**
     * addValueEventListener fires on every change under "Users", not once, until onDestroy removes
     * the listener. Each firing scans all users.
     */
    private void GetAllDataFromFB() {

        // The non-cancelable loading dialog blocks the screen until onDataChange or onCancelled
        // dismisses it.
        LoadingDialog("Please Wait...");
        // A signed-in user is required here; its UID is compared with each record's user ID.
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Log.e(TAG, "GetAllDataFromFB UserID : " + user.getUid());
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
        // The listener is assigned to usersListener inside the call, so the field is set as soon
        // as this method returns, before any data arrives; the null checks in onResume and the
        // dialog depend on that.
        databaseReference.addValueEventListener(usersListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    Log.e(TAG, "onDataChange data exists");
                    // Every child is scanned; if several records carry the same UID, the last one
                    // read decides the shown values. Callbacks arrive on the main thread, so the
                    // views can be set directly.
                    for (DataSnapshot child : snapshot.getChildren()) {
                        UserModel userModel = child.getValue(UserModel.class);

                        if (user.getUid().equals(userModel.getUserID())) {
                            Log.e(TAG, "User ID: " + user.getUid() + " - " + userModel.getUserID());
                            userName = userModel.getUserName();
                            userCoins = userModel.getUserCoins();
                            userEmail = userModel.getUserEmail();
                            tv_user_name_deshboard.setText(userName);
                            tv_total_coins_deshboard.setText(String.valueOf(userCoins));
                        }
                    }

                }
                // Dismissed on each answer, so a missing user record leaves the stored values up.
                loading_dialog.dismiss();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read only the dialog is closed, leaving the cached name and coins
                // on screen.
                Log.e(TAG, "onCancelled - " + error.getMessage());
                loading_dialog.dismiss();
            }
        });

    }

    /**
     * Registers this device for test ads from a string resource, then sets the integration error
     * mode twice; the later call replaces the earlier, so integration errors are reported to
     * logcat instead of crashing.
     */
    private void FBTestDebug() {
        // Add test id only for fb....
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        // Force a crash....
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        // Print error in logcat and does not crash the app....
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
    }

    /**
     * Creates the ad with the placement ID from resources and starts an asynchronous load; views
     * are built only in onAdLoaded, so on error no ad is shown.
     */
    private void loadNativeAd(){
        nativeAd_fb = new com.facebook.ads.NativeAd(this,getString(R.string.native_fb));
        nativeAd_fb.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG,"Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG,"Native ad failed to load: "+ error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad's assets exist only once it has loaded, which is why inflation happens in
                // this callback.
                inflateAd(nativeAd_fb);
                Log.d(TAG,"Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG,"Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG,"Native ad impression logged!");
            }
        });
        nativeAd_fb.loadAd();
    }

    private void inflateAd(com.facebook.ads.NativeAd nativeAd) {
        // Clears any earlier view registration before the ad is bound to new views.
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the inflated LinearLayout is returned and added to the
        // container explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb,nativeAdLayout,false);
        nativeAdLayout.addView(adView);

        // Looked up on the activity after adView is attached; removeAllViews before addView keeps
        // a single options view in the container.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);

        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView,0);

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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button respond to clicks; body, social context and
        // sponsored label are not registered.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the view to the nativeAd..
        nativeAd.registerViewForInteraction(adView,nativeAdMedia,nativeAdIcon,clickableViews);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including back from wireless settings, so a restored
        // connection starts the database load here.
        if (AppUtils.isOnline(DeshboardActivity.this)) {
            internet_no_dialog.dismiss();
            if (usersListener == null) {
                GetAllDataFromFB();
            }
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that closes without ever having been online, when no
        // listener was attached.
        if (usersListener != null) {
            databaseReference.removeEventListener(usersListener);
        }
        // Releases the ad along with the activity.
        nativeAd_fb.destroy();
        super.onDestroy();
    }
}
