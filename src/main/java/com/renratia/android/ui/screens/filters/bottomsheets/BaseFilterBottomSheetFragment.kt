/*
 * Hosts a filter editor inside a rounded bottom sheet: a header with cancel and clear actions, a
 * frame that holds the editor's content, and an apply button. bind looks up the button and the
 * frame, and onViewCreated then sets up the apply button and builds the header, so both setup
 * steps depend on bind having run first. Subclasses change the apply button through
 * configureApplyButton and extend clearing through onClearButtonClicked.
 */
package com.renratia.android.ui.screens.filters.bottomsheets

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import com.renratia.android.ui.views.BottomSheetDialogHeader
import com.renratia.android.utils.ViewUtil

abstract class BaseFilterBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Both are assigned in bind, and reading either before then throws because they are lateinit.
     */
    lateinit var applyButton: MaterialButton
    lateinit var childContainer: FrameLayout

    /**
     * Null until configureHeader runs, so the header setters below do nothing before that.
     */
    private var bottomSheetHeader: BottomSheetDialogHeader? = null

    override val layoutId = R.layout.view_main_bottomsheet

    @StyleRes
    override fun getTheme(): Int = R.style.RoundedBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureApplyButton()
        configureHeader(view)
    }

    override fun bind(view: View) {
        applyButton = view.findViewById(R.id.apply_button)
        childContainer = view.findViewById(R.id.fragment_container)
    }

    fun setTitle(title: String?) {
        bottomSheetHeader?.setTitle(title)
    }

    fun setChildView(childView: View) {
        // Removing the old views first keeps at most one child view in the frame.
        childContainer.removeAllViews()
        childContainer.addView(childView, 0)
    }

    open fun configureApplyButton() {
        // Quantity 0 selects the plural form for an empty selection, and the button starts hidden.
        applyButton.text = resources.getQuantityString(R.plurals.action_apply_selection, 0)
        setApplyButtonVisible(false)
    }

    private fun configureHeader(layout: View) {
        // Starts with an empty title. The first listener dismisses the sheet and the second routes
        // to onClearButtonClicked, so subclasses can extend what clearing does.
        bottomSheetHeader = BottomSheetDialogHeader(layout, "", View.OnClickListener {
            dismiss()
        }, View.OnClickListener {
            onClearButtonClicked()
        })

        bottomSheetHeader?.setClearButtonVisible(true)
    }

    fun setApplyButtonVisible(visible: Boolean) {
        ViewUtil.setVisibility(applyButton, visible)
    }

    fun setClearButtonEnabled(enabled: Boolean) {
        bottomSheetHeader?.setClearButtonVisible(enabled)
    }

    fun setClearButtonVisible(visible: Boolean) {
        bottomSheetHeader?.setClearButtonVisible(visible)
    }

    fun setCancelButtonIcon(@DrawableRes icon: Int) {
        bottomSheetHeader?.setCancelButtonIcon(icon)
    }

    open fun onClearButtonClicked() {
        setClearButtonEnabled(false)
    }
}
