/*
 * Shows suggested contacts as dashboard cards, capped at MAX_SUGGESTIONS, with a separate
 * more-suggestions card reported at mMoreSuggestionsCardPosition. While loading, the list is
 * filled with MAX_SUGGESTIONS placeholder rows and every position reports the card type. The
 * constructor registers the adapter on the app's activity bus so that RemoveSuggestedContactEvent
 * reaches onRemoveDashboardSuggestedContact, which removes a card and moves the more-card position
 * down by one. setLoading(true) and setEntitiesAndRedraw reset that position to the cap, and view
 * types this class does not handle fall through to the parent adapter.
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
import com.renratia.android.events.RemoveSuggestedContactEvent;
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.SuggestedContactsItemViewModel;
import com.renratia.android.ui.viewholders.SuggestedContactCardViewHolder;
import com.renratia.android.ui.viewholders.SuggestedContactViewAllViewHolder;
import com.renratia.android.ui.viewmodels.SuggestedContactRowViewModel;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SuggestedContactsDashboardRecyclerAdapter extends SuggestedContactsRecyclerAdapter {

    private static final int SUGGESTED_CONTACT_VIEW = 1;
    private static final int MORE_SUGGESTED_CONTACTS_VIEW = 2;

    private final int MAX_SUGGESTIONS = SuggestedContactsItemViewModel.Companion.getMAX_SUGGESTED_CONTACTS();

    /**
     * This is the index at which getItemViewType reports the more-suggestions card. It starts at
     * the cap and shrinks by one for each removed card.
     */
    private int mMoreSuggestionsCardPosition = MAX_SUGGESTIONS;

    public SuggestedContactsDashboardRecyclerAdapter() {
        super();
        PWApp.get().getActivityBus().register(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == SUGGESTED_CONTACT_VIEW) {
            View view = inflater.inflate(R.layout.card_suggested_contact, parent, false);
            return new SuggestedContactCardViewHolder(view);
        } else if (viewType == MORE_SUGGESTED_CONTACTS_VIEW) {
            View view = inflater.inflate(R.layout.card_more_suggested_contacts, parent, false);
            return new SuggestedContactViewAllViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding goes by the holder's type rather than by position; the more-suggestions card
        // needs no view model.
        if (viewHolder.getItemViewType() == SUGGESTED_CONTACT_VIEW) {
            SuggestedContactRowViewModel viewModel = (SuggestedContactRowViewModel) getViewModel(position);
            if (viewModel != null) {
                ((SuggestedContactCardViewHolder) viewHolder).configureView(viewModel);
            }
        } else if (viewHolder.getItemViewType() == MORE_SUGGESTED_CONTACTS_VIEW) {
            ((SuggestedContactViewAllViewHolder) viewHolder).configureView();
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // While loading, every row is a placeholder card, so the more-suggestions position is not
        // checked.
        if (isLoading()) {
            return SUGGESTED_CONTACT_VIEW;
        }

        if (position == mMoreSuggestionsCardPosition) {
            return MORE_SUGGESTED_CONTACTS_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);

        if (loading) {
            // Reset before the placeholders go in, so removals from an earlier list do not move
            // the more card. Passing false only updates the base state and keeps the current rows.
            mMoreSuggestionsCardPosition = MAX_SUGGESTIONS;
            List<SuggestedContactRowViewModel> viewModels = new ArrayList<>();
            for (ContactSuggestionModel dummyContactSuggestion : createLoadingModels()) {
                SuggestedContactRowViewModel dummyModel = new SuggestedContactRowViewModel(dummyContactSuggestion, true);
                dummyModel.setLoading(true);
                viewModels.add(dummyModel);
            }
            updateViewModels(viewModels, true);
        }
    }

    @Override
    public void setEntitiesAndRedraw(List<BaseEntityModel> entities) {
        // Reset first, because a fresh list starts with no removed cards.
        mMoreSuggestionsCardPosition = MAX_SUGGESTIONS;
        super.setEntitiesAndRedraw(entities);
    }

    public int getMaximumSuggestionCount() {
        return MAX_SUGGESTIONS;
    }

    private List<ContactSuggestionModel> createLoadingModels() {
        // One dummy instance is shared by every placeholder entry; setLoading wraps each entry in
        // its own row view model.
        ContactSuggestionModel dummyModel = ContactSuggestionModel.Companion.createDummyModel();

        List<ContactSuggestionModel> loadingModels = new ArrayList<>();

        for (int i = 0; i < MAX_SUGGESTIONS; i++) {
            loadingModels.add(dummyModel);
        }

        return loadingModels;
    }

    @Subscribe
    public void onRemoveDashboardSuggestedContact(RemoveSuggestedContactEvent event) {
        int index = event.getIndex();

        // Only indices of visible cards are handled, from 0 up to the smaller of the list size and
        // the cap; others are ignored. With a cap of 5, removing index 3 moves the reported
        // more-card position from 5 to 4.
        if (index < Math.min(getViewModels().size(), MAX_SUGGESTIONS) && index >= 0) {
            mMoreSuggestionsCardPosition--;

            removeViewModel(index);
        }
    }
}
