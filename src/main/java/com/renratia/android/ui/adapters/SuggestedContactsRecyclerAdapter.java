/*
 * Lists contact suggestions as rows by turning each entity passed to setEntitiesAndRedraw into a
 * SuggestedContactRowViewModel and handing the list to the base adapter. The base adapter also
 * receives data for its empty view: the contact-suggestion icon, a top text naming contacts in the
 * plural, and an empty bottom text. Any position for which the base adapter reports no view type
 * is treated as a suggestion row. The row layout id then serves as the view type used to inflate
 * and bind that row.
 */
package com.renratia.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.ContactSuggestionModel;
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter;
import com.renratia.android.ui.viewholders.SuggestedContactRowViewHolder;
import com.renratia.android.ui.viewmodels.SuggestedContactRowViewModel;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.ViewTypeConstants;

import java.util.ArrayList;
import java.util.List;

public class SuggestedContactsRecyclerAdapter extends BaseRecyclerAdapter {

    public SuggestedContactsRecyclerAdapter() {
        super(new BaseRecyclerAdapter.IEmptyViewLayoutData() {
            @Override
            public Integer getIcon() {
                return EntityType.CONTACT_SUGGESTION.getDrawableIcon();
            }

            @Override
            public String getTopDescription() {
                return PWApp.get().getString(R.string.empty_suggested_contacts_list_description,
                        EntityType.CONTACT.getDisplayNamePlural());
            }

            @Override
            public String getBottomDescription() {
                // No second line of text is supplied; an empty string is returned rather than
                // null.
                return "";
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the row layout is handled here; any other type, including the base adapter's own
        // types, is created by the superclass.
        if (viewType == R.layout.row_suggested_contact_item) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new SuggestedContactRowViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == R.layout.row_suggested_contact_item) {
            SuggestedContactRowViewModel viewModel = (SuggestedContactRowViewModel) getViewModel(position);
            if (viewModel != null) {
                ((SuggestedContactRowViewHolder) viewHolder).configureView(viewModel);
            }
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        final int viewType = super.getItemViewType(position);

        // NO_VIEW_FOUND means the base adapter has no type of its own for this position, so the
        // row is a suggestion.
        return viewType == ViewTypeConstants.NO_VIEW_FOUND ? R.layout.row_suggested_contact_item : viewType;
    }

    public void setEntitiesAndRedraw(List<BaseEntityModel> entities) {
        List<SuggestedContactRowViewModel> viewModels = new ArrayList<>();

        for (BaseEntityModel entityModel : entities) {
            // Every entity must be a ContactSuggestionModel; any other subtype makes this cast
            // throw ClassCastException.
            ContactSuggestionModel contactSuggestion = (ContactSuggestionModel) entityModel;
            viewModels.add(getViewModel(contactSuggestion));
        }

        updateViewModels(viewModels, true);
    }

    private SuggestedContactRowViewModel getViewModel(ContactSuggestionModel entity) {
        return new SuggestedContactRowViewModel(entity, true);
    }
}
