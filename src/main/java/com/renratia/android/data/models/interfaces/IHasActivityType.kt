/*
 * Holds an optional custom activity type id as a nullable BigInteger.
 */
package com.renratia.android.data.models.interfaces

import java.math.BigInteger

interface IHasActivityType {

    var customActivityTypeId: BigInteger?


}
