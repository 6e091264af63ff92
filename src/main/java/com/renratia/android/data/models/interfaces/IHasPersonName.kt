package com.renratia.android.data.models.interfaces

interface IHasPersonName : IHasDisplayName {
    fun getMiddleName(): String
    fun setMiddleName(newMiddleName: String)
    /**
     * Initials have no setter here, so implementers must compute or store them.
     */
    fun getInitials(): String
    fun getFirstName(): String
    fun setFirstName(newFirstName: String)
    fun getLastName(): String
    fun setLastName(newLastName: String)
}
