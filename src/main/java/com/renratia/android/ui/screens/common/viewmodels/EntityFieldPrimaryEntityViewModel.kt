/*
 * Shows the entity that a record is related to and lets the user open or change it. In VIEW state
 * a tap opens that entity in EntityActivity, and in other states a tap launches
 * EntitySelectionActivity with the field label, the model's id, the current text and the model's
 * entity type. Both paths do nothing when there is no current activity. updateRelatedTo stores a
 * chosen entity on the model and signals the change, and text reads its display name back from the
 * same relatedTo value.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasEntityType
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IHasRelatedTo
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entityselection.EntitySelectionActivity
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldPrimaryEntityViewModel(fieldDefinitionModel: EntityFieldDefinitionModel,
                                        viewState: EntityFieldsViewState,
                                        private val model: IHasRelatedTo
) : EntityFieldSelectableViewModel(fieldDefinitionModel, viewState) {

    override val isClickable: Boolean = true
    override val icon: Int
        get() = R.drawable.ic_link_white_24dp

    override val text: String
        get() = model.relatedTo?.displayName ?: ""

    init {
        onValueInitialized()

        // Evaluated in init for every state, so a model that does not implement IHasEntityType
        // throws ClassCastException at construction.
        val entityType = (model as IHasEntityType).entityType

        val onClickListener: View.OnClickListener
        if (viewState === EntityFieldsViewState.VIEW) {
            onClickListener = View.OnClickListener {
                val activity = PWApp.get().currentActivity
                // A tap with no current activity is ignored and nothing is started.
                if (activity != null) {
                    EntityActivity.start(activity, model.relatedTo)
                }
            }
        } else {
            onClickListener = View.OnClickListener {
                // Models without IHasId send a null id to the selection screen.
                val entityId = if (model is IHasId) model.id else null

                val activity = PWApp.get().currentActivity
                if (activity != null) {
                    EntitySelectionActivity.start(
                        activity,
                        displayLabel,
                        entityId,
                        text,
                        entityType,
                        EntitySelectionActivity.Companion.SuggestionType.ASSOCIATION_SUGGESTION,
                        11
                    )
                }
            }
        }

        this.onClickListener = onClickListener
    }

    fun updateRelatedTo(baseEntityModel: BaseEntityModel?) {
        // A null argument clears the relation, after which text becomes an empty string.
        model.relatedTo = baseEntityModel
        onValueChanged()
    }
}
