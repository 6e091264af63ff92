/*
 * Shows and edits an amount plus a currency unit on a model that has a monetary value. The row
 * text is rebuilt from the model's unit and value each time it is read, and convertedValueText
 * adds a default-currency line when the units differ. A click opens a currency edit dialog filled
 * from the model, with presence, positive-number and max-value validators. The dialog's callback
 * writes the parsed value and unit back and posts an update event, and clearing the field does the
 * same with nulls.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.DialogInterface
import android.text.InputType
import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasMonetaryValue
import com.renratia.android.data.models.validators.MaxValueValidator
import com.renratia.android.data.models.validators.PositiveNumberValidator
import com.renratia.android.data.models.validators.PresenceValidator
import com.renratia.android.data.models.validators.interfaces.IValidator
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.utils.CurrencyUtil
import com.renratia.android.utils.FormatterUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.dialog.DialogUtil

class EntityFieldMonetaryValueViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState?,
    private val model: IHasMonetaryValue) :
    EntityFieldSelectableViewModel(fieldDefinitionModel, viewState) {

    override var onClearClickListener: View.OnClickListener? = null

    init {
        onValueInitialized()

        onClickListener = View.OnClickListener { v -> onFieldClicked(v) }

        onClearClickListener = View.OnClickListener { onFieldCleared() }
    }

    override val viewType: Int
        get() = when {
            // Any state other than VIEW uses the dedicated monetary row type, while read-only
            // display falls back to the parent's view type.
            viewState != EntityFieldsViewState.VIEW -> ViewTypeConstants.ENTITY_FIELD_MONETARY_VALUE
            else -> super.viewType
        }

    override val isClearButtonVisible: Boolean
        get() = isEditable && !StringUtil.isBlank(text)

    override val icon: Int
        get() = R.drawable.ic_monetization_on_white_24dp

    override val text: String
        get() {
            val monetaryUnit = model.monetaryUnit
            var monetaryValueFormatted: String = ""
            val valueDisplayText: String
            if(model.monetaryValue != null) {
                monetaryValueFormatted = FormatterUtil.formatAsDecimal(model.monetaryValue!!)
            }

            // Both parts are needed. With unit EUR but a null value, the formatted string stays
            // empty, so the row shows nothing rather than a bare unit.
            if (StringUtil.isBlank(monetaryUnit) || StringUtil.isBlank(monetaryValueFormatted)) {
                valueDisplayText = ""
            } else {
                valueDisplayText = CurrencyUtil.displayValueInOriginalCurrency(monetaryUnit, monetaryValueFormatted)
            }

            return valueDisplayText
        }

    val convertedValueText: String
        get() {
            if(text.isNotBlank()) {
                val originalUnit = model.monetaryUnit
                val convertedValueText = CurrencyUtil.displayValueInDefaultCurrency(model)
                val targetUnit = CurrencyUtil.userDefaultCurrencyCode

                // Returns the secondary line only when the user's default currency differs from
                // the original unit, so an amount already in the default currency gets no second
                // line.
                if(targetUnit != originalUnit && !convertedValueText.isBlank()) {
                    return PWApp.get().getString(R.string.value_field_secondary_text, convertedValueText)
                }
            }
            return ""
        }

    private fun onFieldClicked(v: View) {
        val settings = CurrencyUtil.getFeatureAttributeSettings("multi_currency")
        val monetaryUnit = model.monetaryUnit
        var monetaryValueFormatted: String = ""
        if(model.monetaryValue != null) {
            // Formats with the unit's own separators for the dialog, unlike text, which uses plain
            // decimal formatting; a null result falls back to empty.
            monetaryValueFormatted = FormatterUtil.formatValueWithCurrencySeparators(model.monetaryValue!!, monetaryUnit) ?: ""
        }
        // Without multi-currency settings the dialog gets an empty currency list.
        val currencyCodesList = settings?.currencies ?: arrayListOf()
        val unitNamesMap = CurrencyUtil.getCurrencyUnitToNameMap(currencyCodesList)

        val validators = ArrayList<IValidator>()
        // The validators take the value and text as they stand when the dialog opens.
        val maxValueValidator = MaxValueValidator(monetaryValueFormatted, Double.MAX_VALUE)
        val positiveNumberValidator = PositiveNumberValidator(monetaryValueFormatted, text)
        val presenceValidator = PresenceValidator(text, displayLabel, isRequired)
        validators.add(presenceValidator)
        validators.add(positiveNumberValidator)
        validators.add(maxValueValidator)

        DialogUtil.showEditCurrencyValueDialog(
                v.context,
                displayLabel,
                monetaryUnit,
                monetaryValueFormatted,
                currencyCodesList,
                unitNamesMap,
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                validators,
                ::onValueUpdated)
    }

    private fun onValueUpdated(dialog: DialogInterface?, value: String?, unit: String?) {
        // A blank value or unit from the dialog is ignored and leaves the model untouched; only a
        // complete pair is parsed with that unit's format and saved.
        if (value != null && !value.isBlank() && unit != null && !unit.isBlank()) {
            model.monetaryUnit = unit
            model.monetaryValue = CurrencyUtil.parseUsingCurrencyFormat(value, unit)
            onValueChanged()
            // The event is posted after onValueChanged, so listeners on the activity bus see the
            // field's new state.
            PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this))
        }
    }

    private fun onFieldCleared() {
        // Unit and value are both nulled, so text and convertedValueText fall back to empty.
        model.monetaryUnit = null
        model.monetaryValue = null
        onValueChanged()
        PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this))
    }
}
