/*
 * Binds an entity's name to a required text field. Edits are written straight onto the model
 * before the change is reported. A blank name is displayed as an empty string.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasName;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldNameViewModel extends EntityFieldTextViewModel {

    private IHasName mModel;

    public EntityFieldNameViewModel(EntityFieldDefinitionModel aModel, EntityFieldsViewState aViewState, IHasName aModelObj) {

        super(aModel, aViewState);

        mModel = aModelObj;

        // Runs before the watcher exists, so it sees the loaded name rather than an edit.
        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // Stored before onValueChanged, so listeners read the updated name.
                mModel.setName(s.toString());
                onValueChanged();
            }
        });

    }

    @Override
    public int getIcon() {
        return R.drawable.ic_short_text_white_24dp;
    }

    @Override
    public String getText() {
        final String name = mModel.getName();
        // Blank values, such as "  ", are normalised to "" for display.
        if (!StringUtil.INSTANCE.isBlank(name)) {
            return name;
        }
        return "";
    }

    @Override
    public boolean isRequired()
    {
        // Always required, whatever the definition model says.
        return true;
    }

    @Override
    public int getInputType() {
        // Only auto-complete and word-capitalisation flags are combined here; no input class
        // constant is added.
        return InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    }

}
