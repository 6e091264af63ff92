/*
 * Callback for a typed property model being updated, added or removed; each method passes the
 * affected model.
 */
package com.renratia.android.ui.viewmodels.interfaces;

import com.renratia.android.data.models.TypedPropertyModel;

public interface ITypedPropertyModelCallback {
    void onTypedPropertyModelsUpdated(TypedPropertyModel typedPropertyModel);

    void onTypedPropertyModelAdded(TypedPropertyModel typedPropertyModel);

    void onTypedPropertyModelRemoved(TypedPropertyModel typedPropertyModelToRemove);
}
