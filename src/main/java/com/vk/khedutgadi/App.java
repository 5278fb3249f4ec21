/*
 * Creates one MySharedPref for the process in onCreate and exposes it through the static
 * mySharedPref field, which screens read after startup.
 */
package com.vk.khedutgadi;

import android.app.Application;

import com.vk.khedutgadi.Utils.MySharedPref;

public class App extends Application {
    public static String myPref = "khedutgadi_pref";
    public static MySharedPref mySharedPref;

    @Override
    public void onCreate() {
        super.onCreate();
        mySharedPref = new MySharedPref(this);
    }
}
