package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * ViewModel which holds information for an Entity whose view should be displayed in a RecyclerView
 *  as a search result item.
 * @model entity that the view model will display information about
 * @onSearchResultClicked the function called when the search result item is clicked
 */
class EntitySearchResultItemViewModel(
        val model: BaseEntityModel,
        private val onSearchResultClicked: ((BaseEntityModel) -> Unit)
) : BaseItemViewModel() {

    /**
     * Read once at construction, so later changes to the model are not reflected.
     */
    val title: String? = model.displayName
    val description: String? = model.displayDescription

    override val viewType: Int
        get() = ViewTypeConstants.ENTITY_SEARCH_RESULT_VIEW

    override fun onItemClicked() {
        onSearchResultClicked(model)
    }

    val avatarProvider: AvatarProvider

    init {
        // Models without a profile image or a person name pass empty strings to the avatar.
        val profileImageUrl: String? = if (model is IHasProfileImage) {
            (model).profileImageUrl
        } else {
            ""
        }

        val initials: String? = if (model is IHasPersonName) {
            (model).initials
        } else {
            ""
        }

        val entityIconResId: Int
        // Deals use their pipeline subtype icon, falling back to the opportunity icon when the
        // subtype is null. Other entities use their entity type icon.
        entityIconResId = if (model is DealModel) {
            val pipelineSubtypeIconResId = model.pipelineSubtype?.iconResId
            pipelineSubtypeIconResId ?: PipelineConstants.PipelineSubtype.OPPORTUNITY.iconResId
        } else {
            model.entityType.iconResId
        }

        avatarProvider = AvatarProvider(profileImageUrl, initials, entityIconResId)
    }

}
