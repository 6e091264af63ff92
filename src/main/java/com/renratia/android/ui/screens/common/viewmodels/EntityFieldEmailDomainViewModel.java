/*
 * Binds an entity's email domain to a text field that is also clickable. A domain validator is
 * seeded with the stored domain and fed each edit after it reaches the model. In VIEW state a
 * click opens a browser on the domain text as it was when the view model was built.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.clicklisteners.OpenBrowserIntentClickListener;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasEmailDomain;
import com.renratia.android.data.models.validators.DomainValidator;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldEmailDomainViewModel extends EntityFieldTextViewModel {

    /**
     * Key under which the domain validator is registered with the base class.
     */
    private static final String EMAIL_DOMAIN_VALIDATOR_KEY = "email_validator";

    private IHasEmailDomain mModel;

    public EntityFieldEmailDomainViewModel(EntityFieldDefinitionModel aModel, EntityFieldsViewState aViewState, IHasEmailDomain aModelObj) {

        super(aModel, aViewState);

        mModel = aModelObj;

        onValueInitialized();

        // The validator is seeded with the model's raw value, not with getText(), so a blank value
        // reaches it unconverted at first.
        final DomainValidator domainValidator = new DomainValidator(aModelObj.getEmailDomain());
        addValidator(EMAIL_DOMAIN_VALIDATOR_KEY, domainValidator);

        setTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // The model is updated before getText() is read, so the validator checks the new
                // text, with blank turned into "".
                mModel.setEmailDomain(s.toString());
                domainValidator.setText(getText());
                onValueChanged();
            }
        });

        // Only VIEW state gets a click target; the URL text is read once here, so later changes to
        // the domain do not alter it.
        if (aViewState == EntityFieldsViewState.VIEW) {
            setOnClickListener(new OpenBrowserIntentClickListener(getText()));
        }

    }

    @Override
    public int getIcon() {
        return R.drawable.ic_language_white_24dp;
    }

    @Override
    public String getText() {

        final String domain = mModel.getEmailDomain();
        // Any blank domain, for example "   ", is shown as "".
        if (!StringUtil.INSTANCE.isBlank(domain)) {
            return domain;
        }

        return "";
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public boolean isClickable() {
        // Returns true in every view state, even though a click listener is set only in VIEW
        // state.
        return true;
    }

}
