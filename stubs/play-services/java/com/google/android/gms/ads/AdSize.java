// Stand-in for the Google Play services class AdSize (ads are a service not available here),
// written from the project's callers.
package com.google.android.gms.ads;

public final class AdSize {

    /** Width value meaning "as wide as the parent". */
    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    /** Width and height in dp. */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
