/*
 * Holds values read from a business card and copies them onto an entity, setting only the
 * properties whose interfaces the entity implements.
 */
package com.renratia.android.data.models

import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasName
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.data.models.interfaces.IHasTitle
import com.renratia.android.data.models.interfaces.IHasWebsites

/**
 * The list fields default to empty mutable lists, so overrideEntity can map them without null
 * checks.
 */
data class BusinessCardModel(
        var name: String?                 = null,
        var jobTitle: String?             = null,
        var address: String?              = null,
        var companyName: String?          = null,
        var phones: MutableList<String>   = mutableListOf(),
        var emails: MutableList<String>   = mutableListOf(),
        var websites: MutableList<String> = mutableListOf()) {

    /**
     * Returns the entity it was given, and null stays null because no is-check matches it.
     * Matching properties are replaced, not merged: a null name clears the entity's name, and an
     * empty phones list clears its phone numbers.
     */
    fun overrideEntity(entity: BaseEntityModel?, addressModel: AddressModel?): BaseEntityModel? {
        if (entity is IHasName) {
            entity.name = this.name
        }

        if (entity is IHasTitle) {
            entity.title = this.jobTitle
        }

        if (entity is IHasPhoneNumbers) {
            // Each string becomes a TypedPropertyModel with only its value set, so two phones give
            // a two-item list.
            entity.phoneNumbers = this.phones.map { TypedPropertyModel(value = it) }
        }

        if (entity is IHasEmailAddresses) {
            entity.emails = this.emails.map { TypedPropertyModel(value = it) }
        }

        if (entity is IHasWebsites) {
            entity.websites = this.websites.map { TypedPropertyModel(value = it) }
        }

        if (entity is IHasAddress) {
            // Takes the address from the argument, not from the card's own address string.
            entity.address = addressModel
        }

        if (entity is IHasRelatedOrganization) {
            // Builds a new OrganizationModel even when companyName is null.
            entity.relatedOrganization = OrganizationModel(companyName)
        }

        return entity
    }

}
