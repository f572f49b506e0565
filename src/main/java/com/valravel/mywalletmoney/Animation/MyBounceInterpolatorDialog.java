/*
 * Same decaying-cosine curve as MyBounceInterpolator but with base Math.E; t=1 with amplitude 1
 * and frequency 10 gives about 1 + 0.368·0.839 ≈ 1.31, and the constructor is package-private.
 */
package com.valravel.mywalletmoney.Animation;

import android.view.animation.Interpolator;

public class MyBounceInterpolatorDialog implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    MyBounceInterpolatorDialog(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
