/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing is ever fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A blank view that keeps the banner's slot open, as tall as its ad size. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getSuggestedMinimumHeight());
    }
}
