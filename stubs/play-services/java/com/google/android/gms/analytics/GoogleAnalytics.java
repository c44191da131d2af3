// Stand-in for the Google Play services class GoogleAnalytics (analytics is a service not
// available here), written from the project's callers.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    /** One instance per process, as with the real class. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Does nothing: hits are never dispatched anywhere. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
    }

    /** Returns a new Tracker that records the hits it is sent. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
