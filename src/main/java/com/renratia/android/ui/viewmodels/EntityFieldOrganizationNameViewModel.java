/*
 * Binds an organization name to a text field. The text watcher copies every edit into the model
 * and calls onValueChanged, and getText reads the name straight back.
 */
package com.renratia.android.ui.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasOrganizationName;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldOrganizationNameViewModel extends EntityFieldTextViewModel {

    private IHasOrganizationName mModel;

    public EntityFieldOrganizationNameViewModel(
            CompanyUserModel companyUser,
            EntityFieldDefinitionModel fieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasOrganizationName model) {

        super(companyUser, fieldDefinitionModel, viewState);

        mModel = model;

        onValueInitialized();

        // Each change, clearing the text included, writes the whole string to the model and then
        // reports the change.
        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mModel.setOrganizationName(s.toString());
                onValueChanged();
            }
        });
    }

    @Override
    public String getText() {
        // Returns the model's value unchanged, so a null or blank organization name is passed
        // through as it is, unlike the name field, which maps such values to "".
        return mModel.getOrganizationName();
    }

    @Override
    public int getInputType() {
        // Capitalizes each word and turns on keyboard auto-complete, the same as the name field.
        return InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_business_white_24dp;
    }

}
