/*
 * Base for checkbox fields: view mode uses a read-only display layout and edit modes a checkbox
 * layout, clicks are accepted only in create and update, and subclasses supply the state through
 * isChecked.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.ViewTypeConstants;

public abstract class EntityFieldCheckboxViewModel extends BaseEntityFieldViewModel {

    public EntityFieldCheckboxViewModel(EntityFieldDefinitionModel definition,
                                        EntityFieldsViewState viewState) {
        super(definition, viewState);
    }

    @Override
    public int getViewType() {
        if(getViewState() == EntityFieldsViewState.VIEW) {
            return ViewTypeConstants.ENTITY_FIELD_DISPLAY_CHECKBOX;
        } else {
            return ViewTypeConstants.ENTITY_FIELD_CHECKBOX;
        }
    }

    @Override
    public boolean isFocusable() { return false; }

    @Override
    public boolean isClickable() {
        return (getViewState() == EntityFieldsViewState.UPDATE) || (getViewState() == EntityFieldsViewState.CREATE);
    }

    @Override
    public boolean isHintAnimationEnabled() {
        return false;
    }

    @Override
    public String getDisplayLabel() {
        // Empty so no floating label is shown; the definition's label is returned by getText
        // instead.
        return "";
    }

    @Override
    public String getText() {
        // The super call skips the empty override above and reaches the base class label.
        return super.getDisplayLabel();
    }

    public abstract boolean isChecked();

}
