/*
 * Lets the signed-in user view and edit their own name, company name, booking link and profile
 * picture. onCreate binds views, sets up the toolbar and view-model observers, and hides focus
 * when the keyboard closes. onResume refills every field from Session and attaches focus and
 * editor listeners. A field's edit is sent to AccountControllerViewModel when the field loses
 * focus and its text differs from Session. The view model's resulting events write the new value
 * back into Session, show a snackbar and record an analytics event. Picture changes go through
 * FileUploadActivity's picker, which calls back into uploadFile.
 */
package com.renratia.android.ui.screens.account

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.CompanyRepository
import com.renratia.android.data.repositories.CompanyUserRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.common.activities.FileUploadActivity
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.analytics.trackAccountUpdate
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class AccountActivity : FileUploadActivity<AccountControllerViewModel>() {
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var companyRepository: CompanyRepository

    @Inject
    lateinit var companyUserRepository: CompanyUserRepository

    private lateinit var scrollView: ScrollView
    private lateinit var toolbar: Toolbar
    private lateinit var companyUserNameTextInput: MainTextInput
    private lateinit var emailTextInput: MainTextInput
    private lateinit var companyNameTextInput: MainTextInput
    private lateinit var bookingLinkTextInput: MainTextInput
    private lateinit var bookingLinkHintTV: TextView
    private lateinit var editPictureButton: MaterialButton
    private lateinit var avatarView: AvatarView
    /**
     * initViews runs on every resume, so this flag stops duplicate TextWatchers on the name and
     * company fields. It is set only after both have been initialised, so the first pass adds the
     * watchers and later passes skip them.
     */
    private var textWatchersAdded = false
    /**
     * Overrides the picker kind exposed by the base activity, choosing FileUtil's profile-picture
     * entry.
     */
    override var filePicker = FileUtil.FilePicker.PROFILE_PICTURE


    /**
     * Built lazily so the injected lateinit repositories are read on first access; touching
     * viewModel before injection would throw UninitializedPropertyAccessException.
     * ViewModelProvider returns the same instance for this activity across configuration changes,
     * so the factory only matters the first time.
     */
    override val viewModel: AccountControllerViewModel by lazy {
        val factory = AccountControllerViewModel.Factory(
            authRepository,
            companyRepository,
            companyUserRepository
        )
        ViewModelProvider(this, factory).get(AccountControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.activity_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initToolbar()
        observe()

        // When the keyboard hides, focus is cleared from whichever of the three fields holds it.
        // Clearing focus fires that field's focus listener, so closing the keyboard also submits
        // the edit. The early returns stop after the first focused field.
        KeyboardVisibilityEvent.setEventListener(this) {
            if (!it) {
                companyUserNameTextInput.editText?.let { editText ->
                    if (editText.hasFocus()) {
                        editText.clearFocus()
                        return@setEventListener
                    }
                }
                companyNameTextInput.editText?.let { editText ->
                    if (editText.hasFocus()) {
                        editText.clearFocus()
                        return@setEventListener
                    }
                }
                bookingLinkTextInput.editText?.let { editText ->
                    if (editText.hasFocus()) {
                        editText.clearFocus()
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning from another screen reloads the values from
        // Session and replaces any text that was never submitted.
        initViews()
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        avatarView = findViewById(R.id.iv_profile_pic)
        companyUserNameTextInput = findViewById(R.id.til_name)
        emailTextInput = findViewById(R.id.til_email)
        companyNameTextInput = findViewById(R.id.til_company_name)
        bookingLinkTextInput = findViewById(R.id.til_booking_link)
        editPictureButton = findViewById(R.id.btn_edit_picture)
        scrollView = findViewById(R.id.scroll_view)
        bookingLinkHintTV = findViewById(R.id.tv_booking_link_hint)
    }

    private fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.account_title))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener { finish() }
            .buildToolbar(this, toolbar)
    }

    private fun initViews() {
        emailTextInput.editText?.setText(Session.companyUser?.email)
        editPictureButton.setOnClickListener { viewModel?.editProfilePictureEvent() }
        initCompanyUserName()
        initCompanyName()
        // This is set before initBookingLink, which adds no watcher, so its position only affects
        // the two calls above it.
        textWatchersAdded = true
        initBookingLink()
        setProfileAvatar(Session.companyUser?.profileImageUrl)
    }


    private fun initCompanyUserName() {
        companyUserNameTextInput.editText?.let {
            it.setText(Session.companyUser?.name)

            // An unchanged name, for example "Ann" left as "Ann", sends nothing. A blank name
            // shows the error and is not sent. When validation passes, the text is non-blank, so
            // newName is non-null.
            it.setOnFocusChangeListener { _, hasFocus ->
                val newName = companyUserNameTextInput.editText?.text?.toString()
                if (!hasFocus && newName != Session.companyUser?.name) {
                    if (validateInput(companyUserNameTextInput, R.string.account_name_input_error)) {
                        viewModel?.updateCompanyUserName(Session.companyUserId, newName!!)
                    }
                }
            }

            // Clearing focus on Done triggers the focus listener's save before the keyboard hides;
            // returning true consumes the action so the IME does nothing further.
            it.setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    it.clearFocus()
                    KeyboardUtil.hideKeyboard(this)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            if (!textWatchersAdded) it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any typing removes the error set by validateInput.
                    companyUserNameTextInput.setErrorEnabled(false)
                }
            })
        }
    }

    private fun initCompanyName() {
        // Without admin capabilities the field gets the sand background and is disabled,
        // unfocusable and unclickable, so its save path cannot be reached by the user.
        val hasAdminCapabilities = Session.hasAdminCapabilities

        companyNameTextInput.setBackgroundResource(
            if (hasAdminCapabilities) R.drawable.bg_bordered_white
            else R.drawable.bg_bordered_wild_sand
        )

        companyNameTextInput.editText?.let {
            it.isClickable = hasAdminCapabilities
            it.isFocusable = hasAdminCapabilities
            it.isEnabled = hasAdminCapabilities

            it.setText(Session.company?.name)

            it.setOnFocusChangeListener { _, hasFocus ->
                val newName = companyNameTextInput.editText?.text?.toString()
                if (!hasFocus && newName != Session.company?.name) {
                    if (validateInput(
                            companyNameTextInput,
                            R.string.account_company_name_input_error
                        )
                    ) {
                        viewModel?.updateCompanyName(newName!!)
                    }
                }
            }

            it.setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    it.clearFocus()
                    KeyboardUtil.hideKeyboard(this)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            if (!textWatchersAdded) it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    companyNameTextInput.setErrorEnabled(false)
                }
            })
        }
    }

    private fun initBookingLink() {
        bookingLinkTextInput.editText?.let {
            it.setText(Session.companyUser?.bookingLink)

            it.setOnFocusChangeListener { _, hasFocus ->
                val newLink = bookingLinkTextInput.editText?.text?.toString()
                // Unlike the other two fields there is no blank check here, so clearing the link
                // sends an empty string.
                if (!hasFocus && newLink != Session.companyUser?.bookingLink) {
                    viewModel?.updateBookingLink(Session.companyUserId, newLink!!)
                }
                if (hasFocus) {
                    // The 300 ms delay gives the keyboard and layout time to settle before
                    // scrolling to the bottom of the content, measured by the first child's
                    // height. With no child the target is 0.
                    scrollView.postDelayed({
                        scrollView.smoothScrollTo(0, scrollView.getChildAt(0)?.height ?: 0)
                    }, 300L)
                }
            }

            it.setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    it.clearFocus()
                    KeyboardUtil.hideKeyboard(this)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    private fun setProfileAvatar(url: String?) {
        // The avatar text falls back from fullName to displayName to firstName, and is null when
        // all three are null.
        val name = Session.companyUser?.fullName
            ?: Session.companyUser?.displayName
            ?: Session.companyUser?.firstName
        val avatarProvider = AvatarProvider(
            imageUrl = url,
            avatarText = name
        )
        avatarView.show(avatarProvider)
    }

    private fun validateInput(textInput: MainTextInput, errorMsg: Int): Boolean {
        val text = textInput.editText?.text
        // Null, empty or whitespace-only text such as "  " fails, and the error stays shown until
        // the next keystroke.
        if (text.isNullOrBlank()) {
            textInput.setErrorEnabled(true)
            textInput.error = getString(errorMsg)
            return false
        }
        return true
    }

    override fun observe() {
        super.observe()
        // Each update event follows the same steps: sync Session with the value the view model
        // returns, show the same snackbar, and tag the analytics event with the field that
        // changed.
        viewModel?.companyUserNameUpdatedEvent?.observe(this, EventObserver {
            Session.updateCompanyUserName(it)
            val snackBar = SnackbarBuilder(this).build(R.string.account_updated_message)
            snackBar?.show()
            analyticsTracker.trackAccountUpdate("name")
        })

        viewModel?.companyNameUpdatedEvent?.observe(this, EventObserver {
            Session.updateCompanyName(it)
            val snackBar = SnackbarBuilder(this).build(R.string.account_updated_message)
            snackBar?.show()
            analyticsTracker.trackAccountUpdate("company")
        })

        viewModel?.bookingLinkUpdatedEvent?.observe(this, EventObserver {
            Session.updateCompanyUserBookingLink(it)
            val snackBar = SnackbarBuilder(this).build(R.string.account_updated_message)
            snackBar?.show()
            analyticsTracker.trackAccountUpdate("booking link")
        })

        // The avatar is redrawn for every emitted URL. Session is only written when the URL
        // differs from the stored one. A null or empty URL updates Session without counting as an
        // upload.
        viewModel?.profileImageUrl?.observe(this, Observer {
            setProfileAvatar(it)
            if (it != Session.companyUser?.profileImageUrl) {
                Session.updateProfilePictureUrl(it)
                if (!it.isNullOrEmpty()) analyticsTracker.track("profile_image_uploaded")
            }
        })

        // The bottom sheet gets one extra item for removing the picture. Tapping it opens the
        // confirmation dialog and closes the sheet.
        viewModel?.profilePictureEditEvent?.observe(this, EventObserver {
            openFilePickerBottomSheet(
                itemsList = listOf(
                    BottomSheetItemViewModel(
                        title = getString(R.string.account_remove_picture),
                        imageDrawable = AppCompatResources.getDrawable(
                            this,
                            R.drawable.ic_delete_dark_24dp
                        ),
                        tintColor = R.color.red_7,
                        onItemClicked = { showConfirmation(); bottomSheetDialog?.dismiss() }
                    )
                )
            )
        })
    }

    internal fun showConfirmation() {
        AlertDialog
            .Builder(this)
            .setTitle("${getString(R.string.account_remove_picture)}?")
            .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.common_remove)) { dialog, _ ->
                dialog.dismiss()
                // The removal request and its analytics event happen only on the positive button,
                // after the dialog is dismissed.
                viewModel?.removeProfilePicture(Session.companyUserId)
                analyticsTracker.track("profile_image_removed")
            }
            .show()
    }

    /**
     * Called once a file has been picked; only the Uri is forwarded, tagged as a company-user
     * entity for the current user. Name, size and source are ignored.
     */
    override fun uploadFile(fileName: String?, fileSize: Long, fileUri: Uri, source: AppConstants.FileSource) {
        viewModel?.updateProfilePicture(Session.companyUserId, EntityType.COMPANY_USER, fileUri)
    }

    companion object {
        /**
         * Starts the activity with a plain explicit intent and no extras, since all data comes
         * from Session.
         */
        fun start(context: Context) {
            val starter = Intent(context, AccountActivity::class.java)
            context.startActivity(starter)
        }
    }
}
