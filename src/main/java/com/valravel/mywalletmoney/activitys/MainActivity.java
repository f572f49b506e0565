package com.valravel.mywalletmoney.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;

/**
 * The hub that sign-up and sign-in open: one button for each screen.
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
                if (titleKey != null) {
                    intent.putExtra(titleKey, title);
                }
                startActivity(intent);
            }
        });
    }
}
