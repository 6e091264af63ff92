/*
 * Callback notified with an entity model after that entity was updated.
 */
package com.renratia.android.ui.viewmodels.interfaces;

import com.renratia.android.data.models.BaseEntityModel;

public interface IEntityUpdatedListener {

    void onEntityUpdated(BaseEntityModel entityUpdated);
}
