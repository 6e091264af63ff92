/*
 * Holds a non-null list of typed email entries, a settable primary email and a read-only first
 * possible email.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.TypedPropertyModel

interface IHasEmailAddresses {
    var emails: List<TypedPropertyModel>
    fun hasEmails(): Boolean
    var primaryEmail: String?
    val firstPossibleEmail: String?
}
