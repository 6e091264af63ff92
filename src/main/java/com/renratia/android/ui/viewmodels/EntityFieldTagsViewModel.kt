/*
 * Shows an entity's tags as one comma-separated line. A tap launches a tag multi-select screen
 * through the activity bus, seeded with the current tags. Chosen tags come back via updateTags,
 * which writes them to the model and signals a value change.
 */
package com.renratia.android.ui.viewmodels

import android.text.TextUtils
import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasTags
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldTagsViewModel(
        companyUser: CompanyUserModel?,
        fieldDefinitionModel: EntityFieldDefinitionModel?,
        viewState: EntityFieldsViewState,
        private val model: IHasTags?
) : EntityFieldSelectableViewModel(companyUser, fieldDefinitionModel, viewState) {

    override fun shouldDisplayChevron(): Boolean = true

    override val icon: Int
        get() = R.drawable.ic_local_offer_white_24dp

    override val text: String?
        get() {
            // A null model or an empty tag list gives an empty string; tags ["a", "b"] give "a,
            // b".
            val tags = model?.tags ?: listOf<String>()
            return if (tags.isNotEmpty()) TextUtils.join(", ", tags) else ""
        }

    init {
        this.onValueInitialized()
        onClickListener = View.OnClickListener { _ ->
            val intent = IntentRouter.buildTagsMultiSelectSuggestionActivity(model?.tags)
            PWApp.get().activityBus.post(LaunchActivityEvent(intent))
        }
    }

    fun updateTags(tags: List<String>) {
        // With a null model nothing is stored, but onValueChanged still fires.
        model?.tags = tags;
        this.onValueChanged()
    }
}
