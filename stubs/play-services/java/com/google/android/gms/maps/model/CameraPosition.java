// Stand-in for the Google Play services class CameraPosition (maps are a service not available
// here), written from the project's callers.
package com.google.android.gms.maps.model;

/** Where the map's camera points: target and zoom (no tilt or bearing here). */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
