/*
 * Adds first, middle and last name fields and read-only initials to the display name contract.
 */
package com.renratia.android.data.models.interfaces

interface IHasPersonName : IHasDisplayName {
    var middleName: String?
    val initials: String?
    var firstName: String?
    var lastName: String?
}
