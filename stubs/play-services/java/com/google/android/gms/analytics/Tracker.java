// Stand-in for the Google Play services class Tracker (analytics is a service not available here),
// written from the project's callers.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sends nothing anywhere; it keeps every hit it is sent, in order, for tests to read. */
public class Tracker {

    /** A copy of each map passed to send, oldest first. */
    public final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker() {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void send(Map<String, String> params) {
        sentHits.add(new HashMap<>(params));
    }
}
