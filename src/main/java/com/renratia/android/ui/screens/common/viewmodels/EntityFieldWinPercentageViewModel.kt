package com.renratia.android.ui.screens.common.viewmodels

import android.text.Editable
import android.text.InputType

import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasWinPercentage
import com.renratia.android.data.models.validators.PercentageValidator
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.formatters.FieldViewPercentFormatter
import com.renratia.android.utils.watcher.SimpleTextWatcher

/**
 * This class represents a win percentage EntityField. It handles updating the text view and
 * validation.
 * @mModel model that contains win percentage data
 * @fieldDefinitionModel a EntityFieldDefinitionModel which links this field to the viewState
 * @viewState the viewState this field is in
 */
class EntityFieldWinPercentageViewModel(
        fieldDefinitionModel : EntityFieldDefinitionModel?,
        viewState : EntityFieldsViewState,
        val mModel: IHasWinPercentage
) : EntityFieldTextViewModel(fieldDefinitionModel, viewState) {

    companion object {
        private const val PERCENTAGE_VALIDATOR_KEY = "percentage_validator"
    }

    override val inputType: Int = InputType.TYPE_CLASS_NUMBER

    override val icon: Int = R.drawable.ic_pie_chart_white_24dp

    /**
     * onValueInitialized runs before the validator is built, so the validator is seeded with the
     * text getText() returns at that point.
     */
    init {
        onValueInitialized()
        val validator: PercentageValidator = PercentageValidator(text)
        addValidator(PERCENTAGE_VALIDATOR_KEY, validator)
        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                //when empty EditText, set win percentage to null to clear it out
                val newWinPercentage: Int? = try {
                    // Text that does not parse as an Int, including an empty field, becomes -1
                    // rather than null. The validator then decides what reaches the model.
                    s.toString().toInt()
                } catch (e : NumberFormatException) {
                    -1
                } catch (e : Exception) {
                    null
                }

                // The validator is given the new value before isValid is read, so the check below
                // always judges the current text.
                validator.setValue(newWinPercentage)
                // The model only receives values the validator accepts. Anything else clears
                // winPercentage to null.
                mModel.winPercentage = if (validator.isValid) newWinPercentage else null

                // Listeners are notified only after the model holds the new value.
                onValueChanged()
            }
        }
    }

    override val text: String get() {
        return if (mModel.winPercentage != null) {
            val winPercentageString = mModel.winPercentage.toString()
            // VIEW state shows the formatted percentage. Edit state shows the bare number so the
            // numeric input can parse it back.
            if (viewState == EntityFieldsViewState.VIEW) {
                FieldViewPercentFormatter().format(winPercentageString)
            }else {
                winPercentageString
            }
        }else {
            ""
        }
    }

}
