/*
 * Holds the primary contact both as a model and as an id, and nothing here keeps the two in step.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.ContactModel

import java.math.BigInteger

interface IHasPrimaryContact {

    var primaryContact: ContactModel?


    var primaryContactId: BigInteger?


}
