/*
 * Opens a map or navigation app for a street address on click. The constructor picks a geo: search
 * URI, or a google.navigation: URI when needDirections is true. onClick checks that some activity
 * resolves the intent and shows a snackbar instead when none does.
 */
package com.renratia.android.clicklisteners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.analytics.DirectionsTracker

class OpenLocationIntentClickListener (val address: String, needDirections: Boolean = false, private val directionsTracker: DirectionsTracker?) : View.OnClickListener {
    companion object {
        private val LOCATION_URL_PREFIX = "geo:0,0?q="
        private val DIRECTIONS_URL_PREFIX = "google.navigation:q="
    }

    private var uriPrefix = LOCATION_URL_PREFIX

    init {
        if (needDirections) {
            uriPrefix = DIRECTIONS_URL_PREFIX
        }
    }

    override fun onClick(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, toLocationUri(address))
        if (intent.resolveActivity(view.context.packageManager) != null) {
            view.context.startActivity(intent)
            directionsTracker?.track()
        } else {
            PWApp.showSnackbar(view.context.getString(R.string.error_unable_to_start_location_intent))
        }
    }

    private fun toLocationUri(address: String): Uri {
        // Newlines become spaces before encoding, so "1 Main St\nSpringfield" becomes
        // "1%20Main%20St%20Springfield" after the prefix.
        val displayAddress = Uri.encode(address.replace("\n", " "))
        return Uri.parse(uriPrefix + displayAddress)
    }
}
