/*
 * Holds a contact group both as a full model and as a bare id; nothing here keeps the two in step.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.ContactGroupModel

import java.math.BigInteger

interface IHasContactGroup {

    var contactGroupModel: ContactGroupModel?


    var contactGroupId: BigInteger?


}
