/*
 * Keeps one Google and one Facebook interstitial for the app's screens to load and show, reached
 * through a static reference that onCreate sets. LoadAds and LoadAdsFb each build a fresh ad and
 * start loading it, replacing whatever was held before. The isLoaded checks report false until a
 * load has been started and has finished, and the request methods show an ad only then.
 */
package com.va.sunsetphotoframe;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the Google and Facebook interstitials that the screens load and show.
 */
public class MainApplication extends Application {

    /**
     * Null until the platform calls onCreate, so getInstance returns null before the application
     * object exists.
     */
    private static MainApplication instance;

    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;
    public com.facebook.ads.InterstitialAd mInterstitialAdfb;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    public boolean isLoaded() {
        // The null check covers LoadAds never having been called.
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /**
     * Shows the Google interstitial when one is loaded; false when none is.
     */
    public boolean requestNewInterstitial() {
        if (!isLoaded()) {
            return false;
        }
        mInterstitialAd.show();
        return true;
    }

    public void LoadAdsFb() {
        mInterstitialAdfb = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial_placement_id));
        mInterstitialAdfb.loadAd();
    }

    public boolean isLoadedfnad() {
        return mInterstitialAdfb != null && mInterstitialAdfb.isAdLoaded();
    }

    /**
     * Shows the Facebook interstitial when one is loaded; false when none is.
     */
    public boolean requestNewInterstitialfb() {
        if (!isLoadedfnad()) {
            return false;
        }
        mInterstitialAdfb.show();
        return true;
    }
}
