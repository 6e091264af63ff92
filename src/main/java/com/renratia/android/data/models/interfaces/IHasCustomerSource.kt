/*
 * Holds an optional customer source id as a nullable BigInteger.
 */
package com.renratia.android.data.models.interfaces

import java.math.BigInteger

interface IHasCustomerSource {

    var customerSourceId: BigInteger?


}
