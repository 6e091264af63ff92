/*
 * Configures an empty-state row. Each secondary constructor sets one mix of entity type, notes or
 * comments flag and action callback, and viewType is recomputed from those flags on every read.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class BlankStateItemViewModel() : BaseItemViewModel() {
    /**
     * Defaults to a no-op, so constructors without a callback leave the action doing nothing.
     */
    var onActionClicked: () -> Unit = {}
        private set

    var entityType: EntityType? = null
        private set

    var isNotes = false
        private set
    var isComments = false
    var isFiltered = false
    var isChildEmptyView = false

    override val viewType
        get() = when {
            isComments -> ViewTypeConstants.BLANK_STATE_COMMENTS_VIEW
            entityType == EntityType.CONTACT && !isFiltered -> ViewTypeConstants.BLANK_STATE_PEOPLE_VIEW
            else -> ViewTypeConstants.BLANK_STATE_VIEW
        }

    constructor(entityType: EntityType?) : this() {
        this.entityType = entityType
    }

    constructor(entityType: EntityType?, onActionClicked: () -> Unit) : this(entityType) {
        this.onActionClicked = onActionClicked
    }

    constructor(isNotes: Boolean, onActionClicked: () -> Unit) : this() {
        this.isNotes = isNotes
        this.onActionClicked = onActionClicked
    }

    constructor(isComments: Boolean) : this() {
        this.isComments = isComments
    }
}
