/*
 * Read-only display of a model's creation time as a formatted date, with an empty string when the
 * timestamp is not positive.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCreatedDate;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

public class EntityFieldCreatedDateViewModel extends EntityFieldDateViewModel {

    private IHasCreatedDate mModel;

    public EntityFieldCreatedDateViewModel(EntityFieldDefinitionModel definition,
                                           EntityFieldsViewState viewState,
                                           IHasCreatedDate model) {
        super(definition, viewState);

        mModel = model;

        onValueInitialized();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_event;
    }

    @Override
    public String getText() {
        String text = "";
        // Seconds to milliseconds; the long literal makes the product long, so 2,000,000,000
        // seconds becomes 2,000,000,000,000 ms without int overflow.
        long timeInMillis = mModel.getCreatedTimestampInSeconds() * 1000L;
        // A zero or negative timestamp shows as empty text.
        if(timeInMillis > 0) {
            text = DateUtil.INSTANCE.convertUnixTimestampInMillisToString(timeInMillis,
                                                                          DateUtil.INSTANCE.getDisplayDateFormat());
        }
        return text;
    }

}
