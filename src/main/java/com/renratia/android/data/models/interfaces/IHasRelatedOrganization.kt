/*
 * Holds a related organization as a nullable model.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.OrganizationModel

interface IHasRelatedOrganization {

    var relatedOrganization: OrganizationModel?


}
