/*
 * Shows a confirmation bottom sheet with a title, details text, an optional icon and two buttons.
 * The init block inflates the layout, binds its views into the lateinit fields, fills them from
 * the constructor values, and then sets the inflated view as the content. The labels and click
 * actions of both buttons come from the BottomSheetClickListener. Each button dismisses the sheet
 * before it calls the listener.
 */
package com.renratia.android.ui.views.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.dialog.DialogUtil

class ConfirmationBottomSheetDialog(
    context: Context,
    private val title: String,
    private val details: String,
    private val iconDrawableId: Int?,
    private val bottomSheetClickListener: BottomSheetClickListener
) : BottomSheetDialog(context) {

    /**
     * These are assigned in bind, so reading any of them before bind runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleTv: TextView
    private lateinit var detailsTv: TextView
    private lateinit var iconIv: ImageView
    private lateinit var noButton: MaterialButton
    private lateinit var yesButton: MaterialButton

    init {
        DialogUtil.showBottomSheetInExpandedState(this)

        // With attachToRoot set to true, inflate returns the new LinearLayout wrapper, not the
        // layout's own root, and that wrapper becomes the content view.
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_ftue, LinearLayout(context), true)

        // bind must come before initializeUI, which reads the lateinit views.
        bind(view)
        initializeUI()
        setContentView(view)

        PWApp.get().activityBus.register(this)
    }

    private fun bind(view: View) {
        titleTv = view.findViewById(R.id.titile_tv)
        detailsTv = view.findViewById(R.id.detail_tv)
        iconIv = view.findViewById(R.id.iv_icon)
        noButton = view.findViewById(R.id.action_no_button)
        yesButton = view.findViewById(R.id.action_yes_button)
    }

    private fun initializeUI() {
        titleTv.text = title
        detailsTv.text = details

        // A null drawable id hides the icon view instead of leaving it empty.
        if (iconDrawableId != null) {
            iconIv.setImageResource(iconDrawableId)
        } else {
            ViewUtil.setVisibility(iconIv, false)
        }

        noButton.text = noButton.context.getString(bottomSheetClickListener.noButtonTitleRes)
        noButton.setOnClickListener {
            dismiss()
            bottomSheetClickListener.onNoButtonClicked()
        }

        yesButton.text = yesButton.context.getString(bottomSheetClickListener.yesButtonTitleRes)
        yesButton.setOnClickListener {
            dismiss()
            bottomSheetClickListener.onYesButtonClicked()
        }
    }

    interface BottomSheetClickListener {
        val noButtonTitleRes: Int
        val yesButtonTitleRes: Int

        fun onNoButtonClicked()
        fun onYesButtonClicked()
    }
}
