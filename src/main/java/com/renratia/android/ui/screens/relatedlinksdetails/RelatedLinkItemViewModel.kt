/*
 * Wraps a RelatedLinkModel for the list and derives its display values from the link's target
 * attributes.
 */
package com.renratia.android.ui.screens.relatedlinksdetails

import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class RelatedLinkItemViewModel(val relatedLinkModel: RelatedLinkModel, val isEnabled: Boolean)
    : BaseItemViewModel() {

    var profileImageUrl: String? = null
    val displayName: String? = relatedLinkModel.attributesModel.targetName
    /**
     * Both icon and entityType come from targetEntityType, so both are null when the target type
     * is unknown.
     */
    val icon: String? = relatedLinkModel.attributesModel.targetEntityType?.icon
    val entityType: EntityType? = relatedLinkModel.attributesModel.targetEntityType
    /**
     * Computed once, when the object is built, from displayName, which may be null.
     */
    val initials = StringUtil.getInitialsFromText(displayName)

    override val viewType = ViewTypeConstants.RELATED_LINK_ITEM
}
