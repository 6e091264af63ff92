/*
 * A simple list option with an id, a name and a description that can pass through a Parcel, and
 * that can also be built from a search result's id and name.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.renratia.android.data.models.interfaces.IHasDisplayDescription
import com.renratia.android.data.models.interfaces.IListItemContract

/**
 * Represents a basic list option.
 */
class BasicListModel( override var idStr: String? = null, override var displayName: String? = "", override var displayDescription: String? = "") : Parcelable, IListItemContract, IHasDisplayDescription {

    override var icon: Int = 0
    var iconStr: String? = null

    constructor(searchResultModel: SearchResultModel) : this(searchResultModel.id, searchResultModel.name)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the three constructor values are written, in this order; icon and iconStr are not
     * written, so they come back at their defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idStr)
        dest.writeString(displayName)
        dest.writeString(displayDescription)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicListModel> = object : Parcelable.Creator<BasicListModel> {
            // Reads the strings in the order writeToParcel wrote them, which matches the
            // constructor's parameter order.
            override fun createFromParcel(source: Parcel) =  BasicListModel(source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<BasicListModel>(size)
        }
    }




}
