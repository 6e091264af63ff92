/*
 * Shows a form for editing the current account's name and, only for sessions with admin
 * capabilities, the company name. `bind` looks up the views into lateinit fields, so it must run
 * before `initViews` and `initToolbar` use them. `initViews` fills the fields from `Session` and
 * wires the watchers and the save button. Saving validates the input, writes it to `Session`, then
 * to the shared view model, then logs analytics and navigates up. The two flags hold only the
 * result of the last save and feed its analytics label.
 */
package com.renratia.android.ui.screens.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.analytics.trackAccountUpdate
import com.renratia.android.utils.analytics.trackView

class AccountEditFragment : BaseFragment<AccountControllerViewModel>() {

    private lateinit var toolbar: Toolbar

    private lateinit var nameTextInput: MainTextInput
    private lateinit var companyNameTextInput: MainTextInput
    private lateinit var saveButton: MaterialButton

    // Utils
    private var companyUserUpdated = false
    private var companyUpdated = false

    // ViewModels
    override val viewModel: AccountControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(
                it
            ).get(AccountControllerViewModel::class.java)
        }
    }

    override val layoutId: Int = R.layout.fragment_account_edit

    // Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsTracker.trackView("account_edit")
    }

    override fun bind(view: View) {
        // Toolbar
        toolbar = view.findViewById(R.id.toolbar)

        nameTextInput = view.findViewById(R.id.til_name)
        companyNameTextInput = view.findViewById(R.id.til_company_name)
        saveButton = view.findViewById(R.id.btn_save)
    }

    override fun initViews() {
        super.initViews()

        nameTextInput.editText?.setText(Session.companyUser?.name)
        companyNameTextInput.editText?.setText(Session.company?.name)
        // Non-admin users never see the company field, but it is still filled with the session's
        // company name and read on save.
        companyNameTextInput.visibility = if (Session.hasAdminCapabilities) View.VISIBLE else View.GONE

        nameTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit clears the error that `validateInput` set on this field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hide error when typing
                nameTextInput.setErrorEnabled(false)
            }
        })

        companyNameTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hide error when typing
                companyNameTextInput.setErrorEnabled(false)
            }
        })

        saveButton.setOnClickListener {
            var hasErrors = false

            // Only one error shows at a time: a blank name stops the company check from running.
            if (!validateInput(nameTextInput, R.string.account_name_input_error)) hasErrors = true

            // The company name is only checked once the name is valid
            if (!hasErrors && Session.hasAdminCapabilities) {
                if (!validateInput(
                        companyNameTextInput,
                        R.string.account_company_name_input_error
                    )
                ) {
                    hasErrors = true
                }
            }

            // On any error the keyboard is hidden and nothing is saved or sent.
            if (hasErrors) {
                activity?.let { KeyboardUtil.hideKeyboard(it) }
                return@setOnClickListener
            }

            // Remember which fields changed, for the analytics event
            companyUserUpdated = Session.companyUser?.name != nameTextInput.editText?.text?.toString()
            // A null session value compared with the text reads as changed. For example,
            // `setText(null)` leaves the field empty, so `""` != null gives true.
            companyUpdated = Session.company?.name != companyNameTextInput.editText?.text?.toString()

            // Update Session
            Session.updateAccount(
                nameTextInput.editText?.text?.toString(),
                companyNameTextInput.editText?.text?.toString()
            )

            // Update viewmodel company user
            nameTextInput.editText?.text?.let {
                // Runs only when the name field has an `EditText`.
                viewModel?.updateCompanyUserName(
                    Session.companyUserId,
                    it.toString()
                )
            }

            // Update viewmodel company
            if (Session.hasAdminCapabilities) {
                companyNameTextInput.editText?.text?.let {
                    viewModel?.updateCompanyName(
                        it.toString()
                    )
                }
            }
            // If both fields changed the label is "name, company", and if only the name changed it
            // is "name". Every other case logs "company", including a save where neither value
            // differs.
            analyticsTracker.trackAccountUpdate(
                if(companyUserUpdated && companyUpdated) {
                    "name, company"
                }else if(companyUserUpdated){
                    "name"
                }else{
                    "company"
                }
            )

            // Navigation happens before the keyboard is hidden; `activity` is read again
            // afterwards and may be null.
            findNavController().navigateUp()

            activity?.let { KeyboardUtil.hideKeyboard(it) }
        }

        // Autoset keyboard input
        nameTextInput.requestFocus()
        // Runs on every `initViews`, so each time the form is shown the name field gets focus and
        // the keyboard opens.
        activity?.let { KeyboardUtil.showKeyboard(it) }
    }

    /**
     * Blank means null, empty or whitespace only; for example "   " fails. On failure the error is
     * shown on `textInput` and false is returned, while a valid value leaves any existing error
     * untouched.
     */
    private fun validateInput(textInput: MainTextInput, errorMsg: Int): Boolean {
        if (textInput.editText?.text.isNullOrBlank()) {
            textInput.setErrorEnabled(true)
            textInput.setError(getString(errorMsg))
            return false
        }
        return true
    }

    override fun initToolbar() {
        val customActionBar: CustomActionBarUtil.Builder = CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.account_edit_title))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
            .setNavigationOnClickListener {
                // Closing through the toolbar leaves without validating or saving anything.
                findNavController().navigateUp()
            }
        customActionBar.buildToolbar(activity as AppCompatActivity, toolbar)
    }
}
