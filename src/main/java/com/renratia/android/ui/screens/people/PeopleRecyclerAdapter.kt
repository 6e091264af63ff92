/*
 * Extends the shared entity-list adapter so the people list can show a clickable suggested-people
 * banner. After the parent's setEntities runs, a SuggestedPeopleCountItemViewModel is inserted at
 * position 0 when suggestedPeopleCount is positive, and its click goes to
 * onSuggestedPeopleItemClicked.
 */
package com.renratia.android.ui.screens.people

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.entitylist.adapters.EntityListRecyclerAdapter
import com.renratia.android.ui.screens.people.viewmodels.SuggestedPeopleCountItemViewModel
import com.renratia.android.utils.constants.EntityType

class PeopleRecyclerAdapter(
    entityType: EntityType?,
    hasSubheaders: Boolean,
    onEntityClicked: (model: BaseEntityModel) -> Unit,
    onCreateNewEntity: () -> Unit,
    private val onSuggestedPeopleItemClicked: () -> Unit
): EntityListRecyclerAdapter(entityType, hasSubheaders, onEntityClicked, onCreateNewEntity) {

    /**
     * Read only inside setEntities, so a new value shows up on the next setEntities call; zero or
     * a negative number means no banner.
     */
    var suggestedPeopleCount: Int = 0

    override fun setEntities(
        entities: List<BaseEntityModel>,
        isFiltered: Boolean,
        shouldRefreshSearch: Boolean
    ) {
        // The parent's list setup runs first, and the banner is put in front of whatever rows it
        // produced.
        super.setEntities(entities, isFiltered, shouldRefreshSearch)

        // If we have suggested people, display a suggestion item at the top of the list.
        if (suggestedPeopleCount > 0) {
            viewModels.add(
                0,
                SuggestedPeopleCountItemViewModel(
                    count = suggestedPeopleCount,
                    onClicked = onSuggestedPeopleItemClicked
                )
            )
            // Reports just the one insertion at index 0, so the rows the parent added shift down
            // by one position.
            notifyItemInserted(0)
        }
    }

}
