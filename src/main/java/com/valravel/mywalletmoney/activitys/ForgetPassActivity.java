/*
 * Sends a Firebase password-reset email to an address the user types in. onCreate first calls
 * Initialization, which binds the views and builds a non-cancelable loading dialog and a
 * no-internet dialog. If AppUtils reports the device offline, it shows the no-internet dialog at
 * once. The reset button checks the input, shows the loading dialog and closes it from the
 * Firebase completion callback however the request ends. Skip and back both just leave the screen.
 */
package com.valravel.mywalletmoney.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.utils.AppUtils;

import es.dmoral.toasty.Toasty;

public class ForgetPassActivity extends AppCompatActivity  {
    public static String TAG = "ForgetPassActivity";
    public ImageView iv_resetpass_back;
    public TextInputEditText textInputEditText_forget_email;
    public Button btn_forget_password, btn_skip_password;
    /**
     * Both dialogs are built once in Initialization and reused, so each show call brings back the
     * same window and views.
     */
    public Dialog loading_dialog, internet_no_dialog;
    //Firebase Variable
    public FirebaseAuth auth;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Must run before the click listeners below are attached, because it assigns the button
        // fields they use. It also shows the no-internet dialog straight away when the device is
        // offline.
        Initialization();
        //get firebase auth instance
        auth = FirebaseAuth.getInstance();

        btn_skip_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so an address typed with stray spaces is still accepted and one made
                // only of spaces counts as empty.
                String emailId = textInputEditText_forget_email.getText().toString().trim();
                // Validation for input email
                if (TextUtils.isEmpty(emailId)) {
                    Toasty.error(ForgetPassActivity.this, "Enter your register Email ID", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the loading dialog from showing when there is nothing
                    // to send.
                    return;
                }
                LoadingDialog("Please Wait...");
                auth.sendPasswordResetEmail(emailId)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // Only the outcome is reported; the task's exception is not read,
                                // so a wrong address and a network error show the same message.
                                if (task.isSuccessful()) {
                                    Toasty.success(ForgetPassActivity.this, "We have send forget password Email in Your Register Email id, Please check it.", Toast.LENGTH_LONG).show();
                                } else {
                                    Toasty.error(ForgetPassActivity.this, "Email Send to Failed, Please Check your Email ID", Toast.LENGTH_LONG).show();
                                }
                                // Dismissed after either branch; since the dialog cannot be
                                // cancelled, this is the only place it closes.
                                loading_dialog.dismiss();
                            }
                        });
            }
        });

        iv_resetpass_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts like the system Back button, which finishes this activity since nothing
                // here overrides it.
                onBackPressed();
            }
        });

    }

    private void Initialization() {
        iv_resetpass_back = findViewById(R.id.iv_resetpass_back);
        btn_forget_password = findViewById(R.id.btn_forget_password);
        btn_skip_password = findViewById(R.id.btn_skip_password);
        textInputEditText_forget_email = findViewById(R.id.textInputEditText_forget_email);

        loading_dialog = new Dialog(this);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        // Not cancelable, so Back or an outside tap cannot hide it while the reset request runs.
        loading_dialog.setCancelable(false);
        internet_no_dialog = new Dialog(this);
        internet_no_dialog.setContentView(R.layout.internet_not_connected_dialog);
        internet_no_dialog.setCancelable(false);
        // Sized after its content is set: full screen width, with a height that fits the content.
        internet_no_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!AppUtils.isOnline(this)) {
            InternetDialog();
        }
    }

    public void LoadingDialog(String keyWord) {
        // The label is looked up inside the dialog's own layout, not the activity's, because it
        // belongs to loading_dailog_login.
        TextView tv = loading_dialog.findViewById(R.id.tv_progress_info);
        tv.setText(keyWord);
        loading_dialog.show();
    }

    public void InternetDialog() {
        Log.e(TAG, "InternetDialog Call");
        // Button and label come from the dialog layout; calling this again only reattaches the
        // listener and reshows the same dialog, never a new one.
        Button retry_butt = internet_no_dialog.findViewById(R.id.btn_ok_internet);
        TextView txtInfo = internet_no_dialog.findViewById(R.id.tv_internet_info);
        txtInfo.setText(getString(R.string.internet_no_connect));
        retry_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again on each tap. If online, the dialog closes; if not,
                // it stays up and the wireless settings screen opens so a later tap can succeed.
                if (AppUtils.isOnline(ForgetPassActivity.this)) {
                    internet_no_dialog.dismiss();
                    Log.i(TAG, "Is Online");
                } else {
                    Log.i(TAG, "this Not Online");
                    InternetDialog();
                    Toasty.info(ForgetPassActivity.this, "Please ON Your Internet Connection!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 9003);
                }
            }
        });
        internet_no_dialog.show();
    }
}
