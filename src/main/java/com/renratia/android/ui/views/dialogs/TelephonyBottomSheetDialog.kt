/*
 * Shows a bottom sheet offering to call or text a phone number, which may be null. The constructor
 * opens the dialog expanded and builds a RecyclerView list with a call row first and a message row
 * second. Each row forwards the tapped view to an OpenCallIntentClickListener or
 * OpenSmsIntentClickListener, then dismisses the dialog. Both listeners are created once per
 * build, with the phone number and null as their third argument.
 */
package com.renratia.android.ui.views.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renratia.android.R
import com.renratia.android.clicklisteners.OpenCallIntentClickListener
import com.renratia.android.clicklisteners.OpenSmsIntentClickListener
import com.renratia.android.data.models.BottomSheetItemModel
import com.renratia.android.ui.screens.common.adapters.BottomSheetAdapter
import com.renratia.android.utils.constants.TelephonyActionType
import com.renratia.android.utils.dialog.DialogUtil

/**
 * The constructor parameters are not stored as properties, so init passes them to buildView
 * explicitly.
 */
class TelephonyBottomSheetDialog(context: Context,
                                 phoneNumber: String?) : BottomSheetDialog(context) {

    init {
        DialogUtil.showBottomSheetInExpandedState(this)
        setContentView(buildView(context, phoneNumber))
    }

    private fun buildView(context: Context, phoneNumber: String?): View {
        // These listeners are made once and shared by every tap on their row, not recreated on
        // each click.
        val openSmsIntentClickListener = OpenSmsIntentClickListener(context, phoneNumber, null)
        val openCallIntentClickListener = OpenCallIntentClickListener(context, phoneNumber, null)

        val items = ArrayList<BottomSheetItemModel>()

        // Each row takes its label and icon from the matching TelephonyActionType entry and uses
        // the woodsmoke color.
        items.add(BottomSheetItemModel(context.getString(TelephonyActionType.CALL.title),
                                       AppCompatResources.getDrawable(context, TelephonyActionType.CALL.icon),
                                       R.color.woodsmoke) {
            // The lambda's view argument is handed on, so the listener receives the same view as a
            // direct click would give it.
            openCallIntentClickListener.onClick(it)
            // The dialog closes after the listener runs, so the sheet is gone once the call or
            // message action has been handled.
            dismiss()
        })

        items.add(BottomSheetItemModel(context.getString(TelephonyActionType.MESSAGE.title),
                                       AppCompatResources.getDrawable(context, TelephonyActionType.MESSAGE.icon),
                                       R.color.woodsmoke) {
            openSmsIntentClickListener.onClick(it)
            dismiss()
        })

        val adapter = BottomSheetAdapter(items)

        // A throwaway LinearLayout is given as the parent only to supply layout params, and the
        // view stays unattached until setContentView.
        val contentView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_view, LinearLayout(context), false)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)

        // The list holds exactly two rows that are never changed after construction, so a fixed
        // size is declared.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        return contentView
    }
}
