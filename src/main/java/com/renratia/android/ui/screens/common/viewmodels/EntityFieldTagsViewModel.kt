/*
 * Shows a model's tags as one comma-joined line. A click posts an event on the app's activity bus
 * that launches a multi-select tag suggestion screen, seeded with the current tags. Chosen tags
 * come back through updateTags, which writes them to the model and signals the change.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.TextUtils
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasTags
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldTagsViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState, private val model: IHasTags?)
    : EntityFieldSelectableViewModel(fieldDefinitionModel, viewState) {

    override var shouldDisplayIcon = true
    override val icon = R.drawable.ic_local_offer_white_24dp

    override val text: String
        get() = with (model?.tags ?: listOf()) {
            if (isNotEmpty()) {
                TextUtils.join(", ", this)
            } else {
                ""
            }
        }

    init {
        onValueInitialized()

        this.onClickListener = View.OnClickListener {
            val builder = IntentRouter.buildTagsMultiSelectSuggestionActivity(model?.tags)
            PWApp.get().activityBus.post(LaunchActivityEvent(builder!!))
        }
    }

    fun updateTags(tags: List<String>) {
        // With a null model the tags are dropped, but the change is still signalled.
        model?.tags = tags
        onValueChanged()
    }
}
