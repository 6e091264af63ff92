/*
 * Implemented by types that can supply an association model.
 */
package com.renratia.android.ui.viewmodels.interfaces;

import com.renratia.android.data.models.AssociationModel;

public interface IHasAssociation {
    AssociationModel getAssociation();
}
