/*
 * Runs an email-and-password login screen whose fields appear step by step. Focusing the email
 * field animates the root to a second constraint layout, and focusing the password field animates
 * it to a third. Text watchers copy input into fields, clear stale errors and toggle the login
 * button. A login attempt is validated locally and then passed to a view model shared with the
 * host activity. Observed view-model events then either mark the credentials wrong or supply a
 * company id, which resumes whichever login method was last chosen.
 */
package com.renratia.android.ui.screens.login

import android.text.Editable
import android.transition.TransitionManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.validators.EmailValidator
import com.renratia.android.data.models.validators.PresenceValidator
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.DeviceUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.watcher.SimpleTextWatcher
import java.math.BigInteger

class LoginWithEmailFragment : BaseFragment<LoginControllerViewModel>() {

    private lateinit var root: ConstraintLayout

    private lateinit var emailAddressET: EditText
    private lateinit var emailAddressLayout: MainTextInput

    private var emailAddress: String = ""
    private lateinit var passwordET: EditText
    private lateinit var passwordLayout: MainTextInput

    private var password: String = ""

    private lateinit var loginWithGoogleButton: MaterialButton
    private lateinit var loginButton: MaterialButton
    /**
     * Stays null until one of the login buttons is pressed; while it is null, a company-selection
     * event does nothing.
     */
    private var loginMethod: LoginMethod? = null
    private lateinit var forgotPasswordButton: TextView


    override val layoutId = R.layout.fragment_login_with_email

    /**
     * Scoped to the activity through ViewModelProvider, so other fragments of the same activity
     * get the same instance. It is null when the fragment has no activity, which is why every call
     * goes through ?.
     */
    override val viewModel: LoginControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(LoginControllerViewModel::class.java) }
    }

    override fun bind(view: View) {
        root = view.findViewById(R.id.root)

        emailAddressET = view.findViewById(R.id.et_email)
        emailAddressLayout = view.findViewById(R.id.til_email)

        passwordET = view.findViewById(R.id.et_password)
        passwordLayout = view.findViewById(R.id.til_password)

        loginButton = view.findViewById(R.id.btn_login)
        loginWithGoogleButton = view.findViewById(R.id.btn_login_with_google)
        forgotPasswordButton = view.findViewById(R.id.tv_forgot_password)
    }

    override fun initViews() {

        emailAddressET.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                emailAddress = s.toString()
                // The error is cleared only when one is showing, so typing removes a stale message
                // without rewriting an already empty error.
                if (!emailAddressLayout.error.isNullOrBlank()) {
                    emailAddressLayout.error = ""
                }
            }
        })

        // reveal hidden fields by animating the layout when a field gains focus
        emailAddressET.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The animation runs only while the password field is still GONE, so later
                // refocusing does not replay the transition.
                if (passwordLayout.visibility == View.GONE) {
                    passwordLayout.isHintEnabled = false
                    animateView(passwordLayout, R.layout.fragment_login_with_email_2)
                }
            }
        }

        passwordET.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                password = s.toString()
                if (!passwordLayout.error.isNullOrBlank()) {
                    passwordLayout.error = ""
                }

                // The button state is recomputed only on password edits. For example, with email
                // "a", typing "x" as password enables it; it is disabled again only when the
                // password becomes blank.
                if (emailAddress.isNotBlank() && password.isNotBlank()) {
                    enableLoginButton(true)
                } else {
                    enableLoginButton(false)
                }
            }
        })

        passwordET.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (forgotPasswordButton.visibility == View.GONE)
                    animateView(forgotPasswordButton, R.layout.fragment_login_with_email_3)

            }
        }

        loginButton.setOnClickListener {
            loginWithEmail()
        }

        loginWithGoogleButton.setOnClickListener {
            loginWithGoogle()
        }

        forgotPasswordButton.setOnClickListener {
            IntentRouter.openURL(
                activity,
                "https://app.crm.example/users/password/new",
                getString(R.string.login_forgot_password)
            )
        }
    }

    /**
     * A disabled button is drawn at half opacity, as well as ignoring clicks.
     */
    private fun enableLoginButton(enabled: Boolean) {
        loginButton.alpha = if (enabled) 1.0F else 0.5F
        loginButton.isEnabled = enabled
    }

    /**
     * Every constraint from the newLayout resource replaces the root's current constraints.
     * beginDelayedTransition must run before applyTo so that the change is animated and not
     * applied at once.
     */
    private fun animateView(view: View, newLayout: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)

        // update the constraints of a view via the constraint set
        val newConstraintSet = ConstraintSet()

        // getting the appropriate constraint set
        newConstraintSet.clone(context, newLayout)

        //set the new animation
        TransitionManager.beginDelayedTransition(root)

        // apply the new constraints
        newConstraintSet.applyTo(root)
    }

    private fun loginWithEmail() {
        // Set before validation, so a later company-selection event resumes the email flow even if
        // this attempt failed locally.
        loginMethod = LoginMethod.EMAIL_LOGIN

        // && short-circuits, so password errors are not shown while the email is still invalid.
        if (validateEmailField() && validatePasswordField()) {
            viewModel?.loginWithEmailAndPassword(
                emailAddressET.text.toString(),
                passwordET.text.toString()
            )
        } else {
            DeviceUtil.vibrate(ERROR_VIBRATION_DURATION)
        }
    }

    private fun loginWithGoogle() {
        loginMethod = LoginMethod.GOOGLE_LOGIN
        viewModel?.startGoogleSignIn()
    }

    /**
     * Checks in two stages. Presence is checked first so that an empty field shows the "required"
     * message rather than the invalid-format one, and format is checked only once presence passes.
     */
    private fun validateEmailField(): Boolean {
        val email = emailAddressET.text.toString()
        val emailValid = ViewUtil.validateTextInputLayout(
            PresenceValidator(email, "", true),
            emailAddressLayout,
            getString(R.string.email_address_required)
        )

        if (!emailValid) {
            return false
        }

        return ViewUtil.validateTextInputLayout(
            EmailValidator(email),
            emailAddressLayout,
            getString(R.string.validation_entity_entry_invalid_email_address)
        )
    }

    private fun validatePasswordField(): Boolean {
        val password: String = passwordET.text.toString()
        return ViewUtil.validateTextInputLayout(
            PresenceValidator(password, "", true),
            passwordLayout,
            getString(R.string.password_required)
        )
    }


    override fun observe() {
        super.observe()

        // Bad credentials are reported on both fields with the same message, since the server does
        // not say which one was wrong.
        viewModel?.invalidEmailOrPassword?.observe(viewLifecycleOwner, Observer<Unit> {
            onInvalidEmailAndPassword()
        })

        viewModel?.companySelectionEvent?.observe(
            viewLifecycleOwner,
            ::onCompanySelected
        )
    }

    private fun onInvalidEmailAndPassword() {
        emailAddressLayout.error = getString(R.string.username_or_password_incorrect)
        passwordLayout.error = getString(R.string.username_or_password_incorrect)
        DeviceUtil.vibrate(ERROR_VIBRATION_DURATION)
    }

    /**
     * Only the company id is passed on; the email and password are not sent again from here.
     */
    private fun onCompanySelected(companyId: BigInteger) {
        if (loginMethod == LoginMethod.EMAIL_LOGIN) {
            viewModel?.loginWithEmailAndPassword(companyId)
        } else if (loginMethod  == LoginMethod.GOOGLE_LOGIN) {
            viewModel?.loginWithGoogle(companyId)
        }
    }

    private enum class LoginMethod {
        GOOGLE_LOGIN,
        EMAIL_LOGIN
    }

    companion object {
        /**
         * Shared by local validation failures and rejected credentials, so both give the same
         * vibration.
         */
        private const val ERROR_VIBRATION_DURATION = 500L
    }
}
