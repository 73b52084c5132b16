/*
 * Keeps one app-wide AppLovin MAX interstitial behind a lazily created singleton. Callers run
 * initializeMaxSdk first, then createAd to build and start loading an ad, and getAd returns the
 * latest ad, or null before any createAd call.
 */
package com.eltavia.song.ringtone.romantictone.odiasong.odiaringtones;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxManager {
    // placeholder: put the app's own AppLovin MAX interstitial ad unit here
    private static final String INTERSTITIAL_AD_UNIT_ID = "MAX_INTERSTITIAL_AD_UNIT_ID";
    private static MaxManager instance;
    private MaxInterstitialAd interstitialAd;

    /**
     * Synchronized so that two threads making the first call at once still share one instance.
     */
    public static synchronized MaxManager getInstance() {
        if (instance == null) {
            instance = new MaxManager();
        }
        return instance;
    }

    public void initializeMaxSdk(Context context) {
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        // The empty callback means nothing here waits for initialization to finish.
        AppLovinSdk.initializeSdk(context, configuration -> { });
    }

    public void createAd(Context context, Activity activity) {
        // Each call replaces the stored ad, so an earlier one is no longer reachable through
        // getAd.
        interstitialAd = new MaxInterstitialAd(INTERSTITIAL_AD_UNIT_ID, activity);
        interstitialAd.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return interstitialAd;
    }
}
