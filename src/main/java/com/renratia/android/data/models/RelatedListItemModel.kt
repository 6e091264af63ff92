/*
 * Pairs a target and source entity type for a related-list row, flagging associations and picking
 * the icon, with deals shown under the pipeline icon.
 */
package com.renratia.android.data.models

import com.renratia.android.utils.constants.EntityType

class RelatedListItemModel(var targetEntityType: EntityType?, var sourceEntityType: EntityType) {
    val isAssociations: Boolean
        get() = targetEntityType != null
    val prettyIcon: Int?
        get() = if (targetEntityType == EntityType.DEAL) {
            EntityType.PIPELINE.iconResId
        } else targetEntityType?.iconResId
}
