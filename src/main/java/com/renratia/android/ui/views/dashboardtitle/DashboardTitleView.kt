/*
 * Shows a dashboard title either as plain text or as a dropdown of title options, depending on the
 * contract's loading state, the spinner flag and the option count. Inflating in init wires the
 * text view, the wrapped spinner and, outside edit mode, a loading wrapper around the text. Each
 * configureView call chooses the mode, fills the spinner only when it is shown, always updates the
 * text, and then sets exactly one of the two views visible.
 */
package com.renratia.android.ui.views.dashboardtitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.IDashboardTitleContract
import com.renratia.android.ui.views.LoadingBoxTextView
import com.renratia.android.ui.views.SimplifiedSpinner
import com.renratia.android.utils.ViewUtil

class DashboardTitleView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    lateinit var titleTV: TextView
    private val titleSpinner: SimplifiedSpinner
    /**
     * Stays null in the layout editor, so no loading state is applied there.
     */
    private var titleLoadingWrapper: LoadingBoxTextView? = null

    init {
        val rootView: View = LayoutInflater.from(context).inflate(
            R.layout.view_dashboard_title,
            this, true
        )
        this.titleTV = rootView.findViewById(R.id.dashboard_title_tv)
        val spinnerLayout: Spinner = rootView.findViewById(R.id.dashboard_title_spinner)
        this.titleSpinner = SimplifiedSpinner(spinnerLayout)
        if (!isInEditMode) {
            titleLoadingWrapper = LoadingBoxTextView(
                titleTV
            )
        }
    }

    fun configureView(
        dashboardTitle: IDashboardTitleContract,
        listener: AdapterView.OnItemSelectedListener?
    ) {
        // Two loaded options with the spinner enabled give a dropdown; a single option, or any
        // loading state, shows the text view instead.
        val showSpinner: Boolean = !dashboardTitle.isLoading && dashboardTitle.isSpinnerEnabled()
                && dashboardTitle.titleOptions.size > 1
        if (showSpinner) {
            configureSpinner(dashboardTitle, listener)
        }
        // Runs even when the spinner is shown, so the hidden text and its loading state stay
        // current.
        configureTextView(dashboardTitle)
        ViewUtil.setVisibility(titleSpinner.getSpinner(), showSpinner)
        ViewUtil.setVisibility(titleTV, !showSpinner)
    }

    private fun configureTextView(dashboardTitle: IDashboardTitleContract) {
        val options: List<String> = dashboardTitle.titleOptions
        // With no options, the previous text is left unchanged.
        if (options.isNotEmpty()) {
            titleTV.text = options[0]
        }
        if (titleLoadingWrapper != null) {
            titleLoadingWrapper!!.setLoading(dashboardTitle.isLoading)
        }
    }

    private fun configureSpinner(
        dashboardTitle: IDashboardTitleContract,
        listener: AdapterView.OnItemSelectedListener?
    ) {
        // A new adapter is built on every call from the current options.
        val adapter = SpinnerDropdownIconAdapter(
            getContext(),
            R.layout.spinner_row_item_dashboard_pipeline, dashboardTitle.titleOptions
        )
        adapter.setDropDownViewResource(R.layout.pw_simple_spinner_dropdown_item)
        titleSpinner.setAdapter(adapter)
        // The caller's listener is removed while the stored index is applied and set again
        // afterwards, so it is not attached during this programmatic selection.
        titleSpinner.setOnItemSelectedListener(null)
        titleSpinner.setSelection(dashboardTitle.selectedTitleIndex)
        titleSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // Selections reach the caller only when a listener was passed; clearing the
                // selection is ignored.
                listener?.onItemSelected(adapterView, view, position, id)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })
    }
}
