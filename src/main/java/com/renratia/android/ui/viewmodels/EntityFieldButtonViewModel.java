package com.renratia.android.ui.viewmodels;

import androidx.annotation.LayoutRes;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.utils.constants.EntityFieldsViewState;

/**
 * This view model does not reference a backing model and is only used to show buttons
 */

public class EntityFieldButtonViewModel extends BaseEntityFieldViewModel {

    /**
     * Button caption returned by getText. It is kept only here, never on a backing model.
     */
    private String mText;

    public EntityFieldButtonViewModel(
            final CompanyUserModel companyUserModel,
            final String label,
            final String text,
            final EntityFieldsViewState viewState) {

        // Use the label as the key just because it is only needed to satisfy the constraints of the
        // super()
        super(companyUserModel,
                new EntityFieldDefinitionModel(label, label, label),
                viewState);
        mText = text;
    }

    @Override
    public String getText() {
        return mText;
    }

    @LayoutRes
    @Override
    public int getViewType() {
        return R.layout.row_entity_field_button;
    }

    /**
     * Always clickable in every view state, because the row's only purpose is to act as a button.
     */
    @Override
    public boolean isClickable() {
        return true;
    }
}
