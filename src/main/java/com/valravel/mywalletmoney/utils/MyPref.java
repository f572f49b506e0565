/*
 * Wraps one SharedPreferences file named MYWALLETMONEY, opened once in the constructor together
 * with a single editor that every setter reuses. Each getter returns the stored value, or the
 * caller's default when the key is absent. Each setter writes one key and commits before
 * returning.
 */
package com.valravel.mywalletmoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPref {

    Context context ;
    SharedPreferences pref ;
    SharedPreferences.Editor editor ;


    private static final String PREF_NAME = "MYWALLETMONEY";

    public MyPref (Context context){

        this.context = context ;
        // MODE_PRIVATE limits the file to this app.
        this.pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.editor = pref.edit();
    }

    /**
     * Removes every key in the file, not just keys this class wrote.
     */
    public void clearPref() {
        editor.clear();
        editor.commit();
    }

    /**
     * The result is boxed to Integer. As with the other getters, a key stored under a different
     * type makes SharedPreferences throw ClassCastException.
     */
    public Integer getPrefint(String key,int value){
        return pref.getInt(key, value);

    }

    public String getPrefstring(String key, String value){
        return pref.getString(key, value);
    }

    public Boolean getPrefboolean(String key,boolean value){
        return pref.getBoolean(key, value);
    }

    public long getPreflong(String key,long value){
        return pref.getLong(key, value);
    }

    public void setPrefint(String key, int value){
        editor.putInt(key, value);
        // commit writes to disk synchronously and returns a success flag, which is dropped here;
        // on the main thread it blocks until the write finishes.
        editor.commit();
    }
    public void setPreflong(String key, long value){
        editor.putLong(key, value);
        editor.commit();
    }

    public void setPrefstring(String key, String value){
        editor.putString(key, value);
        editor.commit();
    }

    public void setPrefboolean(String key, boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }



}
