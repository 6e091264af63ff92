/*
 * Holds a currency's code, symbol and a nested set of format strings for negative, positive and
 * zero amounts, with JSON keys mapped through Gson annotations. Equality, hashing and string
 * output are written by hand over the same three fields at each level, so the outer model compares
 * its nested format by value. The nested format can also go into a Parcel, with its companion
 * creator reading the three strings back in the order they were written.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrencySettingsFormatModel(
    @SerializedName("currency") var currencyCode: String? = null,
    @SerializedName("symbol") var symbol: String? = null,
    @SerializedName("format") var currencyFormat: CurrencyFormat = CurrencyFormat()
) : BaseCurrencyFormatModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return when {
            other !is CurrencySettingsFormatModel -> false
            currencyCode != other.currencyCode -> false
            symbol != other.symbol         -> false
            currencyFormat != other.currencyFormat -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so a model with every field
        // unset still hashes without throwing. The fields are combined with the usual multiplier
        // of 31.
        var result = currencyCode.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + currencyFormat.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurrencySettingsFormatModel(currencyCode=$currencyCode, symbol=$symbol, currencyFormat=$currencyFormat)"
    }

    /**
     * Only the positive format is non-null. It defaults to DEFAULT_CURRENCY_FORMAT when no value
     * is passed, while negative and zero default to null.
     */
    data class CurrencyFormat(@SerializedName("neg") var negative: String? = null,
                              @SerializedName("pos") var positive: String = DEFAULT_CURRENCY_FORMAT,
                              @SerializedName("zero") var zero: String? = null):
        BaseDataModel(), Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            return when {
                other !is CurrencyFormat -> false
                negative != other.negative -> false
                positive != other.positive -> false
                zero != other.zero         -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            var result = negative.hashCode()
            result = 31 * result + positive.hashCode()
            result = 31 * result + zero.hashCode()
            return result
        }

        override fun toString(): String {
            return "CurrencyFormat(negative=$negative, positive=$positive, zero=$zero)"
        }

        /**
         * Strings are written as negative, then positive, then zero. createFromParcel must read
         * them in exactly this order, or the values land in the wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(negative)
            parcel.writeString(positive)
            parcel.writeString(zero)
        }

        companion object CREATOR : Parcelable.Creator<CurrencyFormat> {
            /**
             * The positive string was written from a non-null property, so the second read is
             * asserted non-null with !!.
             */
            override fun createFromParcel(parcel: Parcel): CurrencyFormat {
                return CurrencyFormat(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<CurrencyFormat?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object {
        private const val DEFAULT_CURRENCY_FORMAT = "%s%v"
    }
}
