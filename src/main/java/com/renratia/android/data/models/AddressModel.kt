/*
 * Address record keyed by a BigInteger id, with JSON keys mapped through Gson's SerializedName,
 * that can render itself as display text and be wiped back to blank.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.constants.Country
import java.math.BigInteger

data class AddressModel(
        @SerializedName("id") override var id: BigInteger? = null,
        @SerializedName("street") var street: String? = "",
        @SerializedName("city") var city: String? = "",
        @SerializedName("state") var state: String? = "",
        @SerializedName("postal_code") var postal: String? = "",
        @SerializedName("country") var country: String? = "",
        @SerializedName("category") var category: String? = "",
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null
) : BaseDataModel(), IHasId {

    /**
     * Long format builds street, then "city, state postal", then country on separate lines, while
     * short format keeps only "city, state"; for example a blank street and country with Austin,
     * TX and 78701 gives "Austin, TX 78701".
     */
    fun toFormattedAddress(longFormat: Boolean = true) : String {
        var formatted = ""

        if (longFormat && street?.isNotBlank() == true) formatted += street + "\n"

        if (city?.isNotBlank() == true) {
            formatted += city
            // The separator is added only when both parts exist, so a lone city or a lone state
            // never gets a dangling comma.
            if (state?.isNotBlank() == true) formatted += ", "
        }

        if (state?.isNotBlank() == true) {
            formatted += state
        }

        if (longFormat) {
            if (postal?.isNotBlank() == true) formatted += " $postal"
            // Uses the value returned by the Country lookup when the text matches a known name or
            // abbreviation, and otherwise falls back to the raw text.
            if (country?.isNotBlank() == true) formatted += if(Country.countryWithNameOrAbbreviation(country) != null)
                "\n${Country.countryWithNameOrAbbreviation(country)}" else if(country != null) "\n$country" else ""
        }

        // trim removes stray edge whitespace, such as the leading space left by postal when city
        // and state are both blank.
        return formatted.trim()
    }

    /**
     * Text fields become empty and coordinates null, while id and category are left untouched.
     */
    fun clear() {
        street = ""
        city = ""
        state = ""
        postal = ""
        country = ""
        latitude = null
        longitude = null
    }
}
