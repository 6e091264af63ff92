/*
 * Drives the login screen: it runs email/password and Google logins on the IO dispatcher through
 * the repository and turns each outcome into a LiveData stream that the screen observes. Google
 * login takes two steps: fetchGoogleAuthToken stores the email and token, then loginWithGoogle
 * sends them. Credentials from the last attempt are kept in fields, so the companyId overloads can
 * retry after a company id arrives through handleCompanySelection. Repository results go through
 * handleLoginSuccess or the inherited handleResponseError, and loading-dialog events are posted
 * along the way.
 */
package com.renratia.android.ui.screens.login

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.UserRecoverableAuthException
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.AuthModel
import com.renratia.android.data.models.CompanyModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.AppConstants
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginControllerViewModel(
  authRepository: AuthRepository
) : BaseControllerViewModel(authRepository) {

  private val _googleAuthToken = MutableLiveData<CustomEvent<String?>>()
  val googleAuthToken: LiveData<CustomEvent<String?>> = _googleAuthToken

  /**
   * Carries no data, so every set with Unit notifies observers, and as a plain LiveData a newly
   * attached observer receives the last value.
   */
  private val _googleSignIn = MutableLiveData<Unit>()
  val googleSignIn: LiveData<Unit> = _googleSignIn

  private val _userRecoverable = MutableLiveData<CustomEvent<Intent?>>()
  val userRecoverable: LiveData<CustomEvent<Intent?>> = _userRecoverable

  private val _authError = MutableLiveData<CustomEvent<Int>>()
  val authError: LiveData<CustomEvent<Int>> = _authError

  private val _loginSuccess = MutableLiveData<CustomEvent<AuthModel>>()
  val loginSuccess: LiveData<CustomEvent<AuthModel>> = _loginSuccess

  private val _invalidEmailOrPassword = MutableLiveData<Unit>()
  val invalidEmailOrPassword: LiveData<Unit> = _invalidEmailOrPassword

  private val _trialExpired = MutableLiveData<CustomEvent<AuthModel>>()
  val trialExpired: LiveData<CustomEvent<AuthModel>> = _trialExpired

  private val _multipleAccountsExist = MutableLiveData<CustomEvent<List<CompanyModel>>>()
  val multipleAccountsExist: LiveData<CustomEvent<List<CompanyModel>>> = _multipleAccountsExist

  private val _accountNotExist = MutableLiveData<CustomEvent<Unit>>()
  val accountNotExist: LiveData<CustomEvent<Unit>> = _accountNotExist

  /**
   * Holds the raw id rather than an event wrapper, and handleCompanySelection never sets it to
   * null.
   */
  private val _companySelectionEvent = MutableLiveData<BigInteger>()
  val companySelectionEvent: LiveData<BigInteger> = _companySelectionEvent

  private val _showLoadingDialogEvent = MutableLiveData<CustomEvent<Boolean>>()
  val showLoadingDialogEvent: LiveData<CustomEvent<Boolean>> = _showLoadingDialogEvent

  private val _showErrorEvent = MutableLiveData<CustomEvent<String>>()
  val showErrorEvent: LiveData<CustomEvent<String>> = _showErrorEvent

  /**
   * Set only when fetchGoogleAuthToken succeeds, and loginWithGoogle(companyId) refuses to run
   * while it is null or blank.
   */
  private var googleAccessToken: String? = null

  /**
   * Kept from the last attempt so the companyId overloads can resend them. The password is only
   * set by the four-argument loginWithEmailAndPassword.
   */
  private var emailAddress: String? = null
  private var password: String? = null

  class Factory(
    private val authRepository: AuthRepository
  ) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because the branch only runs when modelClass can take a
     * LoginControllerViewModel, and any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
      modelClass.isAssignableFrom(LoginControllerViewModel::class.java) -> {
        LoginControllerViewModel(authRepository) as T
      }
      else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
  }

  fun fetchGoogleAuthToken(
    email: String,
    scopes: String
  ) {
    // Stored before the request, even if it later fails, so loginWithGoogle(companyId) can reuse
    // it.
    emailAddress = email

    // Work runs off the main thread, which is why every LiveData here is updated with postValue
    // rather than value.
    viewModelScope.launch(Dispatchers.IO) {
      try {
        when (val response = authRepository?.fetchGoogleAuthToken(email, scopes)) {
          is Resource.Success -> {
            googleAccessToken = response.data
            _googleAuthToken.postValue(CustomEvent(response.data))
          }
          is Resource.Error -> { handleResponseError(response) }
          // A null result is ignored and no event is posted.
          null -> {}
        }
      } catch (e: UserRecoverableAuthException) {
        // A UserRecoverableAuthException carries an Intent the screen can start so the user can
        // resolve the problem, such as granting consent. Any other exception becomes the generic
        // error message.
        LogUtil.log(LogUtil.LogLevel.Error, e.message)
        _userRecoverable.postValue(CustomEvent(e.intent))
      } catch (e: Exception) {
        LogUtil.log(LogUtil.LogLevel.Error, e.message)
        _authError.postValue(CustomEvent(R.string.error_something_went_wrong_v1))
      }
    }
  }

  fun startGoogleSignIn() {
    // Uses value, so this must be called on the main thread, as must the other public methods that
    // set value directly.
    _googleSignIn.value = Unit
  }

  fun loginWithGoogle(companyId: BigInteger) {
    // Calling this before fetchGoogleAuthToken has succeeded leaves googleAccessToken null, so
    // only the generic auth error is posted and no request is made.
    if (emailAddress.isNullOrBlank() || googleAccessToken.isNullOrBlank()) {
      _authError.value = CustomEvent(R.string.error_something_went_wrong_v1)
    } else {
      // Forwards the stored email and token with the chosen company id.
      loginWithGoogle(emailAddress!!, googleAccessToken!!, companyId)
    }
  }

  fun loginWithGoogle(
    email: String,
    accessToken: String,
    companyId: BigInteger? = null
  ) {
    // Shown synchronously before launching. Error paths post false, while a SUCCESS or null error
    // code leaves the dialog to the success observer.
    _showLoadingDialogEvent.value = CustomEvent(true)
    viewModelScope.launch(Dispatchers.IO) {
      when (val response = authRepository?.loginWithGoogle(email, accessToken, companyId)) {
        is Resource.Success -> handleLoginSuccess(response.data)
        is Resource.Error -> {
          _showLoadingDialogEvent.postValue(CustomEvent(false))
          handleResponseError(response)
        }
        null -> {}
      }
    }
  }

  fun loginWithEmailAndPassword(companyId: BigInteger) {
    if (emailAddress.isNullOrBlank() || password.isNullOrBlank()) {
      _authError.value = CustomEvent(R.string.error_something_went_wrong_v1)
    } else {
      loginWithEmailAndPassword(emailAddress!!, password!!, companyId)
    }
  }

  fun loginWithEmailAndPassword(
    email: String,
    password: String,
    companyId: BigInteger? = null
  ) {
    // Stored before the request so a later retry with a company id can reuse them.
    emailAddress = email
    this.password = password

    _showLoadingDialogEvent.value = CustomEvent(true)
    viewModelScope.launch(Dispatchers.IO) {
      when (val response = authRepository?.loginWithEmailAndPassword(email, password, companyId)) {
        is Resource.Success -> handleLoginSuccess(response.data)
        is Resource.Error -> {
          _showLoadingDialogEvent.postValue(CustomEvent(false))
          handleResponseError(response)
        }
        null -> {}
      }
    }
  }

  /**
   * Maps a login response to events. A null model gives the generic error. A null errorCode and
   * the SUCCESS code both post loginSuccess. Every other code first hides the loading dialog, then
   * picks a dedicated event or falls through to a message.
   */
  private fun handleLoginSuccess(authModel: AuthModel?) {
    when {
      authModel == null -> {
        _showLoadingDialogEvent.postValue(CustomEvent(false))
        _authError.postValue(CustomEvent(R.string.error_something_went_wrong_v1))
      }
      authModel.errorCode != null -> {
        when (authModel.errorCode) {
          AppConstants.LoginResult.SUCCESS.errorCode -> {
            _loginSuccess.postValue(CustomEvent(authModel))
          }
          else -> {
            _showLoadingDialogEvent.postValue(CustomEvent(false))
            when {
              // Dedicated events are checked first, in this order, so a code matched here never
              // reaches the message mapping below.
              authModel.errorCode == AppConstants.LoginResult.INVALID_USER_OR_PASSWORD.errorCode -> {
                _invalidEmailOrPassword.postValue(Unit)
              }
              authModel.errorCode == AppConstants.LoginResult.NO_ACCOUNT_CREATED.errorCode -> {
                _accountNotExist.postValue(CustomEvent(Unit))
              }
              authModel.errorCode == AppConstants.LoginResult.TRIAL_EXPIRED.errorCode -> {
                _trialExpired.postValue(CustomEvent(authModel))
              }
              // With MULTIPLE_COMPANIES and two companies, the list is posted for the user to pick
              // from. With an empty list, the code falls through below and shows the
              // requires-invitation text.
              authModel.errorCode == AppConstants.LoginResult.MULTIPLE_COMPANIES.errorCode &&
                authModel.companies.isNotEmpty() -> {
                _multipleAccountsExist.postValue(CustomEvent(authModel.companies))
              }
              // Error codes without a dedicated event are reported as an auth error message.
              else -> when (authModel.errorCode) {
                AppConstants.LoginResult.INVALID_USER_OR_PASSWORD.errorCode -> {
                  _authError.postValue(CustomEvent(R.string.username_or_password_incorrect))
                }
                // INVALID_TOKEN has no dedicated event, so it is reported only as a message.
                AppConstants.LoginResult.INVALID_TOKEN.errorCode -> {
                  _authError.postValue(CustomEvent(R.string.login_error_invalid_token))
                }
                AppConstants.LoginResult.NO_ACCOUNT_CREATED.errorCode -> {
                  _authError.postValue(CustomEvent(R.string.login_error_no_account))
                }
                AppConstants.LoginResult.INVITATION_IS_NOT_ACCEPTED.errorCode -> {
                  _authError.postValue(CustomEvent(R.string.login_error_not_accept_invitation))
                }
                AppConstants.LoginResult.ACCOUNT_IS_NOT_CONFIRMED.errorCode -> {
                  _authError.postValue(CustomEvent(R.string.login_error_not_confirmed))
                }
                AppConstants.LoginResult.MULTIPLE_COMPANIES.errorCode -> {
                  if (authModel.companies.isEmpty()) {
                    _authError.postValue(CustomEvent(R.string.login_error_requires_invitation))
                  } else {
                    _authError.postValue(CustomEvent(R.string.error_something_went_wrong_v1))
                  }
                }
                else -> {
                  // Any unrecognised code gets the generic message.
                  _authError.postValue(CustomEvent(R.string.error_something_went_wrong_v1))
                }
              }
            }
          }
        }
      }
      else -> _loginSuccess.postValue(CustomEvent(authModel))
    }
  }

  /**
   * Lets the screen push an arbitrary message through the same observable error stream.
   */
  fun showError(errorMessage: String) {
    _showErrorEvent.value = CustomEvent(errorMessage)
  }

  /**
   * A null id is dropped without notifying observers.
   */
  fun handleCompanySelection(companyId: BigInteger?) {
    if (companyId != null) {
      _companySelectionEvent.value = companyId
    }
  }
}
