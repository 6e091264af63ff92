/*
 * Holds the owning company user as a nullable model.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.CompanyUserModel

interface IHasOwner {
    var owner: CompanyUserModel?
}
