/*
 * Abstract row for yes/no fields; subclasses supply isChecked. The field label is returned as the
 * row text and the display label is empty, so the checkbox text carries the label. The row never
 * takes focus and has no hint animation. It is clickable only in CREATE or UPDATE, so it can be
 * toggled only while editing.
 */
package com.renratia.android.ui.viewmodels;

import androidx.annotation.LayoutRes;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.utils.constants.EntityFieldsViewState;

/**
 * Since the user can click anywhere on the row to check/uncheck a checkbox, label and value are the
 * same
 */
public abstract class EntityFieldCheckboxViewModel extends BaseEntityFieldViewModel {

    public EntityFieldCheckboxViewModel(
            final CompanyUserModel companyUserModel,
            final EntityFieldDefinitionModel fieldDefinitionModel,
            final EntityFieldsViewState viewState) {

        super(companyUserModel, fieldDefinitionModel, viewState);
    }

    public abstract boolean isChecked();

    @LayoutRes
    @Override
    public int getViewType() {

        if (getViewState() == EntityFieldsViewState.VIEW) {
            return R.layout.row_entity_field_display_checkbox;
        }

        return R.layout.row_entity_field_checkbox;
    }

    @Override
    public String getText() {
        // This calls super explicitly because this class overrides getDisplayLabel to return "",
        // so calling the override would give empty text.
        return super.getDisplayLabel();
    }

    @Override
    public boolean isFocusable() {
        return false;
    }

    @Override
    public boolean isClickable() {
        // VIEW, and any state other than these two, leaves the row unclickable.
        return getViewState() == EntityFieldsViewState.UPDATE || getViewState() == EntityFieldsViewState.CREATE;
    }

    @Override
    public boolean isHintAnimationEnabled() {
        return false;
    }

    @Override
    public String getDisplayLabel() {
        return "";
    }
}
