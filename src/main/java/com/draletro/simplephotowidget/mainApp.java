package com.draletro.simplephotowidget;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application; holds the app's preferences (rating state and reminder).
 */
public class mainApp extends Application {
    public static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so activities may read prefs without a
        // null check.
        prefs = getSharedPreferences("app", MODE_PRIVATE);
    }
}
