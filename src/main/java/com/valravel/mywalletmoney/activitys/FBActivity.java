/*
 * Lets the user enter the app either through a Facebook login that is exchanged for a Firebase
 * sign-in, or as a guest. A click on the Facebook button registers a callback with the shared
 * LoginManager. The login result comes back through onActivityResult, which hands it to the
 * CallbackManager, and that fires the callback. On success the access token goes to
 * handleFacebookAccessToken, which signs into Firebase and opens MainActivity with playName
 * "user". The guest button opens MainActivity with playName "guest".
 */
package com.valravel.mywalletmoney.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;

public class FBActivity extends AppCompatActivity {
    public static String TAG = "FBActivity";

    // facebook login
    private FirebaseAuth mAuth;
    /**
     * Created once in onCreate, so each registration in the click handler and each result
     * forwarded from onActivityResult use the same instance.
     */
    private CallbackManager mCallbackManager;
    private LoginButton login_fb;
    private Button guest_play_fb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);
        // facebook
        mAuth = FirebaseAuth.getInstance();
        mCallbackManager = CallbackManager.Factory.create();

        // facebook
        login_fb = findViewById(R.id.login_fb);
        login_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the email address and public profile, set on every click so they apply
                // to the login that click starts.
                login_fb.setPermissions(Arrays.asList("email", "public_profile"));
                // The callback is registered on each click, just before the button logs in. The
                // result only arrives later through onActivityResult, so the callback is in place
                // before it is delivered.
                LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "facebook:onSuccess:" + loginResult);
                        // Only success continues to Firebase; cancel and error below are just
                        // logged, and the user stays on this screen.
                        handleFacebookAccessToken(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "facebook:onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d(TAG, "facebook:onError", exception);
                    }
                });
            }
        });
        // guest login
        guest_play_fb = findViewById(R.id.guest_play_fb);
        guest_play_fb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(FBActivity.this, MainActivity.class);
                // The two entry paths differ only in this extra: "guest" here, "user" after a
                // Facebook sign-in.
                intent.putExtra("playName", "guest");
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from MainActivity
                // does not come back here.
                finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook result never reaches the CallbackManager, and none
        // of the callbacks registered in onCreate would run.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void handleFacebookAccessToken(final AccessToken token) {
        Log.d(TAG, "handleFacebookAccessToken:" + token);
        // Turns the Facebook token string into a Firebase credential, which Firebase uses to sign
        // in the matching user.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithCredential:success");
                            Intent intent_f = new Intent(FBActivity.this, MainActivity.class);
                            intent_f.putExtra("playName", "user");
                            startActivity(intent_f);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // Shown for any Firebase failure; the user stays here and can try
                            // again.
                            Toasty.error(FBActivity.this, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}
