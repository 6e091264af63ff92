/*
 * Edits a monetary amount and its currency unit held on a model. A click opens a currency dialog
 * prefilled with the formatted amount, the company's enabled currencies and three validators, and
 * the dialog answers through the IValueEditCallback methods. A clear button resets both unit and
 * amount. Every accepted edit and every clear calls onValueChanged and posts an
 * EntityFieldUpdatedEvent on the activity bus. getText shows the amount in its original currency
 * only when both unit and amount are set, and getConvertedValueText adds a secondary line in the
 * user's default currency when that currency differs.
 */
package com.renratia.android.ui.viewmodels;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.FeatureAttributeSettingsModel;
import com.renratia.android.data.models.interfaces.IHasMonetaryValue;
import com.renratia.android.data.models.validators.MaxValueValidator;
import com.renratia.android.data.models.validators.PositiveNumberValidator;
import com.renratia.android.data.models.validators.PresenceValidator;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.ui.viewmodels.interfaces.IValueEditCallback;
import com.renratia.android.utils.DialogUtil;
import com.renratia.android.utils.PWCurrencyUtil;
import com.renratia.android.utils.PWFormatterUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EntityFieldMonetaryValueViewModel extends EntityFieldSelectableViewModel implements
        IValueEditCallback {

    /**
     * Model holding the unit and amount; getText reads it, and the dialog callback and the clear
     * action write to it.
     */
    private IHasMonetaryValue   mModel;
    /**
     * Clear-button listener, set in the constructor to call onFieldCleared.
     */
    private View.OnClickListener    mOnClearClickListener;

    public EntityFieldMonetaryValueViewModel(
            CompanyUserModel companyUser,
            EntityFieldDefinitionModel fieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasMonetaryValue model) {

        super(companyUser, fieldDefinitionModel, viewState);

        mModel = model;

        onValueInitialized();

        setOnClickListener(this::onFieldClicked);
        setOnClearClickListener(view -> onFieldCleared());
    }

    @Override
    public int getViewType() {
        // Any state other than VIEW uses the dedicated monetary row layout; VIEW falls back to the
        // parent's layout.
        if (getViewState() != EntityFieldsViewState.VIEW) {
            return R.layout.row_entity_field_monetary_value;
        } else {
            return super.getViewType();
        }
    }

    protected void onFieldClicked(View view) {
        // Multi-currency feature settings for the company; when null, currencyOptions below stays
        // null.
        FeatureAttributeSettingsModel featureAttributeSettings = PWCurrencyUtil
                .getFeatureAttributeSettings("multi_currency");

        String currencyUnit = mModel.getMonetaryUnit();
        // Stays empty when the model has no amount, so the dialog opens blank and the validators
        // receive an empty string.
        String monetaryValue = "";
        if (mModel.getMonetaryValue() != null) {
            monetaryValue = PWFormatterUtil.formatValueWithCurrencySeparators(
                    mModel.getMonetaryValue().doubleValue(),
                    currencyUnit);
        }

        // fetch the list of currencies that are enabled at a company level. if it's not set then we assume
        // that all supported currencies are acceptable options
        List<String> currencyOptions = featureAttributeSettings != null ?
                featureAttributeSettings.getCurrencies(): null;

        HashMap<String, String> currencyMapping = PWCurrencyUtil.getCurrencyUnitToNameMap(currencyOptions);

        MaxValueValidator maxValueValidator = new MaxValueValidator(monetaryValue, Double.MAX_VALUE);
        PositiveNumberValidator positiveNumberValidator = new PositiveNumberValidator(monetaryValue, getText());
        PresenceValidator presenceValidator = new PresenceValidator(getText(), getDisplayLabel(), isRequired());

        List validators = new ArrayList<>();
        validators.add(presenceValidator);
        validators.add(positiveNumberValidator);
        validators.add(maxValueValidator);

        // This view model is passed as the callback, so the result arrives in onValueUpdated or
        // onValueEditCancelled. An empty list is sent in place of null when the company has no
        // currency list.
        DialogUtil.showEditCurrencyValueDialog(view.getContext(),
                getDisplayLabel(),
                currencyUnit,
                monetaryValue,
                currencyOptions != null ? currencyOptions : new ArrayList<>(),
                currencyMapping,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                validators,
                this);
    }

    @Override
    public void onValueUpdated(DialogInterface dialog, String text, String unit) {
        // Both the text and the unit must be non-blank, or the edit is dropped and the model is
        // left untouched; a blank submission cannot clear the field, which only onFieldCleared
        // does.
        if (!StringUtil.INSTANCE.isBlank(text) && !StringUtil.INSTANCE.isBlank(unit)) {
            mModel.setMonetaryUnit(unit);
            // The text is parsed with the chosen unit's format, matching the currency-separator
            // formatting that onFieldClicked used to prefill it.
            mModel.setMonetaryValue(
                    PWCurrencyUtil.parseUsingCurrencyFormat(text, unit));

            onValueChanged();
            // Posted after onValueChanged, so bus listeners see the model already updated.
            PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));
        }
    }

    private void onFieldCleared() {
        // Unit and amount are nulled together, which makes getText return an empty string and
        // hides the clear button.
        mModel.setMonetaryUnit(null);
        mModel.setMonetaryValue(null);
        onValueChanged();

        PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));
    }

    @Override
    public void onValueEditCancelled(DialogInterface dialog) {
        // no-op
    }

    @Override
    public View.OnClickListener getOnClearClickListener() {
        return mOnClearClickListener;
    }

    @Override
    public void setOnClearClickListener(View.OnClickListener onClickListener) {
        mOnClearClickListener = onClickListener;
    }

    @Override
    public boolean isClearButtonVisible() {
        // Shown only when the field is editable and getText is non-blank; because getText is blank
        // unless both unit and amount are set, a unit alone or an amount alone hides the button.
        return isEditable() && !StringUtil.INSTANCE.isBlank(getText());
    }

    @Override
    public String getText() {
        String currencyUnit = mModel.getMonetaryUnit();
        String monetaryValue = "";
        if (mModel.getMonetaryValue() != null) {
            // Formatted here as a plain decimal, not with currency separators, and then handed
            // with the unit to displayValueInOriginalCurrency.
            monetaryValue = PWFormatterUtil.formatAsDecimal(mModel.getMonetaryValue());
        }

        // if the values are blank then it means that the user either hasn't set their monetary value
        // or hasn't set the currency type. in either case, we just assume that its a blank value
        if (!StringUtil.INSTANCE.isBlank(currencyUnit)
                && !StringUtil.INSTANCE.isBlank(monetaryValue)) {
            return PWCurrencyUtil.displayValueInOriginalCurrency(currencyUnit, monetaryValue);
        }

        return "";
    }

    public String getConvertedValueText() {
        // Computed only when getText is non-blank, which means both unit and amount are set.
        if (!StringUtil.INSTANCE.isBlank(getText())) {
            String originalCurrency = mModel.getMonetaryUnit();
            String convertedValueText = PWCurrencyUtil.displayValueInDefaultCurrency(mModel);

            // Returns text only when the original unit differs from the user's default currency
            // code and the conversion produced something. An amount stored in the default currency
            // therefore yields an empty string.
            if (!PWCurrencyUtil.getUserDefaultCurrencyCode().equals(originalCurrency)
                    && !StringUtil.INSTANCE.isBlank(convertedValueText)) {
                return PWApp.get().getString(R.string.value_field_secondary_text, convertedValueText);
            }
        }

        return "";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_monetization_on_white_24dp;
    }

}
