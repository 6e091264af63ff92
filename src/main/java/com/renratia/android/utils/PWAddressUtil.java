/*
 * Turns address text into coordinates, and a Place's coordinates into an AddressModel, using
 * Android's Geocoder. The asynchronous lookup builds a Geocoder with the app's locale inside the
 * operation handed to PWThreadUtil.runOnBackgroundThread. It then calls the synchronous method and
 * reports through ILocationCallback. Both synchronous methods take the Geocoder and its
 * availability as arguments. They return null when it is unavailable, the input is missing,
 * nothing matches, or the lookup throws.
 */
package com.renratia.android.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.renratia.android.data.models.AddressModel;
import com.renratia.android.data.sources.database.adapters.AddressDataAdapter;

import java.io.IOException;
import java.util.List;

public class PWAddressUtil {

    /**
     * Up to five matches are requested, but only the first is used.
     */
    private static final int MAX_RESULTS = 5;

    public interface ILocationCallback {
        void onGetLocationFromAddress(final String strAddress, final LatLng latLng);
    }

    /**
     * Retrieves the latitude and longitude of a given String address
     * @param context the Context to use to retrieve the correct Locale
     * @param strAddress the address to parse
     * @param callback returns a LatLng representing the longitude and latitude of the address
     */
    public static void getLocationFromAddressAsync(final Context context,
                                                 final String strAddress,
                                                 final ILocationCallback callback) {
        PWThreadUtil.runOnBackgroundThread(new PWThreadUtil.IBackgroundThreadOperation() {
            @Override
            public void onRun() {
                final Geocoder geocoder = new Geocoder(context, PWLocaleUtils.INSTANCE.getLocale(context));
                // Availability is read from Geocoder.isPresent at run time; when it is false the
                // callback still fires, with a null LatLng.
                final LatLng locationResult = getLocationFromAddressSync(strAddress, geocoder, Geocoder.isPresent());
                // With no callback the lookup still runs and its result is dropped.
                if (callback != null) {
                    callback.onGetLocationFromAddress(strAddress, locationResult);
                }
            }
        });
    }

    public static LatLng getLocationFromAddressSync(final String strAddress, final Geocoder geocoder, final boolean isGeocoderPresent) {
        LatLng returnVal = null;

        if (isGeocoderPresent && !StringUtil.INSTANCE.isBlank(strAddress)) {
            try {

                List<Address> addresses = geocoder.getFromLocationName(strAddress, MAX_RESULTS);
                if (addresses == null || addresses.isEmpty()) {
                    return null;
                }

                final Address location = addresses.get(0);
                returnVal = new LatLng(location.getLatitude(), location.getLongitude());
            } catch (IOException e) {
                PWLogUtil.log(PWLogUtil.LogLevel.Error, "Unable to get location from address! " + e.toString());
            }
        }

        return returnVal;
    }


    public static AddressModel buildAddressModelFromPlace(final Place place, final Geocoder geocoder,
                                                          final boolean isGeocoderPresent) {
        AddressModel returnVal = null;

        // place must not be null; its coordinates are read before the availability check, and a
        // Place without coordinates yields null.
        LatLng latLng = place.getLatLng();
        if (isGeocoderPresent && latLng != null) {
            try {

                // Reverse lookup asks for a single result; any exception, such as Geocoder's
                // IllegalArgumentException for an out-of-range latitude, is caught below and
                // yields null.
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
                    final Address address = addresses.get(0);
                    returnVal = new AddressDataAdapter().fromAddress(address);
                }

            } catch (Exception e) {
                PWLogUtil.log(PWLogUtil.LogLevel.Error, "Unable to build address from place! " + e.toString());
            }
        }

        return returnVal;
    }
}
