/*
 * Opens an address in a map app through an ACTION_VIEW intent, or starts navigation to it when
 * directions are requested, and tracks the action only when an app handled it.
 */
package com.renratia.android.ui.viewmodels.clicklisteners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.analytics.DirectionsTracker

/**
 * Opens the address in a map app, or starts navigation to it when directions are needed
 */
class OpenLocationIntentClickListener(val address: String,
                                      needDirections: Boolean = false,
                                      private val directionsTracker: DirectionsTracker?)
    : View.OnClickListener {

    /**
     * Chosen once in init; needDirections is not stored, so the mode cannot change after
     * construction.
     */
    private var uriPrefix = LOCATION_URL_PREFIX

    init {
        if (needDirections) {
            uriPrefix = DIRECTIONS_URL_PREFIX
        }
    }

    override fun onClick(view: View) {
        val locationIntent = Intent(Intent.ACTION_VIEW, toLocationUri(address))
        // If no installed app handles the URI, a snackbar is shown instead of letting
        // startActivity throw.
        if (locationIntent.resolveActivity(view.context.packageManager) != null) {
            view.context.startActivity(locationIntent)
            directionsTracker?.track()
        } else {
            PWApp.showSnackbar(view.context.getString(R.string.error_unable_to_start_location_intent))
        }
    }

    /**
     * Example: "1 Main St\nSpringfield" becomes "1 Main St Springfield", Uri.encode turns spaces
     * into %20, and the result is "geo:0,0?q=1%20Main%20St%20Springfield".
     */
    private fun toLocationUri(address: String): Uri {
        // Remove extra formatting
        val clensedAddress = address.replace("\n", " ")

        val encodedAddress = Uri.encode(clensedAddress)
        return Uri.parse(uriPrefix + encodedAddress)
    }

    companion object {
        private const val DIRECTIONS_URL_PREFIX = "google.navigation:q="
        /**
         * A geo URI with 0,0 coordinates and a q parameter asks the map app to search for the
         * query text.
         */
        private const val LOCATION_URL_PREFIX = "geo:0,0?q="
    }
}
