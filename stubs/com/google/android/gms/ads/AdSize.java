/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing is ever fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's height in dp; it takes the width of its slot. */
public class AdSize {

    final int height;

    AdSize(int height) {
        this.height = height;
    }

    /** A banner at the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }
}
