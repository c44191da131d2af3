// Stand-in for the Google Play services class MapsInitializer (maps are a service not available
// here), written from the project's callers.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Nothing to set up here; returns 0, the real class's success code. */
    public static int initialize(Context context) {
        return 0;
    }
}
