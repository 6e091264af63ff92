/*
 * Holds a nullable association and a click handler that takes a non-null association.
 */
package com.renratia.android.ui.interfaces

import com.renratia.android.data.models.AssociationModel

interface IHasAssociation {
    var association: AssociationModel?
    var onAssociationRightButtonClicked: (AssociationModel) -> Unit
}
