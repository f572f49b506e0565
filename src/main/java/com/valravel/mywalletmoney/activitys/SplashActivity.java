/*
 * Bounces the splash image and a text label with one shared animation. After 2.5 seconds on a
 * background thread it opens RegistrationActivity and finishes itself. onDestroy interrupts that
 * thread, so a splash destroyed early wakes it; the finally block then finds the activity
 * destroyed and skips navigation.
 */
package com.valravel.mywalletmoney.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.Animation.MyBounceInterpolator;

public class SplashActivity extends AppCompatActivity {
    ImageView image_splash;
    TextView textView_spalsh;
    String text;
    String TAG=SplashActivity.class.getSimpleName();
    FirebaseAnalytics firebaseAnalytics;
    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        image_splash = findViewById(R.id.image_splash);
        textView_spalsh = findViewById(R.id.textView_spalsh);

        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
// Use custom animation interpolator to achieve the bounce effect
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        image_splash.startAnimation(myAnim);
        textView_spalsh.startAnimation(myAnim);


        // Sleeps on a background thread so the main thread stays free to run the animation. A
        // splash closed or rotated away meanwhile wakes it and opens nothing.
        thread = new Thread() {
            public void run() {
                try {
                    sleep(2500);
                } catch (InterruptedException e) {
                    // An interrupt only ends the wait early; the finally block below still decides
                    // whether to navigate.
                    e.printStackTrace();
                } finally {
                    if (!isDestroyed()) {
                        Intent intent = new Intent(SplashActivity.this, RegistrationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the thread has already woken and finished, this interrupt has no effect.
        thread.interrupt();
    }
}
