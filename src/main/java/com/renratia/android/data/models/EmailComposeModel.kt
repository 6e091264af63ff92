/*
 * Holds an outgoing email or reply as a Parcelable data class whose fields Gson maps to snake_case
 * JSON keys. Content type defaults to text/html, and the other optional fields default to empty
 * values. allRecipients joins the three address lists.
 */
package com.renratia.android.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailComposeModel(
        @SerializedName("date")
        var date: String = "",
        @SerializedName("subject")
        var subject: String?,
        @SerializedName("body")
        var body: String?,
        @SerializedName("content_type")
        var contentType: String = "text/html",
        @SerializedName("correspondence_id")
        var correspondenceId: String = "",
        @SerializedName("bcc")
        var bccList: List<String> = emptyList(),
        @SerializedName("cc")
        var ccList: List<String> = emptyList(),
        @SerializedName("to")
        var toList: List<String> = emptyList(),
        @SerializedName("is_reply")
        var isReply: Boolean = false,
        @SerializedName("file_document_ids")
        var attachments: List<String> = emptyList()
) : BaseDataModel(), Parcelable {

    /**
     * Rebuilt on every read and left out of the parcel. The order is to, then cc, then bcc, and
     * duplicates are kept: to [a] with cc [a] gives [a, a].
     */
    @IgnoredOnParcel
    val allRecipients: List<String>
        get() = emptyList<String>() + toList + ccList + bccList

}
