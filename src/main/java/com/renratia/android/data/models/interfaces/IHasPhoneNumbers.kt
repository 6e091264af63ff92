/*
 * Holds a non-null list of typed phone entries, with a presence check and a read-only first
 * possible number.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.TypedPropertyModel

interface IHasPhoneNumbers {

    var phoneNumbers: List<TypedPropertyModel>


    fun hasPhoneNumbers(): Boolean

    val firstPossiblePhoneNumber: String?

}
