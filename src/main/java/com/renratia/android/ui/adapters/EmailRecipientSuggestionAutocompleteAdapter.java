/*
 * Feeds an autocomplete dropdown with recipient suggestions fetched from the network for the typed
 * text. Each filter pass asks the API with the primary email domain, the addresses of the excluded
 * recipients and the query, then swaps the result into the list on the main thread and redraws.
 * getView, getCount and getItem all read that current list. Exclusions apply only once
 * setExcludedEmails has been called.
 */
package com.renratia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EmailRecipientSuggestionModel;
import com.renratia.android.ui.views.ProfileImageView;
import com.renratia.android.utils.EmailUtil;

import java.util.ArrayList;
import java.util.List;

public class EmailRecipientSuggestionAutocompleteAdapter extends ArrayAdapter<EmailRecipientSuggestionModel> {

    /**
     * One layout serves every row, so recycled views can be reused without checking their type.
     */
    private static final int LAYOUT_ID = R.layout.row_email_recipient_suggestion;
    /**
     * Replaced wholesale by publishResults, never edited in place.
     */
    private List<EmailRecipientSuggestionModel> mRecipientSuggestionModels;
    /**
     * Passed unchanged to every suggestion request.
     */
    private String mPrimaryEmailDomain;

    /**
     * Starts empty, so nothing is excluded until setExcludedEmails is called; it is read on the
     * filter's worker thread.
     */
    private List<EmailRecipientSuggestionModel> mExistingRecipients;

    public EmailRecipientSuggestionAutocompleteAdapter(final Context context,
                                                       final String primaryEmailDomain) {
        super(context, LAYOUT_ID);

        // cache the email domain
        mPrimaryEmailDomain = primaryEmailDomain;

        // init vars
        mRecipientSuggestionModels = new ArrayList<>();
        mExistingRecipients = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // All rows share LAYOUT_ID, so any recycled view already has the needed children.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_ID, parent, false);
        }

        // cache the recipient model
        EmailRecipientSuggestionModel model = getItem(position);

        // A null model leaves a recycled view showing its previous content.
        if (model != null) {
            final String fullName = model.getName();
            TextView nameTextView = convertView.findViewById(R.id.email_recipient_suggestion_name);
            nameTextView.setText(fullName);

            TextView emailAddressTextView = convertView.findViewById(R.id.email_recipient_suggestion_email_address);
            emailAddressTextView.setText(model.getEmailAddress());

            TextView emailAddressTypeTextView = convertView.findViewById(R.id.email_recipient_suggestion_email_address_type);
            emailAddressTypeTextView.setText(model.getCapitalizedEmailAddressType());

            ProfileImageView profileImageView = convertView.findViewById(R.id.email_recipient_suggestion_profile_image_view);
            // Here the full name, not initials, is passed as the avatar's fallback text.
            profileImageView.showEntity(model.getProfileImageUrl(), model.getEntityType(), fullName);
        }

        // return the view
        return convertView;
    }

    @Override
    public int getCount() {
        // Zero until the first filter results arrive.
        return mRecipientSuggestionModels.size();
    }

    @Override
    public EmailRecipientSuggestionModel getItem(int position) {
        // Out-of-range positions give null rather than an exception.
        return (position < 0 || position >= mRecipientSuggestionModels.size()) ? null : mRecipientSuggestionModels.get(position);
    }

    @Override
    public int getPosition(EmailRecipientSuggestionModel recipientSuggestionModel) {
        return mRecipientSuggestionModels.indexOf(recipientSuggestionModel);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, and it reads the adapter's fields when it runs.
        return new Filter() {
            // Filter runs this on a worker thread, which is why the blocking network call sits
            // here. The adapter's list is replaced through the results on the main thread.
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                // get suggested recipients from the API
                List<EmailRecipientSuggestionModel> suggestions = PWApp.get().getNetworkDataAccessor().suggestEmailRecipients(
                        mPrimaryEmailDomain,
                        EmailUtil.getEmailRecipientSuggestionsAsEmails(mExistingRecipients), constraint.toString(), 5);

                // init a list if one wasn't returned
                if (suggestions == null) {
                    // An empty list keeps publishResults and getCount from ever seeing null.
                    suggestions = new ArrayList<>();
                }

                // return results
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is swapped in here, on the main thread, and then redrawn.
                mRecipientSuggestionModels = (List<EmailRecipientSuggestionModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /* helpers */

    // set email recipients that should be excluded from the suggestion list
    public void setExcludedEmails(List<EmailRecipientSuggestionModel> excludedRecipients) {
        // Stores the caller's own list, so later changes to it affect following queries.
        mExistingRecipients = excludedRecipients;
    }
}
