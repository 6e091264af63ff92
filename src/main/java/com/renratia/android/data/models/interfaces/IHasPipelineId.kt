/*
 * Holds an optional pipeline id as a nullable BigInteger.
 */
package com.renratia.android.data.models.interfaces

import java.math.BigInteger

interface IHasPipelineId {

    var pipelineId: BigInteger?


}
