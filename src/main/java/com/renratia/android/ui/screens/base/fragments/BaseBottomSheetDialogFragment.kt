package com.renratia.android.ui.screens.base.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.DeviceUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.ServerErrorType
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.network.ServerResponseUtil

/**
 * BaseBottomSheetDialogFragment is base class for all bottom sheet dialog fragment
 * Know how to dismiss/close dialog, simple error messages etc.
 */
abstract class BaseBottomSheetDialogFragment<V: BaseControllerViewModel> : BottomSheetDialogFragment() {

    /**
     * Always null here; subclasses that need a view model override viewModel.
     */
    open val viewModel: V? = null
    private lateinit var contentView: View

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The view is inflated only once and the same View is returned whenever the view is
        // recreated, so any state set on it carries over.
        if (!::contentView.isInitialized) {
            contentView = inflater.inflate(layoutId, container, false)
        }

        return contentView
    }

    override fun onStart() {
        super.onStart()
        // The dialog must be a BottomSheetDialog at this point, or the cast throws.
        val presentDialog = dialog as BottomSheetDialog
        DialogUtil.setFillFullScreenHeight(presentDialog)

        // show / hide on slide down state
        DialogUtil.updateBottomSheetState(presentDialog, bottomSheetBehavior)
        // The callback remembers the last visible state so the next onStart can restore it through
        // updateBottomSheetState.
        DialogUtil.setOnStateChanged(presentDialog, object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing
            }

            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                // STATE_HIDDEN is never stored, so a sheet swiped away reopens in its last visible
                // state instead of hidden.
                if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior = newState
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so injected members are set before onCreateView and
        // onViewCreated.
        PWApp.get(context).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind views
        bind(view)

        // initialize data for the view / fragment
        initializeData()

        // Pull views out initially
        initViews()

        // Observer stream of live data from view model
        observe()
    }

    /**
     * Use subscribe stream from view model and
     * observe the data to update the view if need
     */
    open fun observe() {}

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

    override fun onResume() {
        super.onResume()
        // Registered only while resumed. onPause undoes this, so bus events reach the fragment
        // only between onResume and onPause.
        PWApp.get().activityBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        PWApp.get().activityBus.unregister(this)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Posted to the current thread's looper, so the sheet is shown after the current message
        // finishes, not during this call.
        Handler().post { super.show(manager, tag) }
    }

    override fun dismiss() {
        // Runs later on the looper. The shared state is reset before dismissing, and failures are
        // logged rather than thrown.
        Handler().post {
            try {
                /*
                    In order to present bottom sheet dialog properly next time, we need to reset the state each time
                    when open/close the dialog
                 */
                bottomSheetBehavior = BottomSheetBehavior.STATE_HALF_EXPANDED
                super.dismissAllowingStateLoss()
            } catch (e: IllegalStateException) {
                LogUtil.log(LogUtil.LogLevel.Warning, e, "Unable to dismiss dialog when activity is not running")
            }
        }

        // Runs at once, before the posted dismiss.
        KeyboardUtil.hideKeyboard(activity)
    }

    fun expand() {
        // Nothing happens when there is no dialog or it is not a bottom sheet.
        if (dialog is BottomSheetDialog) {
            DialogUtil.updateBottomSheetState(dialog as BottomSheetDialog, BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    // use a larger peek height for the sort bottom sheet in landscape mode, only apply to tablet
    private fun updateSortBottomSheetHeightForTablets() {
        if (DeviceUtil.isTablet && dialog is BottomSheetDialog) {
            // Only landscape on tablets changes the peek height. Portrait keeps whatever height
            // was set before.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                DialogUtil.updateBottomSheetPeekHeight(dialog as BottomSheetDialog, resources.getDimension(R.dimen.sort_bottom_sheet_tablet_landscape_peekHeight).toInt())
            }
        }
    }

    // make the bottom sheet hideable
    private fun setBottomSheetHideable() {
        if (dialog is BottomSheetDialog) {
            val sheetContainer = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

            // Skipped if the Material sheet container is not in the dialog.
            if (sheetContainer != null) {
                BottomSheetBehavior.from(sheetContainer).isHideable = true
            }
        }
    }

    open fun onError(errorMsg: String?) {
        // Loading is stopped before the message shows. A null message falls back to the generic
        // error string.
        disableLoading()
        SnackbarBuilder(activity)
                .build(contentView, errorMsg ?: getString(R.string.error_something_went_wrong_v1))?.show()
    }

    open fun onNetworkError() {
        disableLoading()
        SnackbarBuilder(activity)
                .build(contentView, getString(R.string.error_network_connection))?.show()
    }

    open fun onServerError(error: ServerErrorType?) {
        disableLoading()
        // No snackbar is shown when no message can be resolved for the error type.
        ServerResponseUtil.getServerErrorMessage(context, error)?.let { errorMessage: String ->
            SnackbarBuilder(activity)
                    .build(contentView, errorMessage)?.show()
        }
    }

    open fun disableLoading() {}

    companion object {
        /**
         * Held in the companion, so one value is shared by every bottom sheet of every subclass.
         * dismiss() sets it back to STATE_HALF_EXPANDED.
         */
        @BottomSheetBehavior.State var bottomSheetBehavior = BottomSheetBehavior.STATE_HALF_EXPANDED
    }
}
