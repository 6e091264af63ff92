/*
 * Wraps one related-entity row for the list, giving the row_entity_type layout as its view type
 * and passing the wrapped model to the supplied callback on click.
 */
package com.renratia.android.ui.screens.entitydetails.related

import com.renratia.android.R
import com.renratia.android.data.models.RelatedListItemModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.EntityType

class EntityRelatedItemViewModel(var listItem: RelatedListItemModel,
                                 private val onItemClicked: (RelatedListItemModel) -> Unit)
    : BaseItemViewModel() {

    var associationCount: Int = 0
    /**
     * Read once at construction, so reassigning listItem later leaves this value unchanged.
     */
    val entityType: EntityType = listItem.targetEntityType

    override val viewType: Int
        get() = R.layout.row_entity_type

    override fun onItemClicked() {
        onItemClicked.invoke(listItem)
    }
}
