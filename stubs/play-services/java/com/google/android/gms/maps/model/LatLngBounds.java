// Stand-in for the Google Play services class LatLngBounds (maps are a service not available
// here), written from the project's callers.
package com.google.android.gms.maps.model;

/** The smallest box holding the points given to its Builder. */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    private LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2);
    }

    public static final class Builder {

        private LatLng southwest;
        private LatLng northeast;

        public Builder include(LatLng point) {
            if (southwest == null) {
                southwest = point;
                northeast = point;
            } else {
                southwest = new LatLng(Math.min(southwest.latitude, point.latitude),
                        Math.min(southwest.longitude, point.longitude));
                northeast = new LatLng(Math.max(northeast.latitude, point.latitude),
                        Math.max(northeast.longitude, point.longitude));
            }
            return this;
        }

        /** @throws IllegalStateException when no point was included */
        public LatLngBounds build() {
            if (southwest == null) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(southwest, northeast);
        }
    }
}
