/*
 * Autocomplete adapter for an association field. Items are entity rows with title, description,
 * right icon and profile image, name-only "create" rows, or header rows. Filtering does no
 * matching: it always reports the whole list given at construction and notifies, so what shows is
 * whatever the caller has put in that list. The view type depends only on whether an item is a
 * HeaderItem; each type inflates its own layout through Item.inflate and caches its child views in
 * a ViewHolder, and header rows are disabled so they cannot be chosen.
 */
package com.renratia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.ui.views.ProfileImageView;
import com.renratia.android.utils.FontsUtil;
import com.renratia.android.utils.constants.Icon;

import java.util.List;

/**
 * To support the EditAssociationFieldView autocomplete list, we need a ViewHolder that
 * handles titles / descriptions / profile images, etc. 
 */
@Deprecated
public class EditAssociationFieldViewArrayAdapter extends ArrayAdapter<EditAssociationFieldViewArrayAdapter.Item>
{

    private class CustomFilter extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // The constraint is ignored; the result is the backing list itself with its full size
            // as count.
            FilterResults filterResults = new FilterResults();
            filterResults.values = _items;
            filterResults.count = _items.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // Results are not copied anywhere because the list already holds what the caller wants
            // shown.
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object selectedItem)
        {
            // The name is the text placed in the field when a suggestion is picked.
            return ((Item) selectedItem).name;
        }
    }

    /**
     * All the views that need to get shown in an auto complete list
     */
    public static class ViewHolder
    {
        /**
         * Headers fill only titleTv; the other fields stay null and getView skips each null one.
         */
        public TextView titleTv;
        public TextView descriptionTv;
        public TextView iconTv;
        public ProfileImageView profileImageView;
    }

    /**
     * The model class
     */
    public static class Item implements Comparable<Item>
    {
        /**
         * Set true only by the name-only constructor; such rows hide the profile image.
         */
        public boolean isCreate = false;
        public boolean showRightIcon = false;
        public String icon;
        public String name;
        public int rank = 0;
        public BaseEntityModel entityModel;

        public Item(String icon, BaseEntityModel model)
        {
            this.icon = icon;
            // The model must be non-null, and its display name is copied once here.
            this.name = model.getDisplayName();
            this.entityModel = model;
        }

        public Item(String name)
        {
            this.name = name;
            isCreate = true;
        }

        public View inflate(Context context, ViewGroup parent)
        {
            return LayoutInflater.from(context).inflate(R.layout.view_edit_association_field_autocomplete_text, parent, false);
        }

        @Override
        public int compareTo(Item otherItem)
        {
            // Lower rank sorts first; for ranks 1 and 3 the result is -2.
            return this.rank - otherItem.rank;
        }
    }

    /**
     * A subclass of Item to display a header
     */
    public static class HeaderItem extends Item
    {
        public HeaderItem(String groupName)
        {
            // Goes through the name-only constructor, so a header has isCreate true and no entity
            // model.
            super(groupName);
        }

        @Override
        public View inflate(Context context, ViewGroup parent)
        {
            return LayoutInflater.from(context).inflate(R.layout.view_edit_association_field_autocomplete_header_title, parent, false);
        }
    }

    private static final int ITEM_TYPE = 0;
    private static final int HEADER_ITEM_TYPE = 1;
    /**
     * Must equal the number of values getItemViewType can return so recycled views are pooled per
     * type.
     */
    private static final int TYPE_MAX_COUNT = 2; 

    private Context _context;
    private Filter _filter = new CustomFilter();
    private List<Item> _items;

    public EditAssociationFieldViewArrayAdapter(Context context, List<Item> objects)
    {
        super(context, R.layout.view_edit_association_field_autocomplete_text, objects);
        _context = context;
        // ArrayAdapter keeps this same list, so clear() in clearAutocomplete also empties _items
        // and the type lookup stays aligned with getItem.
        _items = objects;
    }

    @Override
    public Filter getFilter()
    {
        return _filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Item item = getItem(position);
        View view;
        ViewHolder holder;

        if (convertView == null)
        {
            holder = new ViewHolder();
            int type = getItemViewType(position);
            // Item.inflate is overridden by HeaderItem, so the layout chosen matches the type used
            // for the view lookups.
            view = getItem(position).inflate(_context, parent);
            switch(type) {
                case ITEM_TYPE:
                    holder.titleTv = view.findViewById(R.id.autocomplete_title_text);
                    holder.iconTv = view.findViewById(R.id.autocomplete_right_icon);
                    holder.descriptionTv = view.findViewById(R.id.autocomplete_description_text);
                    holder.profileImageView = view.findViewById(R.id.autocomplete_profile_image_view);
                    break;
                case HEADER_ITEM_TYPE:
                    holder.titleTv = view.findViewById(R.id.autocomplete_header_title);
                    holder.iconTv = null;
                    holder.descriptionTv = null;
                    holder.profileImageView = null;
                    break;
            }
            view.setTag(holder);
        }
        else 
        {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Every type has a title view, so this needs no null check.
        holder.titleTv.setText(item.name);
        // If it has a description view, but the model is null, just use an empty string
        if (holder.descriptionTv != null)
        {
            if (item.entityModel != null)
            {
                holder.descriptionTv.setText(item.entityModel.getDisplayDescription());
            }
            else
            {
                // Cleared explicitly so a recycled row does not keep an earlier description.
                holder.descriptionTv.setText("");
            }
        }
        if (holder.iconTv != null)
        {
            if (item.showRightIcon)
            {
                holder.iconTv.setVisibility(View.VISIBLE);
                holder.iconTv.setTypeface(FontsUtil.INSTANCE.getMaterialDesignTypeface());
                holder.iconTv.setText(Icon.LAUNCH.toString());
            }
            else
            {
                holder.iconTv.setVisibility(View.GONE);
            }
        }
        if (holder.profileImageView != null)
        {
            if (item.isCreate)
            {
                // "Create" items show no profile image
                holder.profileImageView.setVisibility(View.GONE);
            }
            else 
            {
                // Reached only for non-create items, which come from the model constructor and so
                // have an entity model.
                holder.profileImageView.setImage(item.entityModel);
                // Hidden when the model yields no image, so the row takes no space for an empty
                // picture.
                if (holder.profileImageView.isEmpty())
                {
                    holder.profileImageView.setVisibility(View.GONE);
                }
                else
                {
                    holder.profileImageView.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are never selectable, whatever the base adapter reports.
        return super.isEnabled(position) && getItemViewType(position) != HEADER_ITEM_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the backing list by position; a plain Item, including a create item, counts as
        // ITEM_TYPE.
        return _items.get(position) instanceof HeaderItem ? HEADER_ITEM_TYPE : ITEM_TYPE;
    }

    public BaseEntityModel getEntity(int position)
    {
        // Null for create and header items, which carry no model.
        return getItem(position).entityModel;
    }

    public void clearAutocomplete()
    {
        clear();
        // Refreshes the attached list so the emptied suggestions disappear.
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }
}
