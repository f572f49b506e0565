/*
 * Wires eight buttons to the dashboard and game screens, some of them with a title extra. When the
 * activity is started with a "playName" extra, it also makes sure the account has a Users/<uid>
 * record. With a current user it checks that record directly. With none and playName "guest", it
 * signs in anonymously first and checks only on success; any other playName with no user does
 * nothing. AddUserIfNew reads the record once and, only if it is missing, writes a new one and
 * puts the uid, name and own refer code into MyPref.
 */
package com.valravel.mywalletmoney.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.models.UserModel;
import com.valravel.mywalletmoney.utils.MyPref;

/**
 * The hub that sign-up and sign-in open: one button for each screen. Opened from FBActivity
 * ("playName" "guest" or "user"), it signs a guest in anonymously and gives a user with no
 * Users/<uid> record one, as sign-up does.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        openOnClick(R.id.btn_main_dashboard, DeshboardActivity.class, null, null);
        openOnClick(R.id.btn_main_daily, DailyCheck2Activity.class, "daily", "Daily Check");
        openOnClick(R.id.btn_main_spin, LuckySpins2Activity.class, null, null);
        openOnClick(R.id.btn_main_slot, SlotMachine2Activity.class, null, null);
        openOnClick(R.id.btn_main_scratch, Scratch2Activity.class, "scratch", "Scratch Card");
        openOnClick(R.id.btn_main_flip, FlipCard2Activity.class, null, null);
        openOnClick(R.id.btn_main_video, VideoEarnActivity.class, "video_title", "Video Rewards");
        openOnClick(R.id.btn_main_task, TaskOfferActivity.class, "task_offer", "Task Offers");
        final String playName = getIntent().getStringExtra("playName");
        // Opened without the extra, as the tests open it, the hub does no sign-in or database
        // work.
        if (playName == null) {
            return;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null) {
            // The name written is the playName value itself, "guest" or "user".
            AddUserIfNew(auth.getCurrentUser().getUid(), playName);
        } else if (playName.equals("guest")) {
            // The listener is tied to this activity; a failed sign-in is ignored and leaves no
            // user and no record.
            auth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        AddUserIfNew(task.getResult().getUser().getUid(), playName);
                    }
                }
            });
        }
    }

    /**
     * Writes Users/<uid> and the MyPref profile as RegistrationActivity does, unless the record is
     * there already.
     */
    private void AddUserIfNew(final String User_ID, final String name) {
        final DatabaseReference userReference = FirebaseDatabase.getInstance().getReference().child("Users").child(User_ID);
        userReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An existing record, and the MyPref values, are left as they are, so coming back
                // here never resets coins.
                if (!snapshot.exists()) {
                    String myReferCode = RegistrationActivity.RandomDataString(7);
                    // Both counts start at 0 and the other text fields are empty. The write is not
                    // awaited, so MyPref is filled even if the write later fails.
                    userReference.setValue(new UserModel(User_ID, name, "", "", myReferCode, "", 0, 0, "", "No Payment Request"));
                    MyPref myPref = new MyPref(MainActivity.this);
                    myPref.setPrefstring("userid", User_ID);
                    myPref.setPrefstring("name", name);
                    myPref.setPrefstring("userMyRefer", myReferCode);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * A click on the button opens the screen; a title, where the screen reads one, goes under the
     * extra key that it reads.
     */
    private void openOnClick(int buttonId, final Class<?> screen, final String titleKey, final String title) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, screen);
                // Buttons wired with a null key open their screen with no extras.
                if (titleKey != null) {
                    intent.putExtra(titleKey, title);
                }
                startActivity(intent);
            }
        });
    }
}
