/*
 * Carries an entity reference that Gson maps from JSON and that an Android Parcel round-trips
 * field by field.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class AssociationsSummaryModel(
    @SerializedName(value = "id")
    override var id: BigInteger? = null,
    @SerializedName(value = "entity_id")
    var entityId: BigInteger? = null,
    @SerializedName(value = "entity_type")
    var entityType: EntityType? = null
): Parcelable, BaseDataModel(), IHasId {

    /**
     * Writes must follow the same order that createFromParcel reads: id, entityId, a 0/1 null
     * flag, then the enum's constant name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeSerializable(entityId)
        // The flag lets a null entityType survive the round trip, because the reader checks it
        // before reading any string.
        if (entityType == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(entityType?.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<AssociationsSummaryModel> {
        override fun createFromParcel(parcel: Parcel): AssociationsSummaryModel {
            // valueOf throws IllegalArgumentException if the stored name matches no current
            // EntityType constant.
            return AssociationsSummaryModel(
                parcel.readSerializable() as BigInteger?,
                parcel.readSerializable() as BigInteger?,
                if (parcel.readInt() == 0) null else EntityType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AssociationsSummaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
