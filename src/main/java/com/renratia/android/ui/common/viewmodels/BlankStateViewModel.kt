/*
 * Describes one blank-state row drawn with the view_blank_state layout. The three public flags are
 * set after construction, while entityType, isNotes and the action callback can only be fixed
 * through the secondary constructors.
 */
package com.renratia.android.ui.common.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.EntityType

class BlankStateViewModel() : BaseItemViewModel(
) {

    override val viewType: Int = R.layout.view_blank_state

    var isChildEmptyView: Boolean = false

    var isComments: Boolean = false

    var isFiltered: Boolean = false

    var entityType: EntityType? = null
        private set

    var isNotes: Boolean = false
        private set

    /**
     * Defaults to a no-op, so the no-argument and entity-only constructors give a row whose action
     * does nothing.
     */
    var onActionClicked: () -> Unit = {}
        private set

    constructor(entityType: EntityType) : this() {
        this.entityType = entityType
    }

    constructor(entityType: EntityType, onActionClicked: () -> Unit) : this(entityType) {
        this.onActionClicked = onActionClicked
    }

    constructor(isNotes: Boolean, onActionClicked: () -> Unit) : this() {
        this.isNotes = isNotes
        this.onActionClicked = onActionClicked
    }
}
