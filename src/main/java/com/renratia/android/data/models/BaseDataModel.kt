/*
 * Gives models JSON output through a new Gson instance and a minimal Parcelable implementation
 * that carries no field values.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.renratia.android.data.models.interfaces.IJsonSerializable

open class BaseDataModel : IJsonSerializable, Parcelable {
    override fun toJson(): String {
        return Gson().toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BaseDataModel> = object : Parcelable.Creator<BaseDataModel> {
            override fun createFromParcel(parcel: Parcel): BaseDataModel {
                // Reads the single int that writeToParcel wrote so the parcel stays in step, then
                // returns a new empty instance, so subclass state is not restored here.
                parcel.readInt()
                return BaseDataModel()
            }

            override fun newArray(size: Int): Array<BaseDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
