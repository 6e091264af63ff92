/*
 * A bottom-toolbar item that shows a custom filter as "name : value" and posts a click event
 * carrying itself on the activity bus. The text is fixed at construction, so later changes to the
 * filter are not reflected in the label.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.FilterGroupModel;
import com.renratia.android.data.models.FilterMultiSelectItemListModel;
import com.renratia.android.data.models.interfaces.IListItemContract;
import com.renratia.android.events.EntityListBottomToolbarCustomFilterItemClickedEvent;

import java.util.List;

public class EntityListBottomToolbarCustomFilterItemViewModel extends BottomToolbarItemViewModel {
    private FilterGroupModel mCustomFilter;

    public EntityListBottomToolbarCustomFilterItemViewModel(FilterGroupModel customFilterModel, boolean isBold) {
        super("", isBold);
        // The label is built from the constructor argument, because mCustomFilter is assigned only
        // on the next line.
        setText(customFilterModel.getName() + " : " + getCustomFilterValue(customFilterModel));
        mCustomFilter = customFilterModel;
    }

    /**
     * Defaults to the filter's description. For a multi-select filter with more than one selected
     * item, it returns the count instead. For example, three selected items in a filter named
     * Status give "Status : 3", while one item or none keeps the description.
     */
    private String getCustomFilterValue(FilterGroupModel customFilterModel) {
        String filterValue = customFilterModel.getDescription();
        if (customFilterModel.getSelectedOptionObject() instanceof FilterMultiSelectItemListModel) {
            List<IListItemContract> selectedItems = customFilterModel.getFilterMultiSelectModel().getSelectedItems();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                filterValue = selectedItems.size() > 1 ? String.valueOf(selectedItems.size()) : customFilterModel.getDescription();
            }
        }
        return filterValue;
    }

    public FilterGroupModel getCustomFilter() {
        return mCustomFilter;
    }

    @Override
    public void onItemClicked() {
        PWApp.get().getActivityBus().post(new EntityListBottomToolbarCustomFilterItemClickedEvent(this));
    }
}
