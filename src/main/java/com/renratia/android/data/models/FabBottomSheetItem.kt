/*
 * Pairs an entity type with an optional pipeline subtype, which defaults to null when it is not
 * given.
 */
package com.renratia.android.data.models

import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants

data class FabBottomSheetItem(
        val entityType: EntityType,
        val pipelineSubtype: PipelineConstants.PipelineSubtype? = null
)
