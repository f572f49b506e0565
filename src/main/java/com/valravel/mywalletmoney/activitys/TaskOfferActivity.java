/*
 * Shows six daily task cards, the user's coin balance and two native ads. Each card opens
 * TaskURLActivity at most once per calendar day, passing a URL read from the Firebase Realtime
 * Database "TASKURL" node and the current coin count. onCreate calls Initilize first: it binds
 * views, builds the three dialogs, seeds preferences on first run and starts both ad loads.
 * GetUrlFromFB then fills taskurl1 to taskurl6 with one read and may close the screen through
 * SorryDialogOnOff. Each card's state is a "dd/MM/yyyy" string stored under DAILY_TASK_KEY_n;
 * onClick writes it, and Initilize and onStart compare it with today's date to recolor cards
 * already used.
 */
package com.valravel.mywalletmoney.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.models.TaskModel;
import com.valravel.mywalletmoney.utils.AppUtils;
import com.valravel.mywalletmoney.utils.MyPref;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is itself the click listener for the six task cards, and onClick picks the branch
 * by view id.
 */
public class TaskOfferActivity extends AppCompatActivity implements View.OnClickListener {
    public static String TAG = "TaskOfferActivity";

    /**
     * Card n, label n, CLICKEDKEY_n, TIME_LEFT_TASK_KEY_n, DAILY_TASK_KEY_n and taskurln all
     * belong to the same task index; Initilize looks up and wires cards 1 to 6.
     */
    public CardView cardView_task_1, cardView_task_2, cardView_task_3, cardView_task_4, cardView_task_5, cardView_task_6, cardView_task_7, cardView_task_8;
    public TextView tv_task_1, tv_task_2, tv_task_3, tv_task_4, tv_task_5, tv_task_6;
    /**
     * Each dialog is built once in Initilize and reused. SorryDialog and SorryDialogOnOff share
     * dialog_sorry and rebind its OK button on every call, so the most recent caller decides what
     * OK does.
     */
    public Dialog loading_dialog, dialog_sorry, internet_no_dialog;

    /**
     * Read once in onCreate and sent as the "coins" extra. onResume and onStart read the balance
     * into a local variable for the label only, so this field keeps its onCreate value for the
     * life of the activity.
     */
    public int coins;

    /**
     * Preference key for the coin balance; a missing entry reads as 0.
     */
    public String TOTAL_COINS_KEY = "totalcoins";
    /**
     * Per-task counters, written only on first run in Initilize, where each is set to CLICKED_1.
     */
    public String CLICKEDKEY_1 = "clicktask_1";
    public String CLICKEDKEY_2 = "clicktask_2";
    public String CLICKEDKEY_3 = "clicktask_3";
    public String CLICKEDKEY_4 = "clicktask_4";
    public String CLICKEDKEY_5 = "clicktask_5";
    public String CLICKEDKEY_6 = "clicktask_6";
    public int CLICKED_1 = 0;
    public int TASK_CARDVIEW_8 = 8;
    /**
     * Per-task keys that Initilize seeds with TIME_LEFT_HOUR_12 on first run only.
     */
    public String TIME_LEFT_TASK_KEY_1 = "timetask_1";
    public String TIME_LEFT_TASK_KEY_2 = "timetask_2";
    public String TIME_LEFT_TASK_KEY_3 = "timetask_3";
    public String TIME_LEFT_TASK_KEY_4 = "timetask_4";
    public String TIME_LEFT_TASK_KEY_5 = "timetask_5";
    public String TIME_LEFT_TASK_KEY_6 = "timetask_6";
    public long TIME_LEFT_HOUR_12 = 40000;
    /**
     * Each key holds the "dd/MM/yyyy" date on which its card last opened a task; the empty-string
     * default means the card was never used.
     */
    public String DAILY_TASK_KEY_1 = "daily_check_task_1";
    public String DAILY_TASK_KEY_2 = "daily_check_task_2";
    public String DAILY_TASK_KEY_3 = "daily_check_task_3";
    public String DAILY_TASK_KEY_4 = "daily_check_task_4";
    public String DAILY_TASK_KEY_5 = "daily_check_task_5";
    public String DAILY_TASK_KEY_6 = "daily_check_task_6";

    /**
     * Scratch fields shared by Initilize, onClick and onStart; each check overwrites them before
     * reading them.
     */
    public String pref_date, current_date;

    public MyPref myPref;
    public TextView text_userName_task, text_coin_task;
    public ImageView image_back;
    /**
     * Taken from the launching intent's "task_offer" extra and shown in text_userName_task.
     */
    public String task_offer;

    // Facebook native ads
    private NativeAd nativeAd_fb;
    /**
     * Found only when the first ad finishes loading, in inflateAd.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    /**
     * Second native ad, whose view is placed inside dialog_sorry rather than the activity layout.
     */
    private NativeAd nativeAd_Dialog_fb;
    private NativeAdLayout nativeAdLayout_dialog;
    private LinearLayout adView_dialog;

    /**
     * Set by GetUrlFromFB; stays null until the read returns, and also when the "ONOFF" child is
     * absent.
     */
    String ONOFF;
    /**
     * Compared as ON.equals(ONOFF), so a null ONOFF counts as off instead of throwing.
     */
    String ON = "ON";

    FirebaseAnalytics firebaseAnalytics;

    /**
     * Points at the "TASKURL" node; used for one read only.
     */
    DatabaseReference databaseReference;
    private List<TaskModel> taskModelList;
    /**
     * Null until GetUrlFromFB's onDataChange runs. loading_dialog cannot be cancelled and stays up
     * until the read answers, which blocks card taps while these fields are still null.
     */
    public String taskurl1, taskurl2, taskurl3, taskurl4, taskurl5, taskurl6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initilize must run before any view field is used, because it performs every findViewById
        // call and creates the dialogs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_offer);
        firebaseAnalytics=FirebaseAnalytics.getInstance(this);

        // Also starts both ad requests and marks cards already used today before the coin label is
        // set.
        Initilize();
        // The extra is read after Initilize because text_userName_task is bound there.
        task_offer = getIntent().getStringExtra("task_offer");
        text_userName_task.setText(task_offer);

        coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_coin_task.setText(String.valueOf(coins));

        // Shows loading_dialog at once; the database answer later dismisses it and may show the
        // "not available" dialog on top.
        GetUrlFromFB();

        // If offline, the no-internet dialog is shown as well. Its OK button keeps re-checking
        // connectivity, and onStart checks again when the user returns.
        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow behaves the same as the system back action.
                onBackPressed();
            }
        });
    }

    /**
     * Binds views, sets the card listeners, seeds first-run preferences, builds the dialogs,
     * configures and loads ads, and recolors cards already used today. The dialogs are built
     * before loadNativeAdDialog runs because its view is placed inside dialog_sorry.
     */
    private void Initilize() {
        myPref = new MyPref(this);
        text_userName_task = findViewById(R.id.text_userName_task);
        text_coin_task = findViewById(R.id.text_coin_task);
        image_back = findViewById(R.id.image_back);

        cardView_task_1 = findViewById(R.id.cardView_task_1);
        cardView_task_2 = findViewById(R.id.cardView_task_2);
        cardView_task_3 = findViewById(R.id.cardView_task_3);
        cardView_task_4 = findViewById(R.id.cardView_task_4);
        cardView_task_5 = findViewById(R.id.cardView_task_5);
        cardView_task_6 = findViewById(R.id.cardView_task_6);

        tv_task_1 = findViewById(R.id.tv_task_1);
        tv_task_2 = findViewById(R.id.tv_task_2);
        tv_task_3 = findViewById(R.id.tv_task_3);
        tv_task_4 = findViewById(R.id.tv_task_4);
        tv_task_5 = findViewById(R.id.tv_task_5);
        tv_task_6 = findViewById(R.id.tv_task_6);

        cardView_task_1.setOnClickListener(this);
        cardView_task_2.setOnClickListener(this);
        cardView_task_3.setOnClickListener(this);
        cardView_task_4.setOnClickListener(this);
        cardView_task_5.setOnClickListener(this);
        cardView_task_6.setOnClickListener(this);

        // "taskflag" marks that first-run seeding has been done. The true branch only rewrites
        // true, so the counters and timers below are written once per install, not on every
        // launch.
        if (myPref.getPrefboolean("taskflag", false)) {
            Log.i(TAG, "second time Video Ads--------");
            myPref.setPrefboolean("taskflag",true);
        } else {

            Log.i(TAG, "first time Video Ads---------");
            myPref.setPrefboolean("taskflag",true);
            // All six counters start at CLICKED_1, which is 0.
            myPref.setPrefint(CLICKEDKEY_1, CLICKED_1);
            myPref.setPrefint(CLICKEDKEY_2, CLICKED_1);
            myPref.setPrefint(CLICKEDKEY_3, CLICKED_1);
            myPref.setPrefint(CLICKEDKEY_4, CLICKED_1);
            myPref.setPrefint(CLICKEDKEY_5, CLICKED_1);
            myPref.setPrefint(CLICKEDKEY_6, CLICKED_1);

            //TIMER OF CARDVIEW OF TASKS
            myPref.setPreflong(TIME_LEFT_TASK_KEY_1, TIME_LEFT_HOUR_12);
            myPref.setPreflong(TIME_LEFT_TASK_KEY_2, TIME_LEFT_HOUR_12);
            myPref.setPreflong(TIME_LEFT_TASK_KEY_3, TIME_LEFT_HOUR_12);
            myPref.setPreflong(TIME_LEFT_TASK_KEY_4, TIME_LEFT_HOUR_12);
            myPref.setPreflong(TIME_LEFT_TASK_KEY_5, TIME_LEFT_HOUR_12);
            myPref.setPreflong(TIME_LEFT_TASK_KEY_6, TIME_LEFT_HOUR_12);

        }

        // Must exist before loadNativeAdDialog, because inflateAdDialog looks for
        // native_ad_container_dialog inside this dialog's content.
        dialog_sorry = new Dialog(this);
        dialog_sorry.setContentView(R.layout.dailog_sorry);
        dialog_sorry.setCancelable(false);
        dialog_sorry.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Non-cancellable, so back or an outside tap cannot dismiss it; only its OK button can,
        // once the device is online.
        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        internet_no_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        loading_dialog = new Dialog(this);
        // The title feature is turned off before setContentView, since window features must be
        // requested before content is set.
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        loading_dialog.setCancelable(false);

        // Test-device and error-mode settings are applied before either NativeAd is created so
        // they cover both requests.
        FBTestDebug();

        loadNativeAd();
        loadNativeAdDialog();

        // Mark tasks already done today
        current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
        if (myPref.getPrefstring(DAILY_TASK_KEY_1, "").equals(current_date)) {
            cardView_task_1.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_2, "").equals(current_date)) {
            cardView_task_2.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_3, "").equals(current_date)) {
            cardView_task_3.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_4, "").equals(current_date)) {
            cardView_task_4.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_5, "").equals(current_date)) {
            cardView_task_5.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_6, "").equals(current_date)) {
            cardView_task_6.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
    }

    /**
     * Sets the message and shows the dialog; callers are responsible for dismissing it, as
     * GetUrlFromFB does on every path.
     */
    public void LoadingDialog(String msg) {
        TextView tv_progress_info = loading_dialog.findViewById(R.id.tv_progress_info);
        tv_progress_info.setText(msg);
        loading_dialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void SorryDialog(String msg) {
        Button btn_ok_dailog = dialog_sorry.findViewById(R.id.btn_ok_dailog);
        TextView tv_info_dailog = dialog_sorry.findViewById(R.id.tv_info_dailog);
        tv_info_dailog.setText(msg);
        btn_ok_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_sorry.dismiss();
            }
        });
        dialog_sorry.show();
    }

    @SuppressLint("SetTextI18n")
    private void SorryDialogOnOff(String msg) {
        Button btn_ok_dailog = dialog_sorry.findViewById(R.id.btn_ok_dailog);
        TextView tv_info_dailog = dialog_sorry.findViewById(R.id.tv_info_dailog);
        tv_info_dailog.setText(msg);
        btn_ok_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_sorry.dismiss();
                onBackPressed();
            }
        });
        dialog_sorry.show();
    }

    /**
     * Fills and shows the no-internet dialog; calling it while the dialog is already showing just
     * rebinds the button and keeps it up.
     */
    public void InternetDialog() {
        Log.e(TAG, "InternetDialog Call");
        Button btn_ok_internet = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView tv_internet_info = internet_no_dialog.findViewById(R.id.tv_internet_info);
        tv_internet_info.setText(getString(R.string.internet_no_connect));
        btn_ok_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on each tap; if the device is online now, the
                // dialog closes and nothing else happens.
                if (AppUtils.isOnline(TaskOfferActivity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    // While still offline, the dialog stays up, a toast is shown and the wireless
                    // settings screen opens with request code 9003. onStart checks connectivity
                    // again when the user returns from settings.
                    InternetDialog();
                    Toasty.info(TaskOfferActivity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 9003);
                }
            }
        });
        internet_no_dialog.show();
    }

    @Override
    public void onClick(View v) {

        // Each card branch below follows the same pattern with its own DAILY_TASK_KEY_n and
        // taskurln: if there is no stored date, or it is not today, today's date is stored and the
        // task opens; otherwise the sorry dialog is shown.
        int id = v.getId();

        if (id == R.id.cardView_task_1) {
                // Empty means this card has never been used: stamp today's date and open the task.
                if (myPref.getPrefstring(DAILY_TASK_KEY_1, "").isEmpty()) {
                    Log.e(TAG, "cardView_task_1  check_in_date is Empty" + myPref.getPrefstring(DAILY_TASK_KEY_1, ""));
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    // The date is written before startActivity, so the card counts as used for
                    // today even if the user leaves TaskURLActivity right away.
                    myPref.setPrefstring(DAILY_TASK_KEY_1, current_date);

                    Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                    intent.putExtra("url", taskurl1);
                    intent.putExtra("coins",coins);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "constraintLayout_day_1  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_TASK_KEY_1, ""));
                    pref_date = myPref.getPrefstring(DAILY_TASK_KEY_1, "");
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    // Example: the first tap today stores today's date and opens the task. A
                    // second tap today finds equal strings and shows "Please Try Tomorrow". On a
                    // later day the strings differ, so the date is replaced and the task opens
                    // again.
                    if (pref_date.equals(current_date)) {
                        SorryDialog("Please Try Tomorrow ");
                    } else {
                        // The card is not recolored here; onStart recolors it when this activity
                        // comes back into view.
                        myPref.setPrefstring(DAILY_TASK_KEY_1, current_date);
                        Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                        intent.putExtra("url", taskurl1);
                        intent.putExtra("coins",coins);
                        startActivity(intent);
                    }
                }

        } else if (id == R.id.cardView_task_2) {
                // Task 2 follows the same flow using DAILY_TASK_KEY_2 and taskurl2.
                if (myPref.getPrefstring(DAILY_TASK_KEY_2, "").isEmpty()) {
                    Log.e(TAG, "cardView_task_2  check_in_date is Empty" + myPref.getPrefstring(DAILY_TASK_KEY_2, ""));
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    myPref.setPrefstring(DAILY_TASK_KEY_2, current_date);

                    Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                    intent.putExtra("url", taskurl2);
                    intent.putExtra("coins",coins);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "constraintLayout_day_1  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_TASK_KEY_2, ""));
                    pref_date = myPref.getPrefstring(DAILY_TASK_KEY_2, "");
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    if (pref_date.equals(current_date)) {
                        SorryDialog("Please Try Tomorrow ");
                    } else {
                        myPref.setPrefstring(DAILY_TASK_KEY_2, current_date);
                        Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                        intent.putExtra("url", taskurl2);
                        intent.putExtra("coins",coins);
                        startActivity(intent);
                    }
                }

        } else if (id == R.id.cardView_task_3) {
                // Task 3 follows the same flow using DAILY_TASK_KEY_3 and taskurl3.
                if (myPref.getPrefstring(DAILY_TASK_KEY_3, "").isEmpty()) {
                    Log.e(TAG, "cardView_task_3  check_in_date is Empty" + myPref.getPrefstring(DAILY_TASK_KEY_3, ""));
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    myPref.setPrefstring(DAILY_TASK_KEY_3, current_date);

                    Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                    intent.putExtra("url", taskurl3);
                    intent.putExtra("coins",coins);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "constraintLayout_day_1  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_TASK_KEY_3, ""));
                    pref_date = myPref.getPrefstring(DAILY_TASK_KEY_3, "");
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    if (pref_date.equals(current_date)) {
                        SorryDialog("Please Try Tomorrow ");
                    } else {
                        myPref.setPrefstring(DAILY_TASK_KEY_3, current_date);
                        Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                        intent.putExtra("url", taskurl3);
                        intent.putExtra("coins",coins);
                        startActivity(intent);
                    }
                }

        } else if (id == R.id.cardView_task_4) {
                // Task 4 follows the same flow using DAILY_TASK_KEY_4 and taskurl4.
                if (myPref.getPrefstring(DAILY_TASK_KEY_4, "").isEmpty()) {
                    Log.e(TAG, "cardView_task_4  check_in_date is Empty" + myPref.getPrefstring(DAILY_TASK_KEY_4, ""));
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    myPref.setPrefstring(DAILY_TASK_KEY_4, current_date);

                    Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                    intent.putExtra("url", taskurl4);
                    intent.putExtra("coins",coins);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "constraintLayout_day_4  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_TASK_KEY_4, ""));
                    pref_date = myPref.getPrefstring(DAILY_TASK_KEY_4, "");
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    if (pref_date.equals(current_date)) {
                        SorryDialog("Please Try Tomorrow ");
                    } else {
                        myPref.setPrefstring(DAILY_TASK_KEY_4, current_date);
                        Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                        intent.putExtra("url", taskurl4);
                        intent.putExtra("coins",coins);
                        startActivity(intent);
                    }
                }

        } else if (id == R.id.cardView_task_5) {
                // Task 5 follows the same flow using DAILY_TASK_KEY_5 and taskurl5.
                if (myPref.getPrefstring(DAILY_TASK_KEY_5, "").isEmpty()) {
                    Log.e(TAG, "cardView_task_5  check_in_date is Empty" + myPref.getPrefstring(DAILY_TASK_KEY_5, ""));
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    myPref.setPrefstring(DAILY_TASK_KEY_5, current_date);

                    Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                    intent.putExtra("url", taskurl5);
                    intent.putExtra("coins",coins);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "constraintLayout_day_5  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_TASK_KEY_5, ""));
                    pref_date = myPref.getPrefstring(DAILY_TASK_KEY_5, "");
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    if (pref_date.equals(current_date)) {
                        SorryDialog("Please Try Tomorrow ");
                    } else {
                        myPref.setPrefstring(DAILY_TASK_KEY_5, current_date);
                        Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                        intent.putExtra("url", taskurl5);
                        intent.putExtra("coins",coins);
                        startActivity(intent);
                    }
                }

        } else if (id == R.id.cardView_task_6) {
                // Task 6 follows the same flow using DAILY_TASK_KEY_6 and taskurl6.
                if (myPref.getPrefstring(DAILY_TASK_KEY_6, "").isEmpty()) {
                    Log.e(TAG, "cardView_task_7  check_in_date is Empty" + myPref.getPrefstring(DAILY_TASK_KEY_6, ""));
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    myPref.setPrefstring(DAILY_TASK_KEY_6, current_date);

                    Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                    intent.putExtra("url", taskurl6);
                    intent.putExtra("coins",coins);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "constraintLayout_day_6  check_in_date is Not Empty" + myPref.getPrefstring(DAILY_TASK_KEY_6, ""));
                    pref_date = myPref.getPrefstring(DAILY_TASK_KEY_6, "");
                    current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
                    if (pref_date.equals(current_date)) {
                        SorryDialog("Please Try Tomorrow ");
                    } else {
                        myPref.setPrefstring(DAILY_TASK_KEY_6, current_date);
                        Intent intent = new Intent(TaskOfferActivity.this, TaskURLActivity.class);
                        intent.putExtra("url", taskurl6);
                        intent.putExtra("coins",coins);
                        startActivity(intent);
                    }
                }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored balance so coins earned on another screen appear on return; only the
        // label changes, not the coins field.
        int total_coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_coin_task.setText(String.valueOf(total_coins));

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Both NativeAd objects are created in Initilize during onCreate, so by this point both
        // exist whether or not their ads loaded.
        nativeAd_fb.destroy();
        nativeAd_Dialog_fb.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Runs after onCreate and again each time the activity returns to view, for example after
        // TaskURLActivity or wireless settings.
        super.onStart();

        int total_coins = myPref.getPrefint(TOTAL_COINS_KEY, 0);
        text_coin_task.setText(String.valueOf(total_coins));

        // Mark tasks already done today
        current_date = DateFormat.format("dd/MM/yyyy", new Date(new Date().getTime())).toString();
        if (myPref.getPrefstring(DAILY_TASK_KEY_1, "").equals(current_date)) {
            cardView_task_1.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_2, "").equals(current_date)) {
            cardView_task_2.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_3, "").equals(current_date)) {
            cardView_task_3.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_4, "").equals(current_date)) {
            cardView_task_4.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_5, "").equals(current_date)) {
            cardView_task_5.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }
        if (myPref.getPrefstring(DAILY_TASK_KEY_6, "").equals(current_date)) {
            cardView_task_6.setCardBackgroundColor(getResources().getColor(R.color.card_bg_videos));
        }

        // This repeated check is what closes the no-internet dialog after the user turns on a
        // connection in settings and comes back.
        if (AppUtils.isOnline(this)) {
            internet_no_dialog.dismiss();
            Log.e(TAG, "Is Online");
        } else {
            Log.e(TAG, "this Not Online");
            InternetDialog();
        }

    }

    /**
     * Registers the device id from R.string.fb_test_id as an ad test device. The second
     * setIntegrationErrorMode call replaces the first, so callback mode is the one in effect.
     */
    private void FBTestDebug() {
        AdSettings.addTestDevice(getString(R.string.fb_test_id));
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
    }

    private void loadNativeAd() {
        // Uses the placement id from R.string.native_fb. On error the failure is only logged and
        // native_ad_container stays empty.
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
                // nativeAd_fb is the same object that fired this callback, so its metadata is
                // ready to be read.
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
     * Builds the in-page ad view from layout_native_fb inside native_ad_container and registers it
     * with the SDK. Each call adds a new child to the container; here it runs once per load, and
     * one load is started per activity.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Emptied first so a repeated call does not stack a second options view.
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
        // INVISIBLE keeps the button's layout space, so the ad's layout does not shift when there
        // is no call to action.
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

    private void loadNativeAdDialog() {
        // Separate placement id from R.string.native_fb_dialog. Its view goes into dialog_sorry,
        // so the ad appears the next time either sorry dialog is shown.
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
                // Uses the field, which is the same object that triggered this callback.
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

    /**
     * Same steps as inflateAd, but the container is found inside dialog_sorry, which belongs to
     * the dialog's own window.
     */
    private void inflateAdDialog(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout_dialog = dialog_sorry.findViewById(R.id.native_ad_container_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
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
        nativeAd.registerViewForInteraction(adView_dialog, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * One-shot read of "TASKURL": url1 to url6 fill taskurl1 to taskurl6, and "ONOFF" gates the
     * whole screen. A missing node or a cancelled read closes the offer as if it were off.
     */
    private void GetUrlFromFB() {
        // The dialog is shown before the request starts, so it is already up when either callback
        // dismisses it.
        LoadingDialog("Please Wait...");
        // Reset to a new empty list on every call.
        taskModelList = new ArrayList<>();
        databaseReference = FirebaseDatabase.getInstance().getReference().child("TASKURL");
        // A single-value listener reads once and then detaches. Later changes to TASKURL are not
        // seen until GetUrlFromFB runs again, which happens only in onCreate.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // getValue returns null for a missing child, so any absent urlN leaves its
                    // taskurlN null while the other fields are still filled.
                    taskurl1 = snapshot.child("url1").getValue(String.class);
                    taskurl2 = snapshot.child("url2").getValue(String.class);
                    taskurl3 = snapshot.child("url3").getValue(String.class);
                    taskurl4 = snapshot.child("url4").getValue(String.class);
                    taskurl5 = snapshot.child("url5").getValue(String.class);
                    taskurl6 = snapshot.child("url6").getValue(String.class);
                    ONOFF = snapshot.child("ONOFF").getValue(String.class);

                    Log.e(TAG, ONOFF + " -- " + taskurl1 + "-" + taskurl2 + "-" + taskurl3 + "-" + taskurl4 + "-" + taskurl5 + "-" + taskurl6);

                    // Only the exact string "ON" keeps the screen open; null, other text or a
                    // different letter case leads to the closing dialog.
                    if (ON.equals(ONOFF)) {
                        Log.e(TAG, ONOFF + " -- is ON");
                    } else {
                        Log.e(TAG, ONOFF + " -- TaskOffer OFF is Dialog");
                        SorryDialogOnOff("This Offer is not available for you right now, Try after some time.");
                    }

                    // Dismissed after the decision, so the sorry dialog, when shown, is the only
                    // dialog left over the screen.
                    loading_dialog.dismiss();
                } else {
                    // A missing TASKURL node is handled like an offer that is switched off.
                    SorryDialogOnOff("This Offer is not available for you right now, Try after some time.");
                    loading_dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The URLs and ONOFF stay null, so the offer is closed as when it is off.
                Log.e(TAG, "GetUrlFromFB - onCancelled - " + error.getMessage());
                SorryDialogOnOff("This Offer is not available for you right now, Try after some time.");
                loading_dialog.dismiss();
            }
        });
    }

}
