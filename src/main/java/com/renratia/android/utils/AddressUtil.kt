/*
 * Turns free-text addresses into coordinates, and a place's coordinates back into an AddressModel,
 * through Android's Geocoder. The async path builds a Geocoder with the app locale on a background
 * thread and passes the result to the caller's callback. The lookups return null rather than
 * throwing when no geocoder is present, input is missing or nothing is found.
 */
package com.renratia.android.utils

import android.content.Context
import android.location.Geocoder

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.sources.database.adapters.AddressDataAdapter

import java.io.IOException

object AddressUtil {

    interface ILocationCallback {
        fun onGetLocationFromAddress(strAddress: String?, latLng: LatLng?)
    }

    private const val MAX_RESULTS = 5

    fun getLocationFromAddressAsync(context: Context?, strAddress: String?, callback: ILocationCallback) {
        ThreadUtil.runOnBackgroundThread(object: ThreadUtil.IBackgroundThreadOperation {
            override fun onRun() {
                // With no context, the callback is never invoked.
                if (context == null) return

                val geocoder = Geocoder(context, LocaleUtils.getLocale(context))
                // The callback runs inside onRun, on whatever thread runs it, not on the caller's
                // thread.
                callback.onGetLocationFromAddress(strAddress, getLocationFromAddressSync(strAddress, geocoder, Geocoder.isPresent()))
            }
        })
    }

    internal fun getLocationFromAddressSync(strAddress: String?, geocoder: Geocoder, isGeocoderPresent: Boolean): LatLng? {
        try {
            // A null or blank address, or no geocoder, skips the lookup and returns null.
            if (isGeocoderPresent && !strAddress.isNullOrBlank()) {
                // May throw an IOException
                val addressList = geocoder.getFromLocationName(strAddress, MAX_RESULTS) ?: return null
                if (addressList.isEmpty()) return null
                // Of up to MAX_RESULTS matches, only the first is used.
                val location = addressList[0]
                return LatLng(location.latitude, location.longitude)
            }
        } catch (ex: IOException) {
            LogUtil.log(LogUtil.LogLevel.Error, "Unable to get location from address! $ex")
        }
        return null
    }

    fun buildAddressModelFromPlace(place: Place, geocoder: Geocoder, isGeocoderPresent: Boolean): AddressModel? {
        val latLng = place.latLng
        return if (isGeocoderPresent && latLng != null) {
            try {
                // Asks for a single reverse-geocoded result; any exception, not only IOException,
                // is logged and yields null.
                val addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1) ?: return null
                val address = addressList.firstOrNull() ?: return null
                AddressDataAdapter().fromAddress(address)
            } catch (ex: Exception) {
                LogUtil.log(LogUtil.LogLevel.Error, "Unable to build address from place! $ex")
                null
            }
        } else {
            null
        }
    }
}
