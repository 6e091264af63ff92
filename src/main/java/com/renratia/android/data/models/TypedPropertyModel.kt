/*
 * Models one contact property value tagged with a category such as personal, work or a social
 * network. Gson reads it from JSON, and it travels between Android components as a Parcelable.
 * Sorting orders by id, with null ids treated as -1. writeToParcel writes id, value, then a
 * presence flag and the category's constant name, and Creator reads them back in that same order.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import java.math.BigInteger

/**
 * DTO Class for Typed Property data
 */
data class TypedPropertyModel
constructor(
    @SerializedName("id")
    var id: BigInteger? = null,

    @SerializedName("value_1")
    var value: String? = null,

    @SerializedName("category")
    var category : Category? = null
) : BaseDataModel(), Comparable<TypedPropertyModel>, Parcelable {

    // Transient, so Gson skips it, and writeToParcel does not write it, so a parceled copy starts
    // back at 0.
    @Transient
    var index: Int = 0

    // stringId is the plain label; stringWithCategoryId is a second label that stays 0 for the
    // social entries that pass none.
    enum class Category (
        var stringId: Int,
        @Transient var stringWithCategoryId: Int = 0
    ){

        @SerializedName("personal")
        PERSONAL(
            R.string.typed_property_model_personal,
            R.string.typed_property_model_personal_with_category
        ),
        @SerializedName("work")
        WORK(
            R.string.typed_property_model_work,
            R.string.typed_property_model_work_with_category
        ),
        @SerializedName("home")
        HOME(
            R.string.typed_property_model_home,
            R.string.typed_property_model_home_with_category
        ),
        @SerializedName("mobile")
        MOBILE(
            R.string.typed_property_model_mobile,
            R.string.typed_property_model_mobile_with_category
        ),
        @SerializedName("twitter")
        TWITTER(
            R.string.typed_property_model_twitter
        ),
        @SerializedName("facebook")
        FACEBOOK(
            R.string.typed_property_model_facebook
        ),
        @SerializedName("linkedin")
        LINKEDIN(
            R.string.typed_property_model_linkedin
        ),
        @SerializedName("googleplus")
        GOOGLEPLUS(
            R.string.typed_property_model_googleplus
        ),
        @SerializedName("quora")
        QUORA(
            R.string.typed_property_model_quora
        ),
        @SerializedName("foursquare")
        FOURSQUARE(
            R.string.typed_property_model_foursquare
        ),
        @SerializedName("youtube")
        YOUTUBE(
            R.string.typed_property_model_youtube
        ),
        @SerializedName("klout")
        KLOUT(
            R.string.typed_property_model_klout
        ),
        @SerializedName("gravatar")
        GRAVATAR(
            R.string.typed_property_model_gravatar
        ),
        @SerializedName("other")
        OTHER(
            R.string.typed_property_model_other,
            R.string.typed_property_model_other_with_category
        );

        /**
         * Returns the localized label rather than the constant name and needs the app context;
         * parceling relies on name, not on this.
         */
        override fun toString(): String {
            return PWApp.getContext().getString(stringId)
        }
    }

    // Null ids compare as -1, so they sort before any non-negative id and equal each other; ids
    // null, 5, 2 sort as null, 2, 5.
    override fun compareTo(other: TypedPropertyModel): Int {
        val id1 = id ?: BigInteger.valueOf(-1)
        val id2 = other.id ?: BigInteger.valueOf(-1)

        return id1.compareTo(id2)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(value)
        // A 0 or 1 flag records whether a category name follows, because the string is written
        // only when present; Creator must read this flag before the name.
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(category!!.name)
        }
    }

    class Creator : Parcelable.Creator<TypedPropertyModel> {
        override fun createFromParcel(source: Parcel): TypedPropertyModel {
            // Reads fields in exactly the order writeToParcel wrote them, since a Parcel has no
            // field names.
            val id = source.readSerializable() as BigInteger?
            val value = source.readString()
            val categoryIsNull = source.readInt() == 0
            // valueOf turns the stored constant name back into its Category.
            val category = if (categoryIsNull) null else (
                    Category.valueOf(source.readString()!!)
                    )

            return TypedPropertyModel(id, value, category)
        }

        override fun newArray(size: Int): Array<TypedPropertyModel?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TypedPropertyModel> = Creator()
    }
}
