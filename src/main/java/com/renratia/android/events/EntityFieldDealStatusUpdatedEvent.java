/*
 * Records a deal with its status before and after a change, and answers whether the change entered
 * or left LOST.
 */
package com.renratia.android.events;

import com.renratia.android.data.models.DealModel;
import com.renratia.android.utils.constants.DealStatus;

public class EntityFieldDealStatusUpdatedEvent {
    private DealModel mDealModel;
    private DealStatus mUpdatedStatus;
    private DealStatus mPreviousStatus;
    public EntityFieldDealStatusUpdatedEvent(DealModel dealModel, DealStatus updatedStatus, DealStatus previousStatus) {
        mDealModel = dealModel;
        mUpdatedStatus = updatedStatus;
        mPreviousStatus = previousStatus;
    }
    public DealModel getDealModel() {
        return mDealModel;
    }
    /**
     * True only on entering LOST: LOST to LOST gives false, while a null previous status with
     * updated LOST gives true.
     */
    public boolean isStatusUpdatedToLost() {
        return mPreviousStatus != DealStatus.LOST && mUpdatedStatus == DealStatus.LOST;
    }
    /**
     * Mirror case: LOST to anything else, null included, gives true.
     */
    public boolean isStatusUpdatedFromLost() {
        return mPreviousStatus == DealStatus.LOST && mUpdatedStatus != DealStatus.LOST;
    }
    public DealStatus getUpdatedStatus() {
        return mUpdatedStatus;
    }
}
