/*
 * Binds an entity's name to a text field that is always required. The text watcher writes each
 * edit to the model and calls onValueChanged. getText reads the name back and turns null or blank
 * into an empty string.
 */
package com.renratia.android.ui.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasName;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldNameViewModel extends EntityFieldTextViewModel {

    private IHasName    mModel;

    public EntityFieldNameViewModel(
            CompanyUserModel companyUser,
            EntityFieldDefinitionModel fieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasName model) {

        super(companyUser, fieldDefinitionModel, viewState);

        mModel = model;

        onValueInitialized();

        // Set after onValueInitialized. Every text change, including deleting everything, is
        // stored unchanged on the model.
        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mModel.setName(s.toString());
                onValueChanged();
            }
        });
    }

    @Override
    public String getText() {
        String name = mModel.getName();

        // A null name and a whitespace-only name both become "", so the field never shows null or
        // stray spaces.
        if (!StringUtil.INSTANCE.isBlank(name)) {
            return name;
        }

        return "";
    }

    @Override
    public int getInputType() {
        // Capitalizes each word and turns on keyboard auto-complete.
        return InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_short_text_white_24dp;
    }

    @Override
    public boolean isRequired() {
        // Always required, whatever the field definition itself says.
        return true;
    }

}
