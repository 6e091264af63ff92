/*
 * Binds an entity's title to a single-line text field. Edits are written straight onto the model
 * before the change is reported. A blank title is displayed as an empty string.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasTitle;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldTitleViewModel extends EntityFieldTextViewModel {

    private IHasTitle mModel;

    public EntityFieldTitleViewModel(EntityFieldDefinitionModel aModel, EntityFieldsViewState aViewState, IHasTitle aModelObj) {

        super(aModel, aViewState);

        mModel = aModelObj;

        // Runs before the watcher exists, so it reflects the loaded title.
        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // Stored before onValueChanged, so listeners read the new title.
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
        final String title = mModel.getTitle();
        // Blank titles, such as "   ", are shown as "".
        if (!StringUtil.INSTANCE.isBlank(title)) {
            return title;
        }
        return "";
    }

    @Override
    public int getInputType() {
        // A text class with auto-complete, capitalising each word.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    }
}
