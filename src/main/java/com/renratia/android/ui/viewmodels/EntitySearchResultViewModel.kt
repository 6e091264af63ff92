/*
 * Wraps an entity as a search result row. The title, description and avatar inputs are read once
 * at construction, so later changes to the model do not show here.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.views.AvatarProvider

class EntitySearchResultViewModel(model: BaseEntityModel) : BaseItemViewModel() {

    override val viewType: Int = R.layout.row_entity_search_result_item

    val model: BaseEntityModel = model

    val title = model.displayName
    val description = model.displayDescription
    /**
     * The profile URL and initials are used only when the model implements the matching interface;
     * otherwise empty strings are passed.
     */
    val avatarProvider = AvatarProvider(
            (model as? IHasProfileImage)?.profileImageUrl ?: "",
            (model as? IHasPersonName)?.initials ?: "",
            model.entityType.iconResId
    )

}
