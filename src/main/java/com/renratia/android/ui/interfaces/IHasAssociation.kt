package com.renratia.android.ui.interfaces

import com.renratia.android.data.models.AssociationModel

interface IHasAssociation {
    var association: AssociationModel
    /**
     * Nullable, so implementers must handle no right-button handler being set.
     */
    var onAssociationRightButtonClicked: ((AssociationModel) -> Unit)?
}
