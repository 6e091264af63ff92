/*
 * Date row that shows when an IHasCreatedDate model was created. The model holds seconds, and
 * getText converts them to milliseconds and formats them with the display date format. No setter
 * or listener is attached, so this class only reads the value.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCreatedDate;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import org.jetbrains.annotations.NotNull;

public class EntityFieldCreatedDateViewModel extends EntityFieldDateViewModel {
    private IHasCreatedDate mModel;

    public EntityFieldCreatedDateViewModel(
            final CompanyUserModel companyUserModel,
            final EntityFieldDefinitionModel entityFieldDefinitionModel,
            final EntityFieldsViewState viewState,
            @NotNull
            final IHasCreatedDate model) {

        super(companyUserModel, entityFieldDefinitionModel, viewState);
        mModel = model;
        onValueInitialized();
    }

    @Override
    public String getText() {
        String result = "";
        // The 1000L literal makes the product a long even if the getter returns an int. For
        // example, 1,700,000,000 seconds becomes 1,700,000,000,000 ms without overflowing.
        long createDateInMilliseconds = mModel.getCreatedTimestampInSeconds() * 1000L;

        // A zero or negative timestamp counts as unset and yields "".
        if (createDateInMilliseconds > 0) {
            result = DateUtil.INSTANCE.convertUnixTimestampInMillisToString(createDateInMilliseconds,
                    DateUtil.INSTANCE.getDisplayDateFormat());
        }

        return result;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_event_white_24dp;
    }
}
