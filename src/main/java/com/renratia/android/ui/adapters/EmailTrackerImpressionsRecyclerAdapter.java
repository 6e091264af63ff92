package com.renratia.android.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.android.R;
import com.renratia.android.data.models.EmailTrackerImpressionModel;
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.ui.viewholders.EmailTrackerImpressionRowViewHolder;
import com.renratia.android.ui.viewholders.EmailTrackerImpressionShowMoreRowViewHolder;
import com.renratia.android.ui.viewmodels.EmailTrackerImpressionShowMoreViewModel;
import com.renratia.android.ui.viewmodels.EmailTrackerImpressionViewModel;
import com.renratia.android.utils.constants.ViewTypeConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EmailTrackerImpressionsRecyclerAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();

        // Bind this view model based on the layout id
        if (viewType == R.layout.row_email_open_impression) {
            // These casts rely on each layout id being paired with its own view model type.
            EmailTrackerImpressionViewModel model = (EmailTrackerImpressionViewModel) getViewModel(position);
            ((EmailTrackerImpressionRowViewHolder)holder).bind(model);
        } else if (viewType == R.layout.row_email_open_impression_show_more) {
            EmailTrackerImpressionShowMoreViewModel model = (EmailTrackerImpressionShowMoreViewModel) getViewModel(position);
            ((EmailTrackerImpressionShowMoreRowViewHolder)holder).bind(model);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Here the base type wins. The model's own type is used only when the base reports -999,
        // which is the reverse of the recipient adapter.
        final int viewType = super.getItemViewType(position);

        // -999 marks an undefined view type
        return viewType == ViewTypeConstants.NO_VIEW_FOUND ?
                // Use the base classes view model, but make sure it has a registered view type for it
                getViewModel(position).getViewType() : viewType;
    }

    private List<BaseItemViewModel> createViewModels(List<EmailTrackerImpressionModel> emailTrackerImpressionModels) {
        List<BaseItemViewModel> viewModels = new ArrayList<>();

        for (EmailTrackerImpressionModel trackerImpressionModel: emailTrackerImpressionModels) {
            // Each impression gets its own Calendar holding the current time.
            viewModels.add(new EmailTrackerImpressionViewModel(trackerImpressionModel, Calendar.getInstance()));
        }
        return viewModels;
    }

    /**
     * The show-more row appears only when at least two impressions would be hidden. With max 3, 4
     * impressions are all shown. With 5, the first 3 are shown plus a show-more row, so the button
     * never stands in for a single impression.
     */
    public void setImpressions(List<EmailTrackerImpressionModel> trackerImpressionModels, int maxImpressionsToDisplay) {
        // How many impressions are there
        final int count = trackerImpressionModels.size();
        // Are there more impressions than the ones shown to the user
        if (count - 1 > maxImpressionsToDisplay) {
            // Display only maxImpressionsToDisplay and show a more button

            // Create and add the backing model for the show more button
            List<BaseItemViewModel> viewModels = createViewModels(trackerImpressionModels.subList(0, maxImpressionsToDisplay));
            // This receives the full total and the number shown, for example 10 and 3.
            viewModels.add(new EmailTrackerImpressionShowMoreViewModel(count, maxImpressionsToDisplay));

            // Update the list
            updateViewModels(viewModels, true);
        } else {
            // Show every impression

            // Create the view models for every impression
            List<BaseItemViewModel> viewModels = createViewModels(trackerImpressionModels);

            // Update the list
            updateViewModels(viewModels, true);
        }
    }
}
