/*
 * Forwards each delivered list of field definitions unchanged to the fragment's onFieldsLoaded
 * callback.
 */
package com.renratia.android.ui.screens.entityentry

import com.renratia.android.data.models.EntityFieldDefinitionModel

private class EntityEntryFragmentOnFieldsLoaded (private val fragment: EntityEntryFragment) : (List<EntityFieldDefinitionModel>) -> Unit {
    override fun invoke(it: List<EntityFieldDefinitionModel>) {
        fragment.onFieldsLoaded(it)
    }
}
