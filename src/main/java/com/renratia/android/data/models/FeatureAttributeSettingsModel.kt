/*
 * Currency feature settings that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel and createFromParcel must handle the fields in the same order:
 * currencies, default currency, the enabled flag as an int, initial company currency, then the
 * formats. If a field changes, both methods must change together, or the values read back will
 * shift into the wrong fields.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class FeatureAttributeSettingsModel(
    @SerializedName("currencies")
    var currencies: List<String> = emptyList(),

    @SerializedName("default_currency")
    var defaultCurrency: String? = null,

    @SerializedName("enabled")
    var isEnabled: Boolean = false,

    @SerializedName("initial_company_currency")
    var initialCompanyCurrency: String? = null,

    @SerializedName("formats")
    var currencyFormats: List<CurrencySettingsFormatModel> = emptyList()

) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FeatureAttributeSettingsModel> =
                object : Parcelable.Creator<FeatureAttributeSettingsModel> {
                    override fun createFromParcel(source: Parcel): FeatureAttributeSettingsModel {
                        // If the string list reads back as null, it becomes an empty list, so
                        // currencies is never null after unparceling.
                        return FeatureAttributeSettingsModel(
                                source.createStringArrayList() ?: emptyList(),
                                source.readString(),
                                source.readInt() != 0,
                                source.readString(),
                                // Formats are written as a count followed by each parcelable
                                mutableListOf<CurrencySettingsFormatModel>().apply {
                                    val count = source.readInt()
                                    repeat(count) {
                                        add(source.readParcelable(FeatureAttributeSettingsModel::class.java.classLoader))
                                    }
                                }
                        )
                    }

                    override fun newArray(size: Int): Array<FeatureAttributeSettingsModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(currencies)
        out.writeString(defaultCurrency)
        // The boolean is stored as 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeString(initialCompanyCurrency)
        out.writeInt(currencyFormats.size)
        currencyFormats.forEach { out.writeParcelable(it, flags) }
    }
}
