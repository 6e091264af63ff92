/*
 * Nests the email compose model under a data key, and Parcelize lets it pass through Android
 * bundles.
 */
package com.renratia.android.data.sources.network.requests

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.EmailComposeModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailComposeRequest(
    @SerializedName("data")
    val data: EmailComposeModel
) : Parcelable
