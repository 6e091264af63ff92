/*
 * Carries search results: an optional total count and the list of entity documents, read by Gson
 * and made Parcelable. writeToParcel and Creator.createFromParcel must keep the same order: a
 * presence flag, then the total, then the list size, then each entity.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchResultsModel(

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("documents")
    val entities: List<BaseEntityModel> = emptyList()

) : BaseDataModel(), Parcelable {

    // <editor-fold desc="Boilerplate class members">

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SearchResultsModel) return false

        if (total != other.total) return false

        if (entities != other.entities) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total?.hashCode() ?: 0

        result = 31 * result + entities.hashCode()

        return result
    }

    override fun toString(): String {
        return "SearchResultsModel(total=$total, entities=$entities)"
    }

    // </editor-fold>

    // <editor-fold desc="Parcelable contract methods">

    override fun writeToParcel(out: Parcel, flags: Int) {

        // A 0/1 flag comes before the total so a null total can be told apart from a real one. For
        // example, a total of 12 writes 1 then 12, while null writes only 0.
        if (total == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(total)
        }

        // The size is written first so the reader knows how many parcelables follow.
        // writeParcelable also records each entity's class name.
        out.writeInt(entities.size)
        entities.forEach { out.writeParcelable(it, flags) }
    }

    class Creator : Parcelable.Creator<SearchResultsModel> {

        override fun createFromParcel(parcel: Parcel): SearchResultsModel {
            return SearchResultsModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                run {
                    // Reads back the count written by writeToParcel, then reads that many
                    // entities. This class's class loader resolves each entity's concrete class.
                    val size = parcel.readInt()
                    val list = ArrayList<BaseEntityModel>(size)
                    (0 until size).forEach { list.add(parcel.readParcelable<BaseEntityModel>(SearchResultsModel::class.java.classLoader)) }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<SearchResultsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultsModel> = Creator()
    }
    // </editor-fold>

}
