/*
 * Backs a grid of bottom-sheet choices, one cell per FabBottomSheetItem, each showing an icon and
 * a label. Cells are recycled: a ViewHolder holding the icon and text views is stored in the
 * view's tag when a cell is first inflated, so recycled cells skip the view lookups.
 */
package com.renratia.android.ui.screens.feed.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.data.models.FabBottomSheetItem
import com.renratia.android.utils.constants.EntityType

class FeedBottomSheetAdapter(
    private val activity: Activity,
    private val items: List<FabBottomSheetItem>
) : BaseAdapter() {

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        // A null convertView means no cell is free for reuse, so a new one is inflated and its
        // holder attached; otherwise the tag set here earlier is read back.
        val view = if (convertView == null) {
            val view: View = activity.layoutInflater.inflate(R.layout.grid_item_entity_type, parent, false)

            viewHolder = ViewHolder()
            viewHolder.iconIV = view.findViewById<ImageView>(R.id.grid_item_entity_type_icon)
            viewHolder.nameTV = view.findViewById<TextView>(R.id.grid_item_entity_type_text)
            view.tag = viewHolder

            view
        } else {
            viewHolder = convertView.tag as ViewHolder
            convertView
        }

        val item = getItem(position)
        
        // Deal items with a pipeline subtype show that subtype's icon and name; every other item,
        // including a deal without a subtype, falls back to its entity type's icon and name.
        if (item.entityType == EntityType.DEAL && item.pipelineSubtype != null) {
            viewHolder.iconIV?.setImageResource(item.pipelineSubtype!!.iconResId)
            viewHolder.nameTV?.text = view.context?.getString(item.pipelineSubtype!!.displayNameResId)
        } else {
            viewHolder.iconIV?.setImageResource(item.entityType.iconResId)
            viewHolder.nameTV?.text = view.context?.getString(item.entityType.displayNameResId)
        }
        return view
    }

    private class ViewHolder {
        var iconIV: ImageView? = null
        var nameTV: TextView? = null
    }
}
