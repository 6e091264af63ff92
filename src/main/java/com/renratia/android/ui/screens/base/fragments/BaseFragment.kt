package com.renratia.android.ui.screens.base.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.network.ServerResponseUtil

import javax.inject.Inject

/**
 * BaseFragment is base class for all fragments
 */

abstract class BaseFragment<V: BaseControllerViewModel>: Fragment() {

    open val viewModel: V? = null
    lateinit var contentView: View
    private var toolbarTitle: String? = null
    open val hasOptionsMenu : Boolean = false

    @Inject lateinit var entityAwareGsonParser: Gson
    @Inject lateinit var analyticsTracker: AnalyticsTracker

    @get:LayoutRes
    abstract val layoutId: Int

    open fun getToolbarTitle(): String? {
        return toolbarTitle
    }

    // override this if you have toolbar title for your fragment
    open fun initToolbar() {}

    // override this if you want to attach function to click events for the widgets here
    open fun delegate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read only once, during onCreate. Overriding hasOptionsMenu has no effect after this
        // point.
        setHasOptionsMenu(hasOptionsMenu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated only once. When the view is recreated, the same View and the state already on
        // it are returned again.
        if (!::contentView.isInitialized) {
            contentView = inflater.inflate(layoutId, container, false)
        }

        return contentView
    }

    /**
     * Hooks run in a fixed order: bind, delegate, initializeData, initToolbar, initViews, then
     * observe. Later hooks can rely on views bound and data set up by earlier ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind views
        bind(view)

        // Pull all delegate functions
        delegate()

        // initialize data for the view / fragment
        initializeData()

        // init toolbar here
        initToolbar()

        // Pull views out initially
        initViews()

        // Observer stream of live data from view model
        observe()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // inject dependencies, using the locale-updated context if the locale changed
        PWApp.get(if (LocaleUtils.didLocaleChange(context)) LocaleUtils.onAttach(context) else context).inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Registration errors are only logged, so a failed register never crashes onResume.
        try
        {
            PWApp.get().activityBus.register(this)
        }
        catch (e :Exception){
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
    }

    override fun onPause() {
        super.onPause()
        try
        {
            // Paired with the register in onResume. Errors here, for example when nothing is
            // registered, are logged only.
            PWApp.get().activityBus.unregister(this)
        }
        catch (e :Exception){
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
    }


    /**
     * Bind views, override me to bind views here
     */
    open fun bind(view: View) {}

    /**
     * get view from argument and initialize data
     * can use it to load data
     */
    open fun initializeData() {}

    /**
     * you should add your component here
     * view data linking, update ui, inject extending data ...
     */
    open fun initViews() {}


    /**
    * Use subscribe stream from view model and
    * observe the data to update the view if need
    */
    open fun observe() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view rather than with
        // the fragment.
        viewModel?.errorEvent?.observe(viewLifecycleOwner, EventObserver {
            onError(it)
        })
        viewModel?.networkErrorEvent?.observe(viewLifecycleOwner, EventObserver {
            onNetworkError()
        })
        viewModel?.serverErrorEvent?.observe(viewLifecycleOwner, EventObserver {
            onServerError(it)
        })

        viewModel?.signOutEvent?.observe(viewLifecycleOwner, EventObserver {
            // redirect user to login screen
            context?.let {
                LoginActivity.start(requireContext(), true)
            }
        })
    }

    open fun onError(errorMsg: String?) {
        disableLoading()
        SnackbarBuilder(activity)
                .build(errorMsg ?: getString(R.string.error_something_went_wrong_v1))?.show()

    }

    open fun onNetworkError() {
        disableLoading()
        SnackbarBuilder(activity)
                .build(getString(R.string.error_network_connection))?.show()
    }

    open fun onServerError(error: ServerErrorModel?) {
        disableLoading()
        // The mapped message is used when errorType is set or the server message is blank.
        // Otherwise the server's own message is shown. For example, with errorType null and
        // errorMessage "Quota", the snackbar shows "Quota". A null error goes through
        // getServerErrorMessage with a null type.
        if (error?.errorType != null || error?.errorMessage.isNullOrBlank()) {
            ServerResponseUtil.getServerErrorMessage(context, error?.errorType)
        } else {
            error?.errorMessage
        }?.let { errorMessage: String ->
            SnackbarBuilder(activity)
                    .build(errorMessage)?.show()
        }
    }

    open fun disableLoading() {}

    open fun navigateUp(): Boolean {
        // Returns false, and logs a warning, when navigation fails, for example when there is no
        // NavController.
        return try {
            findNavController().navigateUp()
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
            false
        }
    }

    fun navigateTo(action: NavDirections) {
        try {
            // Navigation failures are logged and ignored, so the caller never sees them.
            findNavController().navigate(action)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
    }

    fun closeKeyboard() {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Does nothing when the fragment has no activity.
        inputMethodManager?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    fun handleEntityOperationSuccess(operation: AppConstants.EntityOperationType, entity: BaseEntityModel?) {
        // A null entity is ignored.
        entity?.let {
            ServerResponseUtil.handleEntityOperationSuccess(activity, it, operation)
        }
    }
}
