/*
 * Binds an entity's email domain to a text row with a domain validator. Edits go into the model,
 * and the validator is then refreshed with getText, which maps a blank domain to an empty string.
 * In VIEW state a click listener opens a browser with the domain. Both the validator and that
 * listener are built from the domain as it is at construction.
 */
package com.renratia.android.ui.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasEmailDomain;
import com.renratia.android.data.models.validators.DomainValidator;
import com.renratia.android.ui.viewmodels.clicklisteners.OpenBrowserIntentClickListener;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldEmailDomainViewModel extends EntityFieldTextViewModel {
    /**
     * Key under which the domain validator is registered through addValidator.
     */
    private static final String EMAIL_DOMAIN_VALIDATOR_KEY = "email_validator";
    private IHasEmailDomain mModel;

    public EntityFieldEmailDomainViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel, EntityFieldsViewState viewState, IHasEmailDomain model) {
        super(companyUserModel, entityFieldModel, viewState);
        mModel = model;

        onValueInitialized();

        // Seeded with the raw model value; later updates come from the watcher through getText.
        final DomainValidator domainValidator = new DomainValidator(model.getEmailDomain());
        addValidator(EMAIL_DOMAIN_VALIDATOR_KEY, domainValidator);

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mModel.setEmailDomain(s.toString());
                // Runs after setEmailDomain, so getText already returns the edited domain, or an
                // empty string if it is blank.
                domainValidator.setText(getText());
                onValueChanged();
            }
        });

        if (viewState == EntityFieldsViewState.VIEW) {
            // getText is read once here, so the URL is the domain as it was at construction.
            setOnClickListener(new OpenBrowserIntentClickListener(getText()));
        }
    }

    @Override
    public String getText() {
        String domain = mModel.getEmailDomain();
        // Null or blank domains become an empty string, so callers never receive null.
        if (!StringUtil.INSTANCE.isBlank(domain)) {
            return domain;
        }
        return "";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_language_white_24dp;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Clickable in every state, though only VIEW gets a click listener in this class.
     */
    @Override
    public boolean isClickable() {
        return true;
    }
}
