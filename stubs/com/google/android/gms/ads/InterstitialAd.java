/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing is ever fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Never loads, as no ad server answers: isLoaded() stays false, show() does nothing and the
 * listener is never called.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
