/*
 * Describes a clickable button row in an entity field list; with no real field definition behind
 * it, it builds one that passes the given key as all three constructor arguments.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants

class EntityFieldButtonViewModel(
    fakeDefinitionKey: String,
    override val text: String?,
    viewState: EntityFieldsViewState?
) : BaseEntityFieldViewModel(EntityFieldDefinitionModel(fakeDefinitionKey, fakeDefinitionKey, fakeDefinitionKey), viewState) {

    override val viewType: Int = ViewTypeConstants.ENTITY_FIELD_BUTTON

    override val isClickable: Boolean = true
}
