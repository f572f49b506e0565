package com.valravel.mywalletmoney.activitys;

import android.os.Bundle;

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
    }
}
