/*
 * Holds a related contact as a nullable model.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.ContactModel

interface IHasRelatedContact {

    var relatedContact: ContactModel?


}
