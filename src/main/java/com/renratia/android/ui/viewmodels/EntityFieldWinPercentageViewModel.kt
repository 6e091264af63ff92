/*
 * Binds an entity's integer win percentage to a numeric text field. The text getter renders the
 * model value, formatting it as a percent only in VIEW mode. The text watcher parses each edit,
 * feeds the result to the percentage validator, and stores it in the model only when valid. After
 * every change it calls onValueChanged.
 */
package com.renratia.android.ui.viewmodels

import android.text.Editable
import android.text.InputType

import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasWinPercentage
import com.renratia.android.data.models.validators.PercentageValidator
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.formatters.FieldViewPercentFormatter
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldWinPercentageViewModel(companyUser: CompanyUserModel?,
                                        fieldDefinitionModel: EntityFieldDefinitionModel?,
                                        viewState: EntityFieldsViewState,
                                        private val mModel: IHasWinPercentage)
    : EntityFieldTextViewModel(companyUser, fieldDefinitionModel, viewState) {

    override val inputType: Int = InputType.TYPE_CLASS_NUMBER
    override val icon: Int = R.drawable.ic_pie_chart_white_24dp

    /**
     * Returns an empty string when no percentage is stored; for a stored 45, editing modes show
     * "45", while VIEW mode shows the formatter's output.
     */
    override val text: String get() {
        return if (mModel.winPercentage != null) {
            val value = mModel.winPercentage!!.toString()

            when (viewState) {
                EntityFieldsViewState.VIEW -> FieldViewPercentFormatter().format(value)
                else -> value
            }
        } else {
            ""
        }
    }

    init {
        // Must run before the validator is seeded from text below.
        onValueInitialized()

        // Setup validation:
        val percentageValidator = PercentageValidator(text)
        addValidator(PERCENTAGE_VALIDATOR_KEY, percentageValidator)

        // Add a Text Watcher: When the text changes, we need to update the model's
        // win percentage to match, and validate our text.
        val textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(sequence: Editable) {
                super.afterTextChanged(sequence)

                val stringValue = sequence.toString()
                // Input such as "" or "4.5" fails toInt and becomes -1 instead of null, so the
                // validator still receives a number.
                val numericalValue = try {
                    stringValue.toInt()
                } catch (exception: NumberFormatException) {
                    -1
                } catch (exception: Exception) {
                    null
                }

                percentageValidator.value = numericalValue
                // Invalid input clears the model's percentage to null rather than keeping the
                // previous valid value.
                mModel.winPercentage = when (percentageValidator.isValid) {
                    true -> numericalValue
                    false -> null
                }
                // Runs on every edit, whether the input is valid or not.
                onValueChanged()
            }
        }
        setTextChangedListener(textChangedListener)
    }

    companion object {
        private const val PERCENTAGE_VALIDATOR_KEY = "percentage_validator"
    }
}
