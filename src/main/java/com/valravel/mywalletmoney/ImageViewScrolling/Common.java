package com.valravel.mywalletmoney.ImageViewScrolling;

public class Common {
    /**
     * Shared mutable starting score; any class can change it at runtime.
     */
    public static int SCORE = 1000; //Score mac dinh ban dau
}
