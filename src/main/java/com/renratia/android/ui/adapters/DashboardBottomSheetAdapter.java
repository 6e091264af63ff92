/*
 * Grid adapter listing entity types, each cell showing the type's icon and display name. Cells are
 * inflated with the activity's layout inflater, and a ViewHolder stored in each cell's tag lets
 * recycled cells skip the view lookups. The item id is simply the position.
 */
package com.renratia.android.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratia.android.R;
import com.renratia.android.ui.activities.BaseActivity;
import com.renratia.android.utils.constants.EntityType;

import java.util.List;

public class DashboardBottomSheetAdapter extends BaseAdapter {

    /**
     * Used only to get a layout inflater for new cells.
     */
    private BaseActivity activity;
    private List<EntityType> items;

    public DashboardBottomSheetAdapter (BaseActivity context, List<EntityType> items) {
        this.activity = context;
        this.items = items;
    }

    @Override
    public EntityType getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            // inflate view from XML
            convertView = this.activity.getLayoutInflater().inflate(R.layout.grid_item_entity_type, parent, false);

            // assign view references
            holder = new ViewHolder();
            holder.iconIv = convertView.findViewById(R.id.grid_item_entity_type_icon);
            holder.nameTv = convertView.findViewById(R.id.grid_item_entity_type_text);

            // The tag carries the holder so the next reuse of this cell can skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        EntityType currentType = getItem(position);
        // Both views are rewritten on every call, so a recycled cell never shows the previous
        // type.
        holder.iconIv.setImageResource(currentType.getDrawableIcon());
        holder.nameTv.setText(currentType.getDisplayName());

        return convertView;
    }



    /*---------------------------------------------------------------------------------------
     * View Holder - static class
     *---------------------------------------------------------------------------------------*/
    private static class ViewHolder {

            ImageView iconIv;

            TextView nameTv;

    }
}
