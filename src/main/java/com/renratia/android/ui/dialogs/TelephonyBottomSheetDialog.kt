/*
 * Offers call and text actions for one phone number as two rows in an expanded bottom sheet. A
 * call listener and an SMS listener are built once for the number, which may be null. Each row
 * wraps its listener so that a tap runs it with the tapped view and then dismisses the sheet. The
 * rows are shown through BottomSheetAdapter in a RecyclerView inflated from the shared bottom
 * sheet layout.
 */
package com.renratia.android.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renratia.android.R
import com.renratia.android.ui.screens.common.adapters.BottomSheetAdapter
import com.renratia.android.ui.viewmodels.BottomSheetViewModel
import com.renratia.android.clicklisteners.OpenCallIntentClickListener
import com.renratia.android.clicklisteners.OpenSmsIntentClickListener
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.constants.TelephonyActionType

class TelephonyBottomSheetDialog(context: Context,
                                 phoneNumber: String?) : BottomSheetDialog(context) {

    init {
        DialogUtil.showBottomSheetInExpandedState(this)
        setContentView(buildView(context, phoneNumber))
    }

    private fun buildView(context: Context, phoneNumber: String?): View {
        // The rows share these two listeners for the life of the dialog, so the number cannot
        // change after construction.
        val smsClickListener = OpenSmsIntentClickListener(context, phoneNumber, null)
        val callClickListener = OpenCallIntentClickListener(context, phoneNumber, null)

        // bind activities to the bottomsheet
        val viewModelList = ArrayList<BottomSheetViewModel>()

        // activity type of "call"
        val callViewModel = BottomSheetViewModel(context.getString(TelephonyActionType.CALL.title),
                TelephonyActionType.CALL.icon, true, View.OnClickListener {
            v ->
                callClickListener.onClick(v)
                // Dismissal follows the delegate's onClick, so the sheet stays open only if that
                // call throws.
                dismiss()
        })
        viewModelList.add(callViewModel)

        // activity type of "text"
        val messageViewModel = BottomSheetViewModel(context.getString(TelephonyActionType.MESSAGE.title),
                TelephonyActionType.MESSAGE.icon, true, View.OnClickListener {
            v ->
                smsClickListener.onClick(v)
                dismiss()
        })
        viewModelList.add(messageViewModel)

        // setup adapter for the above view models
        val adapter = BottomSheetAdapter(viewModelList)

        // use a dummy parent for the inflater
        val dummyParentView = LinearLayout(context)
        // With attachToRoot false, the dummy parent only supplies layout params, and the inflated
        // layout itself is returned.
        val bottomSheetContentsView = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_view, dummyParentView, false)

        // setup the bottomsheet
        val rv = bottomSheetContentsView.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter

        return bottomSheetContentsView
    }
}
