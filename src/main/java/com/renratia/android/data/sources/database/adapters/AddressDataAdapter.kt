/*
 * Copies an Android location Address into an AddressModel, replacing missing parts with empty
 * strings except the state.
 */
package com.renratia.android.data.sources.database.adapters

import android.location.Address
import com.renratia.android.data.models.AddressModel

class AddressDataAdapter {

    fun fromAddress(address: Address): AddressModel {
        val model = AddressModel()
        // The trim on the next line removes the spare space when either part is null; for example,
        // a null house number with "Main St" gives "Main St".
        model.street = (address.subThoroughfare ?: "") + " " + (address.thoroughfare ?: "")
        model.street = model.street!!.trim()
        model.city = address.locality ?: ""
        model.state = address.adminArea
        model.country = address.countryName ?: ""
        model.postal = address.postalCode ?: ""
        model.latitude = address.latitude
        model.longitude = address.longitude
        return model
    }
}
