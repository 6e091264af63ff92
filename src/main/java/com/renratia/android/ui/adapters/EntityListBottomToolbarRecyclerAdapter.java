/*
 * Drives a bottom toolbar whose first two items, once built, are a sort button and a filter
 * button, followed by one item per selected custom filter group. Each rebuild hands a freshly
 * built list that starts with sort and filter to updateViewModels, so positions 0 and 1 keep those
 * roles. Callers then adjust those two items in place: updateSortItem sets the sort selection and
 * icon, while updateCustomFilter, updateSavedFilter and updateFilterItem set the filter label and
 * selection. Each view model's view type is also the layout resource inflated for it.
 */
package com.renratia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.FilterGroupModel;
import com.renratia.android.data.models.FiltersSchemaResult;
import com.renratia.android.data.models.SavedSearchModel;
import com.renratia.android.data.models.SortFieldModel;
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter;
import com.renratia.android.ui.viewholders.EntityListBottomToolbarItemViewHolder;
import com.renratia.android.ui.viewmodels.BottomToolbarItemViewModel;
import com.renratia.android.ui.viewmodels.EntityListBottomToolbarCustomFilterItemViewModel;
import com.renratia.android.ui.viewmodels.EntityListBottomToolbarFilterItemViewModel;
import com.renratia.android.ui.viewmodels.EntityListBottomToolbarSortItemViewModel;
import com.renratia.android.utils.FilterUtil;

import java.util.ArrayList;
import java.util.List;

public class EntityListBottomToolbarRecyclerAdapter extends BaseRecyclerAdapter {
    /**
     * These fixed indices match the order in which createDefaultToolbarItemViewModels adds the
     * sort and filter items, so custom filter items start at index 2.
     */
    private static final int SORT_ITEM_POSITION = 0;
    private static final int FILTER_ITEM_POSITION = 1;

    @Override
    public EntityListBottomToolbarItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id taken from the view model (see getItemViewType),
        // so it can be inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new EntityListBottomToolbarItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BottomToolbarItemViewModel viewModel =
                (BottomToolbarItemViewModel) getViewModel(position);
        ((EntityListBottomToolbarItemViewHolder) viewHolder).configureView(viewModel);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewModel(position).getViewType();
    }

    private void toggleToolbarItem(int position, boolean selected) {
        // Guards calls made before the toolbar items are built, when the list can be shorter than
        // the position; in that case nothing changes and nothing is notified.
        if (position < getItemCount()) {
            BottomToolbarItemViewModel viewModel = (BottomToolbarItemViewModel) getViewModel(position);
            viewModel.setSelected(selected);
            notifyItemChanged(position);
        }
    }

    private void updateToolbarItem(String text, boolean selected, int position) {
        BottomToolbarItemViewModel viewModel = (BottomToolbarItemViewModel) getViewModel(position);
        // Unlike toggleToolbarItem there is no size check here; the only case that is skipped is a
        // null view model.
        if (viewModel != null) {
            viewModel.setSelected(selected);
            viewModel.setText(text);
            notifyItemChanged(position);
        }
    }

    public void updateCustomFilter(Context context, FiltersSchemaResult filterSchema) {
        // The button counts as selected when at least one filter group differs from its default,
        // so a count of 2 selects it and 0 leaves it unselected.
        boolean isFilterSelected = filterSchema.getNonDefaultFilterGroupCount() > 0;
        // The list is rebuilt first because the rebuild creates fresh sort and filter items with
        // default text and state; setting the filter item after the rebuild keeps its label and
        // selection from being overwritten.
        addCustomFilterToolbarItems(filterSchema, true);

        updateFilterItem(context.getString(R.string.action_filter), isFilterSelected);
    }

    public void updateSavedFilter(Context context, SavedSearchModel savedSearchFilter) {
        boolean isFilterSelected = FilterUtil.INSTANCE.getFilterGroupCount(savedSearchFilter) > 0;

        String defaultFilterText = context.getString(R.string.action_filter);
        // A saved search with at least one filter group puts its name in the label and selects the
        // button, while zero groups give the plain filter label and an unselected button. Custom
        // filter items are left as they are.
        String filterText = isFilterSelected ?
                context.getString(R.string.title_activity_filter_toolbar_button_with_filter_name, savedSearchFilter.getName()) :
                defaultFilterText;
        updateFilterItem(filterText, isFilterSelected);
    }

    public void updateFilterItem(String text, boolean selected) {
        updateToolbarItem(text, selected, FILTER_ITEM_POSITION);
    }

    public void updateSortItem(SortFieldModel sortFieldModel) {
        toggleToolbarItem(SORT_ITEM_POSITION, sortFieldModel.isSelected());
        updateSortIcon(sortFieldModel.getSortDirection());
    }

    private void updateSortIcon(String sortDirection) {
        if (SORT_ITEM_POSITION < getItemCount()) {
            BottomToolbarItemViewModel viewModel = (BottomToolbarItemViewModel) getViewModel(SORT_ITEM_POSITION);
            viewModel.setIcon(getSortIcon(sortDirection));
        }
    }

    private int getSortIcon(String sortDir) {
        // Only the exact string "d" selects the descending icon; any other value gets the
        // ascending icon.
        if (sortDir.equals("d")) {
            return R.drawable.ic_sort_desc_white_24dp;
        } else {
            return R.drawable.ic_sort_asc_white_24dp;
        }
    }

    private List<BottomToolbarItemViewModel> createCustomFilterToolbarItemViewModels(
            FiltersSchemaResult customFilterSchema,
            boolean customFilterSelected) {
        List<BottomToolbarItemViewModel> viewModels = new ArrayList<>();

        // A null schema yields an empty list; otherwise there is one item per selected filter
        // group, in the schema's order, all sharing the same selected flag.
        if (customFilterSchema != null) {
            for (FilterGroupModel filterGroup : customFilterSchema.getSelectedFilterGroups()) {
                EntityListBottomToolbarCustomFilterItemViewModel customFilterToolbarItemViewModel =
                        new EntityListBottomToolbarCustomFilterItemViewModel(filterGroup, customFilterSelected);
                viewModels.add(customFilterToolbarItemViewModel);
            }
        }

        return viewModels;
    }

    private List<BottomToolbarItemViewModel> createDefaultToolbarItemViewModels() {
        List<BottomToolbarItemViewModel> viewModels = new ArrayList<>();

        // The sort item starts with the descending icon until updateSortItem sets one from the
        // actual direction.
        EntityListBottomToolbarSortItemViewModel sortViewModel =
                new EntityListBottomToolbarSortItemViewModel(
                        PWApp.get().getString(R.string.action_sort),
                        R.drawable.ic_sort_desc_white_24dp);
        viewModels.add(sortViewModel);

        EntityListBottomToolbarFilterItemViewModel filterViewModel =
                new EntityListBottomToolbarFilterItemViewModel(
                        PWApp.get().getString(R.string.action_filter),
                        R.drawable.ic_filter_list_white_24dp);
        viewModels.add(filterViewModel);

        return viewModels;
    }

    public void addCustomFilterToolbarItems(FiltersSchemaResult customFilterSchema,
                                            boolean customFilterSelected) {
        List<BottomToolbarItemViewModel> viewModels = createDefaultToolbarItemViewModels();

        // With a null schema only the two default items remain, which is the same list that
        // initializeDefaultToolbarItems builds.
        if (customFilterSchema != null) {
            viewModels.addAll(
                    createCustomFilterToolbarItemViewModels(customFilterSchema, customFilterSelected));
        }
        updateViewModels(viewModels, true);
    }

    public void initializeDefaultToolbarItems() {
        List<BottomToolbarItemViewModel> viewModels = createDefaultToolbarItemViewModels();
        updateViewModels(viewModels, true);
    }
}
