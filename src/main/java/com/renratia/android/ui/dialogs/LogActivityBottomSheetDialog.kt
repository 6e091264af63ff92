/*
 * Offers two ways to record something about one entity, logging an activity or creating a note, as
 * rows in an expanded bottom sheet. Each row is a BottomSheetViewModel that carries a label, an
 * icon and a click listener, and BottomSheetAdapter shows the rows in a RecyclerView. A tap opens
 * ActivityLogCreationActivity with the entity type, id and name, any of which may be null, plus
 * the chosen creation type, and then dismisses this sheet.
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
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogCreationActivity
import com.renratia.android.ui.screens.common.adapters.BottomSheetAdapter
import com.renratia.android.ui.viewmodels.BottomSheetViewModel
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

class LogActivityBottomSheetDialog(context: Context,
                                   private val entityType: EntityType?,
                                   private val entityId: BigInteger?,
                                   private val entityName: String?) : BottomSheetDialog(context) {

    init {
        DialogUtil.showBottomSheetInExpandedState(this)
        // The whole view, listeners included, is built once here, so the entity values are fixed
        // when the dialog is constructed.
        setContentView(buildView())
    }

    private fun buildView(): View {
        // bind activities to the bottomsheet
        val viewModelList = ArrayList<BottomSheetViewModel>()

        // activity type of "log activity"
        val callClickListener = View.OnClickListener {
            ActivityLogCreationActivity.start(context, entityId, entityType, entityName,
                    ActivityLogCreationType.LOG_ACTIVITY, closeBottomSheets = true)
            dismiss()
        }
        viewModelList.add(BottomSheetViewModel(context.getString(ActivityLogCreationType.LOG_ACTIVITY.stringId),
                ActivityLogCreationType.LOG_ACTIVITY.drawableId, true, callClickListener))

        // activity type of "note"
        val noteClickListener = View.OnClickListener {
            ActivityLogCreationActivity.start(context, entityId, entityType, entityName,
                    ActivityLogCreationType.CREATE_NOTE, closeBottomSheets = true)
            dismiss()
        }
        viewModelList.add(BottomSheetViewModel(context.getString(ActivityLogCreationType.CREATE_NOTE.stringId),
                ActivityLogCreationType.CREATE_NOTE.drawableId, true, noteClickListener))

        // setup adapter for the above view models
        val adapter = BottomSheetAdapter(viewModelList)

        // use a dummy parent for the inflater
        val dummyParentView = LinearLayout(context)
        // With attachToRoot false, the dummy parent only supplies layout params, and the returned
        // view is the inflated layout itself.
        val bottomSheetContentsView = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_view, dummyParentView, false)

        // setup the bottomsheet
        val rv = bottomSheetContentsView.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
        // The list is fixed at these two rows, so adapter content never changes the size of the
        // RecyclerView.
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter

        return bottomSheetContentsView
    }
}
