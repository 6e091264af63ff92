package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName

/**
 * A POJO that stores booking link information
 * which is sent over the network
 */
data class BookingLinkRequest(@SerializedName(value = "booking_link") val bookingLink:String?=null)
