/*
 * Signs up a new user with email and password through Firebase Auth and saves the profile in the
 * Realtime Database. onCreate runs Initialization first, which binds the form, sets first-run
 * preference defaults, builds the loading dialog and wires the buttons. A user who is already
 * signed in goes straight to MainActivity. The submit button checks the four fields in order and
 * the connection, then calls SingUpEmailAuth. Its success callback writes a Users record with a
 * new referral code, copies the same values into MyPref and opens MainActivity.
 */
package com.valravel.mywalletmoney.activitys;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.goodiebag.pinview.Pinview;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthEmailException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.models.UserModel;
import com.valravel.mywalletmoney.utils.AppUtils;
import com.valravel.mywalletmoney.utils.MyPref;

import es.dmoral.toasty.Toasty;

import java.util.Random;

public class RegistrationActivity extends AppCompatActivity {
    public static String TAG = "RegistrationActivity";
    public ConstraintLayout constraintLayout_singup, constraintLayout_singup_sub, constraintLayout_otp;
    public Button btn_submit_get_otp;
    public TextInputEditText textInputEditText_singup_name, textInputEditText_singup_email, textInputEditText_singup_mobile, textInputEditText_singup_password;
    public MyPref myPref;
    public FirebaseUser mCurrentUser;
    /**
     * Preference keys under which the new user's id, name, mobile, email and own referral code are
     * saved after sign-up.
     */
    public String USER_NAME = "name", USER_MOBILE = "mobile", USER_EMAIL = "email", USER_ID = "userid", USER_MY_REFER = "userMyRefer";
    public String refercode;
    /**
     * Alphabet for referral codes: ten digits and 26 capital letters, 36 symbols in all.
     */
    public static final String DATA_RANDOM = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static Random RANDOM = new Random();
    public CheckBox checkBox_remember_login;
    public Dialog loading_dialog;
    /**
     * bonus_coins, withdrawCoin and payinfo are the starting values written into every new user
     * record; nothing in this file changes them.
     */
    public int bonus_coins = 0;
    public int withdrawCoin = 0;
    public String UserWithMobEmail = "", payinfo = "No Payment Request";
    //Otp Verification View Init
    public Pinview pinview_otp;

    //Firebase Variable
    private FirebaseAuth authEmail, mAuthMobile;
    FirebaseAnalytics firebaseAnalytics;

    //Facebook Login variable
    private CallbackManager callbackManager;
    LoginButton loginButton;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mPhoneCallback;
    private String auth_Veri_mobile_otp_fire_ID;
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Must come first: it assigns authEmail, which the check below reads.
        Initialization();
        AccountManager mAccountManager = AccountManager.get(this);
        Account[] accounts = mAccountManager.getAccountsByType("com.google");
        // A session Firebase kept from an earlier sign-in skips the form; finishing removes this
        // screen so Back does not return to it.
        if(authEmail.getCurrentUser() != null)
        {
            startActivity(new Intent(RegistrationActivity.this, MainActivity.class));
            finish();
        }


    }

    private void Initialization() {

        myPref = new MyPref(this);
        constraintLayout_singup = findViewById(R.id.constraintLayout_singup);
        constraintLayout_singup_sub = findViewById(R.id.constraintLayout_singup_sub);
        textInputEditText_singup_name = findViewById(R.id.textInputEditText_singup_name);
        textInputEditText_singup_email = findViewById(R.id.textInputEditText_singup_email);
        textInputEditText_singup_mobile = findViewById(R.id.textInputEditText_singup_mobile);
        textInputEditText_singup_password = findViewById(R.id.textInputEditText_singup_password);
        btn_submit_get_otp = findViewById(R.id.btn_submit_get_otp);
        authEmail = FirebaseAuth.getInstance();

        // The "register" flag is unset only the first time this runs, and that run also clears the
        // saved login fields and sets the remember defaults. Both branches leave the flag true, so
        // this reset happens once.
        if (myPref.getPrefboolean("register", false)) {
            Log.e(TAG, "second time Register--------");
            myPref.setPrefboolean("register", true);
        } else {
            Log.e(TAG, "first time Register---------");
            myPref.setPrefboolean("register", true);
            myPref.setPrefstring("login_email", "");
            myPref.setPrefstring("login_pass", "");
            myPref.setPrefboolean("remember", false);
            myPref.setPrefboolean("login_remember", true);
        }

        loading_dialog = new Dialog(this);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.loading_dailog_login);
        // Not cancelable, so it stays up until one of the sign-up callbacks dismisses it.
        loading_dialog.setCancelable(false);

        //-------------Email Password button Signup Singin button -----------------------
        btn_submit_get_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = textInputEditText_singup_name.getText().toString().trim();
                String email = textInputEditText_singup_email.getText().toString().trim();
                String number = textInputEditText_singup_mobile.getText().toString().trim();
                String pass = textInputEditText_singup_password.getText().toString().trim();
                // Check for a valid name, email, mobile and password.
                if (TextUtils.isEmpty(name)) {
                    Toasty.error(RegistrationActivity.this, getString(R.string.error_name), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(email)) {
                    Toasty.error(RegistrationActivity.this, getString(R.string.error_email), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(number) || number.length() < 10) {
                    Toasty.error(RegistrationActivity.this, getString(R.string.error_mobile), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pass) || pass.length() < 8) {
                    Toasty.error(RegistrationActivity.this, getString(R.string.error_password), Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isOnline(RegistrationActivity.this)) {
                    SingUpEmailAuth(email, pass);
                } else {
                    Toasty.info(RegistrationActivity.this, "Please Connect Internet Connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both links open their screens on top of this one without finishing it, so Back comes
        // back here.
        findViewById(R.id.tv_singup_fb).setOnClickListener(v -> startActivity(new Intent(this, FBActivity.class)));
        findViewById(R.id.tv_singup_forget_pass).setOnClickListener(v -> startActivity(new Intent(this, ForgetPassActivity.class)));

    }

    /**
     * Each of the count characters is drawn independently and uniformly from DATA_RANDOM with the
     * shared Random. With count 7, as used at sign-up, there are 36^7 = 78,364,164,096 possible
     * codes, and a count of 0 gives an empty string.
     */
    public static String RandomDataString(int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append(DATA_RANDOM.charAt(RANDOM.nextInt(DATA_RANDOM.length())));
        }
        return builder.toString();
    }







    private void SingUpEmailAuth(final String email, String password) {
        // Shown before the request; every result path below dismisses it.
        LoadingDialog("Please Wait...");
        authEmail.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.e(TAG, "createUserWithEmail:onComplete:" + task.isSuccessful());
                        // On failure this listener only resets the UI; the failure listener below
                        // also runs and adds a message matched to the exception.
                        if (!task.isSuccessful()) {
                            loading_dialog.dismiss();
                            Toasty.error(RegistrationActivity.this, "Registration Failed!", Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "Registration Failed! : " + task.getException());
                        } else {
                            Toasty.success(RegistrationActivity.this, "Account Create Successfully", Toast.LENGTH_SHORT).show();
                            // Read again from the form at completion instead of taken from the
                            // parameters, so they are whatever the fields hold at that moment.
                            String name = textInputEditText_singup_name.getText().toString().trim();
                            String contact = textInputEditText_singup_mobile.getText().toString().trim();
                            String emails = textInputEditText_singup_email.getText().toString().trim();
                            String User_ID = task.getResult().getUser().getUid();
                            // The user's own seven-character code, stored apart from refercode.
                            String myReferCode = RandomDataString(7);
                            UserModel userModel = new UserModel(User_ID, name, emails, contact, myReferCode, refercode, bonus_coins, withdrawCoin, contact, payinfo);
                            databaseReference = firebaseDatabase.getReference();
                            // Keyed by the Firebase user id under Users; setValue is not awaited,
                            // so the screen moves on before the write is confirmed.
                            databaseReference.child("Users").child(User_ID).setValue(userModel);
                            Log.e(TAG, "UserData Add in FB Real data: " + " - UserID:" + User_ID + " - Name:" + name + " - Email:" + emails + " - Mob:" + contact + " - ReferCode:" + refercode + " - MyCode:" + myReferCode + " - coins:" + bonus_coins);
                            loading_dialog.dismiss();
                            // The same values are kept locally under the USER_* keys, matching the
                            // database record.
                            myPref.setPrefstring(USER_ID, User_ID);
                            myPref.setPrefstring(USER_NAME, name);
                            myPref.setPrefstring(USER_MOBILE, contact);
                            myPref.setPrefstring(USER_EMAIL, emails);
                            myPref.setPrefstring(USER_MY_REFER, myReferCode);
                            Intent main_act = new Intent(RegistrationActivity.this, MainActivity.class);
                            startActivity(main_act);
                            finish();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception error) {
                        // The message depends on the exception type: email problems, weak
                        // passwords, or anything else, and each branch dismisses the dialog first.
                        if (error instanceof FirebaseAuthEmailException) {
                            loading_dialog.dismiss();
                            Toasty.error(RegistrationActivity.this, "Invalid Email ID", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof FirebaseAuthWeakPasswordException) {
                            loading_dialog.dismiss();
                            Toasty.error(RegistrationActivity.this, "Password Should be at 8 Character", Toast.LENGTH_SHORT).show();
                        } else {
                            loading_dialog.dismiss();
                            Toasty.error(RegistrationActivity.this, "" + getString(R.string.auth_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    public void LoadingDialog(String keyWord) {
        TextView tv = loading_dialog.findViewById(R.id.tv_progress_info);
        tv.setText(keyWord);
        loading_dialog.show();
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set hands Back to the system, which closes the
        // screen.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toasty.info(RegistrationActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms: presses at 0 s and 1.5 s exit, while presses at 0 s and
        // 2.5 s only show the hint twice.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
