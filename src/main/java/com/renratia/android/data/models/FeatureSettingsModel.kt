/*
 * Holds a list of feature settings mapped from JSON by Gson, and writes it into an Android Parcel
 * and reads it back. Each level writes its own fields and then hands the Parcel to the level below
 * it. The outer model writes a count and then each data model. A data model writes id, type and a
 * 0/1 flag before its attributes, and attributes write name and a 0/1 flag before settings. A
 * Parcel stores no field names, so each createFromParcel must read in exactly the order the
 * matching writeToParcel wrote.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 *  Feature Settings Models
 */

data class FeatureSettingsModel(
    @SerializedName("data")
    var featureSettingsDataModels: List<FeatureSettingsDataModel> = listOf(),
) : BaseDataModel(), Parcelable {

    /**
     * The count goes first so createFromParcel knows how many data models to read; an empty list
     * writes only the value 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(featureSettingsDataModels.size)
        featureSettingsDataModels.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    data class FeatureSettingsDataModel(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("attributes")
        var attributes: FeatureAttributesModel? = null
    ) : BaseDataModel(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type)
            // The 0/1 int tells the reader whether an attributes block follows; without it, a null
            // could not be told apart from the start of real data.
            if (attributes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                attributes!!.writeToParcel(parcel, flags)
            }
        }
        companion object CREATOR : Parcelable.Creator<FeatureSettingsDataModel> {
            override fun createFromParcel(parcel: Parcel): FeatureSettingsDataModel {
                // Kotlin evaluates these arguments left to right, so id, type and the flag are
                // read in the same order writeToParcel wrote them; a flag of 0 gives null
                // attributes and reads nothing more.
                return FeatureSettingsDataModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        FeatureAttributesModel.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<FeatureSettingsDataModel?> {
                return arrayOfNulls(size)
            }
        }

        class FeatureAttributesModel(
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("settings")
            var settingsModel: FeatureAttributeSettingsModel? = null,
        ) : BaseDataModel(), Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                // This is the same presence flag as one level up: 1 means the settings bytes
                // follow and are read back by FeatureAttributeSettingsModel.CREATOR.
                if (settingsModel == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    settingsModel!!.writeToParcel(parcel, flags)
                }
            }
            companion object CREATOR : Parcelable.Creator<FeatureAttributesModel> {
                override fun createFromParcel(parcel: Parcel): FeatureAttributesModel {
                    return FeatureAttributesModel(
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            FeatureAttributeSettingsModel.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<FeatureAttributesModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<FeatureSettingsModel> {
        override fun createFromParcel(parcel: Parcel): FeatureSettingsModel {
            // The list is written as a count followed by the elements themselves, without null markers
            val size = parcel.readInt()
            // The capacity is set to the written count; for example, a count of 3 reads three data
            // models in a row, each one taking its own id, type, flag and optional attributes.
            val list = ArrayList<FeatureSettingsDataModel>(size)
            for (i in 0 until size) {
                list.add(FeatureSettingsDataModel.CREATOR.createFromParcel(parcel))
            }
            return FeatureSettingsModel(list)
        }

        override fun newArray(size: Int): Array<FeatureSettingsModel?> {
            return arrayOfNulls(size)
        }
    }
}
