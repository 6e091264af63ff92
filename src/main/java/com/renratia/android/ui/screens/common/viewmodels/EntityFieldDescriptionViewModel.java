/*
 * Binds an entity's description to a multi-line text field. Each edit is written straight onto the
 * model through setDescription before the change is reported. The displayed text is the
 * description exactly as the model holds it.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasDescription;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldDescriptionViewModel extends EntityFieldTextViewModel {

    private IHasDescription mModel;

    public EntityFieldDescriptionViewModel(EntityFieldDefinitionModel aModel, EntityFieldsViewState aViewState, IHasDescription aModelObj) {

        super(aModel, aViewState);

        // The same object is read by getText and written by the watcher, so edits are visible at
        // once.
        mModel = aModelObj;

        // Runs before the watcher is attached, so it reflects the loaded description.
        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // The value is written before onValueChanged, so anything reacting to the change
                // reads the new description.
                mModel.setDescription(s.toString());
                onValueChanged();
            }
        });

    }

    @Override
    public int getIcon() {
        return R.drawable.ic_subject_white_24dp;
    }

    @Override
    public String getText() {
        // No blank-to-empty conversion is done here, unlike the name and title fields.
        return mModel.getDescription();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }

}
