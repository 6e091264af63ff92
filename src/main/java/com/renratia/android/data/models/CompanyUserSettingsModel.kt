/*
 * Holds a company user's default currency and number format. Gson reads it from JSON, and it is
 * passed between Android components as a Parcelable. Writing and reading handle the fields one at
 * a time in a fixed order.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CompanyUserSettingsModel(
        @SerializedName("default_currency")
        var defaultCurrency: String? = null,

        @SerializedName("number_format")
        var numberFormat: DefaultCurrencyFormatModel? = null
) : BaseDataModel(), Parcelable {

    /**
     * The currency string is written first, then the format object. createFromParcel reads them
     * back in this same order, so changing the order on only one side makes the parcel misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(defaultCurrency)
        out.writeParcelable(numberFormat, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompanyUserSettingsModel> = object : Parcelable.Creator<CompanyUserSettingsModel> {

            // readParcelable needs a class loader to find DefaultCurrencyFormatModel, and the
            // loader that loaded this class is used.
            override fun createFromParcel(parcel: Parcel): CompanyUserSettingsModel {
                return CompanyUserSettingsModel(
                        parcel.readString(),
                        parcel.readParcelable<DefaultCurrencyFormatModel>(CompanyUserSettingsModel::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<CompanyUserSettingsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
