/*
 * Binds an entity's description text to a multi-line editable row. A text watcher writes each edit
 * straight into the model through setDescription and then reports the change. getText reads the
 * description back from the model, so the row always reflects the model's current value.
 */
package com.renratia.android.ui.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasDescription;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldDescriptionViewModel extends EntityFieldTextViewModel {
    private static final int MAX_LINE_COUNT = 100;

    private IHasDescription mModel;

    public EntityFieldDescriptionViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel, EntityFieldsViewState viewState, IHasDescription model) {
        super(companyUserModel, entityFieldModel, viewState);
        mModel = model;

        // Called after mModel is assigned, since getText reads the description from it.
        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The model is updated before onValueChanged, so change listeners read the new
                // description.
                mModel.setDescription(s.toString());
                onValueChanged();
            }
        });
    }

    @Override
    public String getText() {
        // Returned as stored, with no blank-to-empty mapping unlike the name and email domain
        // rows.
        return mModel.getDescription();
    }

    @Override
    public int getIcon() { return R.drawable.ic_subject_white_24dp; }

    @Override
    public int getInputType() {
        // Same multi-line flags as the custom text area: wrapped input, with the action key
        // inserting new lines.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }
}
