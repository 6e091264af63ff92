package com.renratia.android.data.models.interfaces

interface IHasOrganizationName {
    /**
     * Organization name as plain non-null text, independent of IHasPrimaryOrganization.
     */
    fun setOrganizationName(newOrganizationName: String)
    fun getOrganizationName(): String
}
