// Stand-in for the ad SDK, which no registry here serves: it lets the app run and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad network here: the request is logged and no ad is shown. */
    public void loadAd(AdRequest request) {
        Log.d("Ads", "Banner " + adUnitId + " asked to load; no ad network here.");
    }
}
