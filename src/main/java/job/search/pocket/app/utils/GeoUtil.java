package job.search.pocket.app.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Country and place look-ups for the search form and the map.
 */
public class GeoUtil {

    private static final String TAG = "GeoUtil";

    /**
     * The device's country as an upper-case ISO code: the mobile network's, else the SIM's, else
     * the locale's; "" when none is known.
     */
    public static String getCountry(Context context) {
        String country = "";
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getNetworkCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephony.getSimCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /**
     * Where the place lies in the given country (an ISO code). A place that is not found falls
     * back to the country, and a country that is not found to 0, 0.
     */
    public static LatLng getLocationByName(Context context, String country, String location) {
        String countryName = country == null || country.isEmpty()
                ? "" : new Locale("", country).getDisplayCountry(Locale.ENGLISH);
        LatLng found = null;
        if (location != null && !location.trim().isEmpty()) {
            found = find(context, countryName.isEmpty() ? location : location + ", " + countryName);
        }
        if (found == null) {
            found = find(context, countryName);
        }
        return found != null ? found : new LatLng(0, 0);
    }

    private static LatLng find(Context context, String name) {
        if (name.isEmpty()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocationName(name, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
            }
        } catch (IOException e) {
            Log.w(TAG, "getLocationByName: " + name, e);
        }
        return null;
    }
}
