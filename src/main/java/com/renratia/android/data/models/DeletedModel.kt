package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * The server's reply to a delete: the id of what was removed. displayName is not sent; the client
 * sets it to name the deleted item in messages.
 */
class DeletedModel(
    @SerializedName("id")
    var id: BigInteger? = null,
    @Transient
    var displayName: String? = null
) : BaseDataModel()
