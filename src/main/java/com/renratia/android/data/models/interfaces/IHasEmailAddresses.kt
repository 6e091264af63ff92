package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.TypedPropertyModel

interface IHasEmailAddresses {
    fun getEmails(): List<TypedPropertyModel>
    fun setEmails(newEmails: List<TypedPropertyModel>)
    fun hasEmails(): Boolean
    fun setPrimaryEmail(newPrimaryEmail: String)
    fun getPrimaryEmail(): String
    /**
     * Primary and first-possible emails are separate getters; both return a non-null String.
     */
    fun getFirstPossibleEmail(): String
}
