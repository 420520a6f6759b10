package com.renmetro.xpaylife;

import android.app.Application;
import android.content.Context;

/**
 * The application class (android:name in the manifest). It keeps the application context for
 * code that has no Context of its own, such as RetrofitClient and the presenters.
 */
public class XbillpayApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Set in onCreate, before any activity starts.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
