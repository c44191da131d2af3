// Stand-in for the Google Play services class BitmapDescriptorFactory (maps are a service not
// available here), written from the project's callers.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** hue in degrees, 0 to 360 (0 red, 60 yellow). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
