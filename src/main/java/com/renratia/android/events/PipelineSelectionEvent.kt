/*
 * Both the current pipeline id and the selected pipeline default to null, so an empty constructor
 * works.
 */
package com.renratia.android.events

import com.renratia.android.data.models.PipelineModel
import java.math.BigInteger

class PipelineSelectionEvent(val currentPipelineId: BigInteger? = null, val selectedPipeline: PipelineModel? = null)
