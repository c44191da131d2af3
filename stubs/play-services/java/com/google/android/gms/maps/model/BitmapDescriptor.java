// Stand-in for the Google Play services class BitmapDescriptor (maps are a service not available
// here), written from the project's callers.
package com.google.android.gms.maps.model;

/** Holds only the hue of a default marker; no bitmap is made. */
public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    /** Stand-in only, so tests can tell which colour a marker was given. */
    public float getHue() {
        return hue;
    }
}
