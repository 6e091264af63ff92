/*
 * Lists typed properties as quick actions in an expanded bottom sheet under a title. The layout is
 * inflated in a property initializer, and the init block then finds its views, creates the
 * adapter, fills it with one view model per property, wires the RecyclerView and sets the content
 * view. A tap asks the listener for a click handler for that property, runs it with the tapped
 * view and then dismisses the sheet.
 */
package com.renratia.android.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renratia.android.R
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.ui.adapters.QuickActionsBottomSheetAdapter
import com.renratia.android.ui.viewmodels.TypedPropertyBottomSheetViewModel
import com.renratia.android.utils.DialogUtil

class QuickActionsBottomSheetDialog(context: Context,
                                    title: String,
                                    typedPropertyList : List<TypedPropertyModel>,
                                    typedPropertyClickListener : TypedPropertyClickListener
) : BottomSheetDialog(context) {

    /**
     * Returns an OnClickListener on each tap, built from the dialog's context and the tapped
     * model.
     */
    interface TypedPropertyClickListener {
        fun getOnTypedPropertyClicked(context: Context, propertyModel: TypedPropertyModel) : View.OnClickListener
    }

    /**
     * This is declared before the init block, so the layout is already inflated when init reads
     * views from it.
     */
    private val view: View = LayoutInflater.from(context)
            .inflate(R.layout.view_quick_actions_bottomsheet, LinearLayout(context), false)

    private val titleTv: TextView
    private val recyclerView: RecyclerView
    private val adapter: QuickActionsBottomSheetAdapter

    init {
        DialogUtil.showBottomSheetInExpandedState(this)

        titleTv = view.findViewById(R.id.quick_actions_bottom_sheet_title)
        recyclerView = view.findViewById(R.id.quick_actions_bottom_sheet_rv)
        adapter = QuickActionsBottomSheetAdapter {
            view, typedPropertyModel ->
                typedPropertyClickListener.getOnTypedPropertyClicked(context, typedPropertyModel).onClick(view)
                dismiss()
        }

        // This call needs the adapter assigned just above, because initAdapter pushes the view
        // models into it.
        initAdapter(context, typedPropertyList, typedPropertyClickListener)
        initView(context, title, adapter)
        setContentView(view)
    }

    private fun initAdapter(context: Context,
                            typedPropertyList : List<TypedPropertyModel>,
                            typedPropertyClickListener : QuickActionsBottomSheetDialog.TypedPropertyClickListener) {
        val viewModelList = arrayListOf<TypedPropertyBottomSheetViewModel>()
        // The input order is kept, and an empty list gives a sheet that shows only the title.
        typedPropertyList.forEach { typedPropertyModel -> viewModelList.add(TypedPropertyBottomSheetViewModel(typedPropertyModel))}
        adapter.setQuickActions(viewModelList)
    }

    private fun initView(context: Context, title: String, adapter: QuickActionsBottomSheetAdapter) {
        titleTv.text = title

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }
}
