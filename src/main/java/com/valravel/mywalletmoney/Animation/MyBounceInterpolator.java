/*
 * Maps animation progress t to 1 − 2.7^(−t/amplitude)·cos(frequency·t), a decaying oscillation
 * around 1; t=0 gives 0, and t=1 with amplitude 1 and frequency 10 gives about 1.31.
 */
package com.valravel.mywalletmoney.Animation;

import android.view.animation.Interpolator;

public class MyBounceInterpolator  implements Interpolator
{
    double mAmplitude = 1;
    double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency)
    {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(2.7, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
