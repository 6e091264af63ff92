/*
 * Binds a model's title to a plain text row. Every text change writes the text to the model
 * exactly as typed and calls onValueChanged, and the row shows an empty string for a blank or null
 * title.
 */
package com.renratia.android.ui.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasTitle;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldTitleViewModel extends EntityFieldTextViewModel {

    private IHasTitle mModel;

    public EntityFieldTitleViewModel(
            CompanyUserModel companyUserModel,
            EntityFieldDefinitionModel entityFieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasTitle model) {
        super(companyUserModel, entityFieldDefinitionModel, viewState);

        mModel = model;

        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps SimpleTextWatcher's own afterTextChanged handling before the model is
                // written.
                super.afterTextChanged(s);
                // Stored untrimmed, so whitespace-only titles reach the model even though getText
                // shows them as empty.
                mModel.setTitle(s.toString());

                onValueChanged();
            }
        });
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_assignment_ind_white_24dp;
    }

    @Override
    public String getText() {
        String title = mModel.getTitle();
        return !StringUtil.INSTANCE.isBlank(title) ? title : "";
    }

    @Override
    public int getInputType() {
        // A text keyboard with autocomplete that capitalises the first letter of each word.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE|
                InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    }
}
