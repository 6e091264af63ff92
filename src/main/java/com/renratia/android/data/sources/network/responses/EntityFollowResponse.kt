/*
 * Gson model of a follow result: the entity id, parsed as a BigInteger, and whether it is now
 * followed.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class EntityFollowResponse(

    @SerializedName("id")
    var id: BigInteger,

    @SerializedName("followed")
    var followed: Boolean

)
