/*
 * Shows a yes/no confirmation as an expanded bottom sheet with a title, details text and an
 * optional icon. The constructor inflates the layout, binds its views into the lateinit fields,
 * fills them from the constructor arguments and the listener, then sets the content view and
 * registers the dialog on the app's activity bus. Each button dismisses the sheet before it
 * reports the choice to the listener.
 */
package com.renratia.android.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.PWViewUtil

class ConfirmationBottomSheetDialog(context: Context, private val title: String,
                                    private val details: String, private val iconDrawableId: Int?,
                                    private val bottomSheetClickListener: BottomSheetClickListener)
    : BottomSheetDialog(context) {

    /**
     * Supplies the button labels as string resource ids, which are read once while the UI is set
     * up, and receives the user's choice after the sheet has been dismissed.
     */
    interface BottomSheetClickListener {
        @StringRes
        fun getYesButtonTitleRes(): Int
        @StringRes
        fun getNoButtonTitleRes(): Int
        fun onYesButtonClicked()
        fun onNoButtonClicked()
    }

    /**
     * These are assigned in bind, and reading any of them before bind runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleTv: TextView
    private lateinit var detailsTv: TextView
    private lateinit var iconIv: ImageView
    private lateinit var noButton: MaterialButton
    private lateinit var yesButton: MaterialButton

    init {
        DialogUtil.showBottomSheetInExpandedState(this)

        // inflate 'bottom_sheet_ftue' into a dummy parent, which becomes the content view
        val dummyParentView = LinearLayout(context)
        // With attachToRoot true, inflate returns the LinearLayout parent itself, so the content
        // view is the inflated layout wrapped in that parent.
        val contentsView = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_ftue, dummyParentView, true)

        bind(contentsView)
        // This must follow bind, because it reads the view fields that bind assigns.
        initializeUI()

        setContentView(contentsView)

        PWApp.get().activityBus.register(this)
    }

    private fun bind(contentsView: View) {
        titleTv = contentsView.findViewById(R.id.titile_tv)
        detailsTv = contentsView.findViewById(R.id.detail_tv)
        iconIv = contentsView.findViewById(R.id.iv_icon)
        noButton = contentsView.findViewById(R.id.action_no_button)
        yesButton = contentsView.findViewById(R.id.action_yes_button)
    }

    private fun initializeUI() {
        this.titleTv.text = title
        this.detailsTv.text = details
        // only display optional icon if a non-null id was passed in
        if (iconDrawableId != null) {
            this.iconIv.setImageResource(iconDrawableId)
        } else {
            PWViewUtil.setVisibility(this.iconIv, false)
        }

        this.noButton.text = noButton.context.getString(bottomSheetClickListener.getNoButtonTitleRes())
        this.noButton.setOnClickListener {
            // Dismissing first means the sheet is already closing when the listener callback runs,
            // whatever that callback does.
            dismiss()
            bottomSheetClickListener.onNoButtonClicked()
        }

        this.yesButton.text = yesButton.context.getString(bottomSheetClickListener.getYesButtonTitleRes())
        this.yesButton.setOnClickListener {
            dismiss()
            bottomSheetClickListener.onYesButtonClicked()
        }
    }

}
