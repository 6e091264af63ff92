/*
 * Event carrying the current and selected pipeline IDs, both null unless given.
 */
package com.renratia.android.events

import java.math.BigInteger

class PipelineChangedEvent(
    val currentPipelineId: BigInteger? = null,
    val selectedPipelineId: BigInteger? = null
) {

}
