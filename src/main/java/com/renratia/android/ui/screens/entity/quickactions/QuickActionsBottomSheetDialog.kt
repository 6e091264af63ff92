/*
 * Shows a bottom sheet that lists typed properties under a title and hands a tapped row to the
 * caller's listener. Property initializers inflate the layout, find the title and list views and
 * create the adapter. The init block then wraps each property in a view model, gives them to the
 * adapter, sets up the list and sets the inflated view as content. On a row tap, the adapter's
 * callback asks the listener for a click handler, runs it on the tapped view, then dismisses the
 * sheet.
 */
package com.renratia.android.ui.screens.entity.quickactions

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
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.TypedPropertyBottomSheetViewModel
import com.renratia.android.utils.dialog.DialogUtil

class QuickActionsBottomSheetDialog(
    context: Context,
    title: String,
    typedPropertyList: List<TypedPropertyModel>,
    typedPropertyClickListener: TypedPropertyClickListener
) : BottomSheetDialog(context) {

    interface TypedPropertyClickListener {
        fun getOnTypedPropertyClicked(context: Context, typedProperty: TypedPropertyModel): View.OnClickListener
    }

    /**
     * Inflating against a throwaway LinearLayout with attachToRoot false gives the root layout
     * params from that parent without attaching the view to it.
     */
    private val view: View = LayoutInflater.from(context)
        .inflate(R.layout.view_quick_actions_bottomsheet, LinearLayout(context), false)

    private val titleTv: TextView = view.findViewById(R.id.quick_actions_bottom_sheet_title)
    private val recyclerView: RecyclerView = view.findViewById(R.id.quick_actions_bottom_sheet_rv)

    private val adapter = QuickActionsRecyclerAdapter { clickedView, typedProperty ->
        typedPropertyClickListener.getOnTypedPropertyClicked(context, typedProperty)
            .onClick(clickedView)

        // The sheet closes after each row tap, once the listener's handler has run.
        dismiss()
    }

    /**
     * Property initializers above run before this block, so the view, the title and list views and
     * the adapter already exist here.
     */
    init {
        DialogUtil.showBottomSheetInExpandedState(this)

        initAdapter(context, typedPropertyList, typedPropertyClickListener)
        initView(context, title, adapter)

        setContentView(view)
    }

    private fun initAdapter(
        context: Context,
        typedPropertyList: List<TypedPropertyModel>,
        typedPropertyClickListener: TypedPropertyClickListener
    ) {
        // Each property becomes one row, in the same order as the input list, and an empty list
        // shows only the title.
        val list = typedPropertyList.map {
            TypedPropertyBottomSheetViewModel(it)
        }

        adapter.setQuickActions(list)
    }

    private fun initView(context: Context, title: String, adapter: QuickActionsRecyclerAdapter) {
        titleTv.text = title
        with(recyclerView) {
            // Fixed size tells RecyclerView that item changes never resize the list itself, which
            // saves layout passes.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
