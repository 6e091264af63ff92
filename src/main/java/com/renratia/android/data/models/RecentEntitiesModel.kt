/*
 * Holds an id and a list of entities, read from JSON through Gson's serialized names and passed
 * between Android components as a Parcelable, while the update timestamp lives only in memory.
 */
package com.renratia.android.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IHasUpdatedTimestamp
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

@Parcelize
data class RecentEntitiesModel(

    @SerializedName("id")
    override var id: BigInteger? = null,

    @SerializedName("entities")
    var entities: List<BaseEntityModel> = emptyList()

) : BaseDataModel(), IHasId, IHasUpdatedTimestamp, Parcelable {

    /**
     * Left out of both the parcel and Gson's output, so it comes back as null after either round
     * trip.
     */
    @IgnoredOnParcel
    @Transient
    override var updatedTimestampInMillis: Long? = null
}
