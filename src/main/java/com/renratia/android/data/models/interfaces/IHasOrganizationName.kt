/*
 * Holds an optional organization name as a nullable, mutable string.
 */
package com.renratia.android.data.models.interfaces

interface IHasOrganizationName {
    var organizationName: String?
}
