/*
 * Shows a task web page inside a WebView and holds the user on it until a 40-second countdown
 * ends, then offers a coin reward. onCreate builds the dialogs, loads banner, native, interstitial
 * and Unity ads, and loads the URL passed in the intent; five seconds later the countdown starts.
 * A preference flag under COUNTER stays 0 while the timer runs and becomes 1 when it finishes, and
 * both back paths check it before leaving. Claiming the reward adds the coins to the user's
 * Firebase record and to the local preference, then shows an interstitial with a Unity rewarded ad
 * as the fallback.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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

public class TaskURLActivity extends AppCompatActivity{

    /**
     * Preference key for the locally cached coin total, which is kept equal to the value last
     * written to Firebase.
     */
    public String TOTAL_COINS_KEY = "totalcoins";
    private LinearLayout adView_dialog;
    public ImageView image_back;
    public MyPref myPref;
    public int total_coins;
    UserModel userModel_t;
    FirebaseUser user;
    public  Dialog conform_dialog,loading_dialog,internet_no_dialog;
    DatabaseReference databaseReference;
    public WebView webView;
    public  String url;
    public TextView timeCounter;
    /**
     * Coins granted each time the countdown finishes.
     */
    int wincoin = 1000;
    public CountDownTimer countDownTimer;
    /**
     * Preference key for the leave-allowed flag: 0 means the timer has not finished, 1 means the
     * user may go back.
     */
    public String COUNTER = "counter_url";
    /**
     * Only ever used as the value written at start and as the default when reading COUNTER, so a
     * missing preference reads as 0 (still locked).
     */
    public int counter = 0;
    FirebaseAnalytics firebaseAnalytics;
    private AdView adView_fb;
    private InterstitialAd interstitialAd_fb;
    private NativeAdLayout nativeAdLayout_dialog;
    private NativeAd nativeAd_Dialog_fb;
    boolean testMode = false;
    /**
     * Runs the delayed timer start; onDestroy clears its callbacks so the timer cannot start after
     * the activity is gone.
     */
    private final Handler handler = new Handler();
    public static String TAG = TaskURLActivity.class.getSimpleName();
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_url);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Must run after setContentView because it looks up views, and before any use of myPref,
        // which it creates.
        Initialization();
        url = getIntent().getStringExtra("url");
        total_coins = myPref.getPrefint(TOTAL_COINS_KEY,0);
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        adView_fb = new AdView(this, getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView_fb);
        adView_fb.loadAd();
        loadNativeAdDialog();
        LoadFBIntertitialAd();
        UnityRewardedAds();
        // Resets the flag to 0 so a 1 left by an earlier task cannot unlock back navigation before
        // this page's timer ends.
        myPref.setPrefint(COUNTER,counter);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is allowed only after the timer's onFinish stored 1; otherwise a toast asks
                // the user to wait.
                if(myPref.getPrefint(COUNTER,counter) == 1){
                    if (webView.canGoBack()){
                        webView.goBack();
                    }
                    // This runs even after goBack, and onBackPressed sees the same flag of 1, so
                    // the activity is closed rather than just stepping back in page history.
                    onBackPressed();
                }else {
                    Toasty.info(TaskURLActivity.this, "Please Wait to Time up", Toast.LENGTH_SHORT).show();
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        LoadWebViewUrl(url);
        // The loading dialog shown in Initialization stays up until onPageFinished; the
        // no-internet dialog is shown on top when offline.
        if(AppUtils.isOnline(this)){
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        }else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }
    }



    /**
     * When offline the page is not requested, so the loading dialog is dismissed here because
     * onPageFinished would never fire to close it.
     */
    private void LoadWebViewUrl(String url) {
        if(AppUtils.isOnline(this)){
            webView.loadUrl(url);
        }else {
            loading_dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG,"URL onKeyDown");
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            isWebViewCanGoBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back through page history while there is any; only when the history is empty does it
     * fall through to the timer-gated onBackPressed, so in-page back navigation works even before
     * the timer ends.
     */
    private void isWebViewCanGoBack() {
        Log.e(TAG,"URL isWebViewCanGoBack");
        if (webView.canGoBack()) webView.goBack();
        else onBackPressed();
    }

    /**
     * Keeps every link inside this WebView and closes the loading dialog when a page completes;
     * the error callbacks only log.
     */
    public class MyWebViewClient extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(TAG,"URL Loading Start");

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses the loading dialog on every finished page; calling dismiss on a dialog
            // that is already closed has no effect.
            loading_dialog.dismiss();
            Log.e(TAG,"URL Loaded Finished");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e(TAG,"URL onReceivedError");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e(TAG,"URL onReceivedHttpError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Log.e(TAG,"URL onReceivedSslError");
        }
    }
    /**
     * Finds the views and builds three reusable dialogs, all non-cancelable so they close only
     * through their own buttons or code, then shows the loading dialog and schedules the countdown
     * to begin 5000 ms later.
     */
    public void Initialization(){
        myPref = new MyPref(this);
        image_back = findViewById(R.id.image_back);
        webView = findViewById(R.id.webview_url);
        timeCounter = findViewById(R.id.text_timer_task);
        conform_dialog = new Dialog(this);
        conform_dialog.setContentView(R.layout.dailog_get_coin);
        conform_dialog.setCancelable(false);
        // The window size is set after setContentView so the dialog spans the screen width and
        // wraps its content height.
        conform_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loading_dialog = new Dialog(this);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);
        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LoadingDialog("Please Wait...");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TimerCounter();
            }
        },5000);
    }
    /**
     * Same gate as the toolbar back button: with the flag at 1 it may step back once in page
     * history but always finishes the activity through super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if(myPref.getPrefint(COUNTER,counter) == 1){
            if (webView.canGoBack()){
                webView.goBack();
            }
            super.onBackPressed();
        }else {
            Toasty.info(TaskURLActivity.this, "Please Wait to Time up", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Creates a new player per call and releases it from its completion listener, so overlapping
     * clicks each get their own short-lived player.
     */
    private void PlayCoinSound() {
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.coins_sounds);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }


    @SuppressLint("SetTextI18n")
    private void ShowDialog(int win) {
        CardView cardView_claim_coin = conform_dialog.findViewById(R.id.cardView_claim_coin);
        CardView cardView_claim_x2_coin = conform_dialog.findViewById(R.id.cardView_claim_x2_coin);
        cardView_claim_x2_coin.setVisibility(View.GONE);
        TextView coins_txt = conform_dialog.findViewById(R.id.tv_get_coins_dailog);
        // For example win = 1000 shows "You're Won 1000 Coins".
        coins_txt.setText("You're Won "+win+" Coins");
        cardView_claim_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayCoinSound();
                // Credits the coins, then shows an ad; the Firebase write runs asynchronously and
                // does not wait for the ad.
                GetWriteAllDataFromFB(win);
                ShowInterstitialAd();
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }

    /**
     * Fills in the message, sets the OK listener and shows the shared dialog; calling it again
     * while it is already visible just resets the same views.
     */
    public void InternetDialog(){
        Log.e(TAG, "InternetDialog Call");
        Button btn_ok = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView tv_internet_info = internet_no_dialog.findViewById(R.id.tv_internet_info);
        tv_internet_info.setText(getString(R.string.internet_no_connect));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the connection is back, pressing OK closes the dialog; otherwise the dialog
                // is refreshed and the wireless settings screen opens with request code 9003.
                if (AppUtils.isOnline(TaskURLActivity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                }else {
                    Log.i(TAG, "this Not Online");
                    // onResume runs when the user returns from settings and dismisses this dialog
                    // if a connection is now present.
                    InternetDialog();
                    Toasty.info(TaskURLActivity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(i, 9003);
                }
            }
        });
        internet_no_dialog.show();
    }



    /**
     * Reads the whole Users node once, finds the child whose stored user ID matches the signed-in
     * user's UID, and writes back its coins plus win. Requires a signed-in Firebase user. Example:
     * stored userCoins 2500 and win 1000 write 3500 to Users/<id>/userCoins and to the local
     * preference.
     */
    private void GetWriteAllDataFromFB(int win) {
        user = FirebaseAuth.getInstance().getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
        Log.e(TAG,"*****GetWriteAllDataFromFB Scratch: Call");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An empty or missing Users node leaves both Firebase and the preference
                // unchanged.
                if (dataSnapshot.exists()){
                    Log.e(TAG,"*****GetWriteAllDataFromFB task: Exist");
                    for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                        userModel_t = userSnapshot.getValue(UserModel.class);
                        if (userModel_t.getUserID().equals(user.getUid())) {
                            Log.e(TAG,"*****Scratch UserId id Equal");
                            int total = userModel_t.getUserCoins() + win;
                            // The new total is based on the snapshot read moments earlier, so the
                            // write replaces the stored value rather than incrementing it on the
                            // server.
                            databaseReference.child(userModel_t.getUserID()).child("userCoins").setValue(total);
                            myPref.setPrefint(TOTAL_COINS_KEY,total);
                            Log.e(TAG,"*****GetWriteAllDataFromFB : Get Set Done");
                        }
                    }
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, "onCancelled : "+databaseError.getMessage());
            }
        });
    }
    /**
     * Counts down 40 seconds in 1-second ticks, showing two-digit seconds, then shows the reward
     * dialog and unlocks back navigation.
     */
    public void TimerCounter(){
        countDownTimer = new CountDownTimer(40000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 39000 ms left gives 39 and shows "39"; 5000 ms gives 5 and shows "05".
                // The %60 never matters here because the count starts at 40 seconds.
                long seconds = (millisUntilFinished / 1000) % 60;
                String formattedTime = String.format(Locale.getDefault(),"%02d", seconds);
                timeCounter.setText(formattedTime);
                // Rewrites 0 on every tick, keeping back navigation locked while the countdown
                // runs.
                myPref.setPrefint(COUNTER,0);
                Log.e(TAG,"Time Left : "+formattedTime +" -- Millis: "+millisUntilFinished);
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                timeCounter.setText("Done");
                // The dialog is shown before the flag flips to 1; both happen in the same
                // callback, so the user sees the claim dialog with back already allowed.
                ShowDialog(wincoin);
                myPref.setPrefint(COUNTER,1);
            }
        }.start();
    }
    /**
     * Sets the message text and shows the shared loading dialog; onPageFinished or LoadWebViewUrl
     * closes it.
     */
    public void LoadingDialog(String text){
        TextView textView = loading_dialog.findViewById(R.id.tv_progress_info);
        textView.setText(text);
        loading_dialog.show();
    }
    /**
     * Preloads one interstitial at startup so ShowInterstitialAd can display it later without
     * waiting; the listener only logs.
     */
    private void LoadFBIntertitialAd() {
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        interstitialAd_fb = new InterstitialAd(this, getString(R.string.interstitial_fb));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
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
     * Offline shows the no-internet dialog; online shows the interstitial if it finished loading,
     * and otherwise tries the Unity rewarded ad. If neither is ready nothing is shown and the
     * reward still stands.
     */
    private void ShowInterstitialAd() {
        if (!AppUtils.isOnline(this)) {
            InternetDialog();
        } else {
            if (interstitialAd_fb != null) {
                if (interstitialAd_fb.isAdLoaded()) {
                    interstitialAd_fb.show();
                } else {
                    DisplayUnityRewardedAd();
                }
            }else {
                DisplayUnityRewardedAd();
            }
        }
    }
    /**
     * Loads a native ad and, once it arrives, places it inside the confirm dialog so it is ready
     * before the reward dialog appears.
     */
    private void loadNativeAdDialog() {
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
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
        // Clears any earlier view registration so the ad can be bound to the freshly inflated
        // layout below.
        nativeAd.unregisterView();

        nativeAdLayout_dialog = conform_dialog.findViewById(R.id.native_ad_container_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the layout parameters come from the container but
        // the view is added explicitly on the next line.
        adView_dialog = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout_dialog, false);
        nativeAdLayout_dialog.addView(adView_dialog);


        LinearLayout adChoicesContainer = adView_dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout_dialog);
        // Clears the container first so a repeated load does not stack several AdChoices views;
        // the new one goes at index 0.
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
        // Hidden with INVISIBLE rather than GONE so the button keeps its space in the layout when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Only the title and call-to-action button respond to clicks; the media and icon are
        // passed separately to the registration call.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView_dialog, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**
     * Declared static so the listener keeps no reference to the activity; every callback only
     * logs.
     */
    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG,"onUnityAdsReady");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG,"onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            Log.e(TAG,"onUnityAdsFinish ");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.e(TAG,"onUnityAdsError - "+error.name());
        }
    }
    private void UnityRewardedAds() {
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // Initializes the Unity SDK with the game ID and testMode, then requests the rewarded
        // placement so DisplayUnityRewardedAd can find it ready later.
        UnityAds.initialize(this, getString(R.string.unityGameID), unityAdsListener, testMode);
        UnityAds.load(getString(R.string.placementIdRewardedDialog));
        Log.e(TAG,"UnityRewardedAds - Init - Load");
    }
    /**
     * Shows the rewarded placement only when online and already loaded; when online but not ready
     * it does nothing, and when offline it shows the no-internet dialog.
     */
    public void   DisplayUnityRewardedAd() {
        if(AppUtils.isOnline(this)){
            if (UnityAds.isReady(getString(R.string.placementIdRewardedDialog))) {
                UnityAds.show(TaskURLActivity.this, getString(R.string.placementIdRewardedDialog));
            }
        }else {
            InternetDialog();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed start so TimerCounter cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            // Cancels the countdown so onFinish cannot show the reward dialog on a destroyed
            // activity; the null check covers destruction within the first five seconds.
            countDownTimer.cancel();
        }
        if (adView_fb != null) {
            adView_fb.destroy();
        }
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        if (nativeAd_Dialog_fb != null) {
            nativeAd_Dialog_fb.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks connectivity whenever the activity returns to the foreground, which also covers
        // coming back from the wireless settings screen opened by InternetDialog.
        if(AppUtils.isOnline(this)){
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        }else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }
    }

}
