/*
 * Supplies grid cells for a list of bottom sheet entries, each cell showing an icon and a name. A
 * cell is inflated only when no view is offered for reuse. Its holder is stored in the view's tag,
 * so later binds skip the findViewById lookups.
 */
package com.renratia.android.ui.screens.dashboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.data.models.FabBottomSheetItem
import com.renratia.android.utils.constants.EntityType

class DashboardBottomSheetAdapter(
    private val activity: Activity,
    private val items: List<FabBottomSheetItem>
) : BaseAdapter() {
    override fun getItem(position: Int): FabBottomSheetItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Positions double as ids, so an id follows the position rather than the entry.
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = activity.layoutInflater.inflate(R.layout.grid_item_entity_type, parent, false)
            holder = ViewHolder().apply {
                iconIV = view.findViewById(R.id.grid_item_entity_type_icon)
                nameTV = view.findViewById(R.id.grid_item_entity_type_text)
            }
            // The reuse branch casts this tag back to a holder. A reused view whose tag is not a
            // ViewHolder would fail that cast.
            view!!.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val item = getItem(position)
        // A deal entry that has a pipeline subtype takes its icon and name from the subtype. Every
        // other entry, including a deal with no subtype, uses its entity type's icon and name.
        if (item.entityType === EntityType.DEAL && item.pipelineSubtype != null) {
            holder.iconIV?.setImageResource(item.pipelineSubtype!!.iconResId)
            holder.nameTV?.text = view?.context?.getString(item.pipelineSubtype!!.displayNameResId)
        } else {
            holder.iconIV?.setImageResource(item.entityType.iconResId)
            holder.nameTV?.text = view?.context?.getString(item.entityType.displayNameResId)
        }
        return view!!
    }

    private class ViewHolder {
        var iconIV: ImageView? = null
        var nameTV: TextView? = null
    }
}
