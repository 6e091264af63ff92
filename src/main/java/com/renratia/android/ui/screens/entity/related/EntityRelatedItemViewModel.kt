/*
 * Wraps one related-list item for the adapter, reports the entity row view type, and passes the
 * wrapped item to the supplied callback on click.
 */
package com.renratia.android.ui.screens.entity.related

import com.renratia.android.data.models.RelatedListItemModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class EntityRelatedItemViewModel(
        var listItem: RelatedListItemModel,
        private val onItemClicked: (RelatedListItemModel) -> Unit
) : BaseItemViewModel() {

    /**
     * Set once at construction, so assigning a new listItem later does not change it.
     */
    val entityType = listItem.targetEntityType

    var associationCount: Int = 0

    override val viewType: Int
        get() = ViewTypeConstants.ENTITY_TYPE_VIEW

    override fun onItemClicked() {
        onItemClicked(listItem)
    }
}
