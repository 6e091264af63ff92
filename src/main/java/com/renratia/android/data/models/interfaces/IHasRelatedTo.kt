/*
 * Links to any base entity model as a nullable related item.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.BaseEntityModel

interface IHasRelatedTo {

    var relatedTo: BaseEntityModel?


}
