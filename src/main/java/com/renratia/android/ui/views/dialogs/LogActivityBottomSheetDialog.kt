/*
 * Shows a bottom sheet with two actions for one entity: logging an activity and creating a note.
 * The constructor opens the dialog expanded and sets a content view made of a RecyclerView list.
 * Each list item starts ActivityLogCreationActivity with the same entity type, id and name, which
 * may be null. The item passes its own ActivityLogCreationType and the flag true, then dismisses
 * the dialog.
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
import com.renratia.android.data.models.BottomSheetItemModel
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogCreationActivity
import com.renratia.android.ui.screens.common.adapters.BottomSheetAdapter
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.dialog.DialogUtil

import java.math.BigInteger

class LogActivityBottomSheetDialog(context: Context,
                                   private val entityType: EntityType?,
                                   private val entityId: BigInteger?,
                                   private val entityName: String?) : BottomSheetDialog(context) {

    /**
     * showBottomSheetInExpandedState is called on the dialog before the content view is set. The
     * whole view is built once, at construction.
     */
    init {
        DialogUtil.showBottomSheetInExpandedState(this)
        setContentView(buildView())
    }

    /**
     * The list has the log-activity row first and the create-note row second. Each row takes its
     * label and icon from the matching ActivityLogCreationType entry and uses the woodsmoke color.
     */
    private fun buildView(): View {
        val items = ArrayList<BottomSheetItemModel>()

        items.add(BottomSheetItemModel(context.getString(ActivityLogCreationType.LOG_ACTIVITY.stringId),
                                       AppCompatResources.getDrawable(context, ActivityLogCreationType.LOG_ACTIVITY.drawableId),
                                       R.color.woodsmoke) {
            // The entity fields are forwarded exactly as the constructor received them, so a null
            // id, type or name reaches the activity unchanged.
            ActivityLogCreationActivity.start(context, entityId, entityType, entityName, ActivityLogCreationType.LOG_ACTIVITY, true)
            // The dialog is dismissed right after the activity is started, so one tap both
            // launches and closes the sheet.
            dismiss()
        })

        items.add(BottomSheetItemModel(context.getString(ActivityLogCreationType.CREATE_NOTE.stringId),
                                       AppCompatResources.getDrawable(context, ActivityLogCreationType.CREATE_NOTE.drawableId),
                                       R.color.woodsmoke) {
            ActivityLogCreationActivity.start(context, entityId, entityType, entityName, ActivityLogCreationType.CREATE_NOTE, true)
            dismiss()
        })

        val adapter = BottomSheetAdapter(items)

        // A throwaway LinearLayout is given as the parent so the inflated root gets layout params,
        // and attachToRoot is false so setContentView can attach the view itself.
        val contentView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_view, LinearLayout(context), false)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)

        // The item list never changes after construction, so a fixed size is declared.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        return contentView
    }
}
