/*
 * Pairs a nullable address model with a separate presence check whose rule each implementer
 * decides.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.AddressModel

interface IHasAddress {

    var address: AddressModel?


    fun hasAddress(): Boolean

}
