/*
 * Launch screen that initialises the StartApp SDK, clears Share.is_start and stores the default
 * preferences in Share. It then opens Splash_MenuActivity and finishes itself.
 */
package com.va.sunsetphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.va.sunsetphotoframe.share.Share;

import java.util.ArrayList;

/**
 * Entry screen that stores the screen height in Share and always forwards to Splash_MenuActivity.
 */
public class SplashActivity extends Activity {

    private FirebaseAnalytics mFirebaseAnalytics;
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_splash);
        Share.is_start = false;
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        } catch (Exception e) {
        }

        //Intialize Share Preferences
        Share.preferences = PreferenceManager
                .getDefaultSharedPreferences(SplashActivity.this);


    // The screen height is measured only while Share.url_list is empty; otherwise the screen
    // navigates straight on.
    if (Share.url_list.size() == 0) {
        InitViewAction();
    } else {

        GoToHomePage();
    }


}


    private void InitViewAction() {

        //Getting Screen Height and Width
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // heightPixels is the default display's height in pixels, kept in the static Share holder
        // for other screens.
        Share.screenHeight = dm.heightPixels;

            GoToHomePage();

    }

    private void GoToHomePage() {

            Log.e("splash", "splash");
            final Intent homepage = new Intent(SplashActivity.this, Splash_MenuActivity.class);
            startActivity(homepage);
            // Finishing here keeps this screen out of the back stack, so Back from the menu does
            // not return to it.
            finish();
    }




}
