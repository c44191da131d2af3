// Stand-in for the Google Play services class NativeExpressAdView (ads are a service not available
// here), written from the project's callers.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty FrameLayout: it keeps the size, unit id and request it is given, fetches nothing and
 * shows no ad.
 */
public class NativeExpressAdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdRequest lastRequest;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.lastRequest = request;
    }
}
