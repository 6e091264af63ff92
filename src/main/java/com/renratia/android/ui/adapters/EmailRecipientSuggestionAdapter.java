/*
 * Backs a dropdown for one selected email recipient, where row 0 shows that recipient with a
 * cancel button and the rows after it offer other addresses of the same entity. The list starts
 * with only the selected recipient and the loading flag set, so a spinner row follows it.
 * getAllEmails then fetches the entity through the repository, appends one model per extra
 * address, fills in a blank address type or profile image on the selected recipient, clears the
 * flag and redraws. Tapping a row shrinks the list to that row's model before telling the
 * listener, while the cancel button reports a removal instead.
 */
package com.renratia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.EmailRecipientSuggestionModel;
import com.renratia.android.data.models.TypedPropertyModel;
import com.renratia.android.data.models.interfaces.IHasEmailAddresses;
import com.renratia.android.data.models.interfaces.IHasProfileImage;
import com.renratia.android.data.repositories.EntityRepository;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.ui.views.ProfileImageView;
import com.renratia.android.utils.ViewUtil;
import com.renratia.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The "getAllEmails" method loads all emails of the recipient based on entity type and id
 */
public class EmailRecipientSuggestionAdapter extends ArrayAdapter<EmailRecipientSuggestionModel> {

    /**
     * Row 0 is reserved for the selected recipient; while loading, the row right after it (1)
     * shows the spinner instead of a suggestion.
     */
    private static final int FIRST_RECIPIENT_POSITION = 0;
    private static final int LOADING_POSITION = FIRST_RECIPIENT_POSITION + 1;

    /**
     * Callbacks the owner registers: a tapped row hands over its model, while the cancel button on
     * row 0 only reports that the selection should be removed.
     */
    public interface IEmailRecipientClickListener {
        void onRecipientClicked(EmailRecipientSuggestionModel recipient);
        void onRemoveRecipientClicked();
    }

    /**
     * The cancel button on row 0 is wired only if this is set before that row is drawn.
     */
    private IEmailRecipientClickListener mRecipientClickListener;
    /**
     * Index 0 is the selected recipient, which getAllEmails reads back; later entries are other
     * addresses of the same entity.
     */
    private List<EmailRecipientSuggestionModel> mRecipientSuggestionModels = new ArrayList<>();
    /**
     * While true, getCount adds one extra row at LOADING_POSITION for the spinner.
     */
    private boolean mIsLoading;

    public EmailRecipientSuggestionAdapter(final Context context, final EmailRecipientSuggestionModel recipient) {
        super(context, R.layout.row_email_recipient_suggestion_selected);
        mRecipientSuggestionModels.add(recipient);
        // The list holds exactly one item at this point, so the flag always starts true and the
        // first draw shows the recipient plus a spinner row.
        mIsLoading = mRecipientSuggestionModels.size() > 1 ? false : true;
    }

    /**
     * Picks a layout by position: 0 gets the selected-recipient layout, 1 gets the spinner while
     * loading, and every other row gets a plain suggestion layout; only row 0 reuses convertView.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        EmailRecipientSuggestionModel recipientSuggestionModel = getItem(position);

        if (position == FIRST_RECIPIENT_POSITION) {
            return getSelectedRecipientView(convertView, parent, recipientSuggestionModel);

        } else if (mIsLoading && position == LOADING_POSITION) {
            return getLoadingView(parent);

        } else {
            return getRecipientView(parent, recipientSuggestionModel);
        }
    }

    /**
     * Inflated fresh on every call and never recycled, so it carries no state from earlier rows.
     */
    private View getLoadingView(@NonNull ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.view_bottom_loading_indicator, parent, false);

        // Change the background color
        LinearLayout view_bottom_loading_container = view.findViewById(R.id.bottom_loading_view_container);
        view_bottom_loading_container.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));

        return view;
    }

    private View getSelectedRecipientView(View convertView, @NonNull ViewGroup parent, EmailRecipientSuggestionModel recipientSuggestionModel) {
        // A recycled view may come from a suggestion or spinner row, which lack the cancel button,
        // so it is reused only when the button is present, meaning it was built from the selected
        // layout.
        if (convertView == null || convertView.findViewById(R.id.email_recipient_suggestion_cancel_button) == null) {
            convertView = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.row_email_recipient_suggestion_selected, parent, false);
        }

        if (recipientSuggestionModel != null) {
            initializeRecipientView(convertView, recipientSuggestionModel, true);
            // Skipped when no listener is set, so the button has no handler on a freshly inflated
            // view.
            if (mRecipientClickListener != null) {
                ImageView cancelButton = convertView.findViewById(R.id.email_recipient_suggestion_cancel_button);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecipientClickListener.onRemoveRecipientClicked();
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Always inflates a new row instead of taking convertView, so a recycled selected or spinner
     * view is never filled with suggestion content.
     */
    private View getRecipientView(ViewGroup parent, EmailRecipientSuggestionModel recipientSuggestionModel) {
        View convertView = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.row_email_recipient_suggestion, parent, false);

        if (recipientSuggestionModel != null) {
            initializeRecipientView(convertView, recipientSuggestionModel, false);
        }
        return convertView;
    }

    /**
     * Shared by row 0 and the suggestion rows; the avatar gets the initials of the name as its
     * fallback text.
     */
    private void initializeRecipientView(View convertView, final EmailRecipientSuggestionModel recipientSuggestionModel, boolean showProfileImage) {
        final String fullName = recipientSuggestionModel.getName();
        TextView nameTextView = convertView.findViewById(R.id.email_recipient_suggestion_name);
        nameTextView.setText(fullName);

        TextView emailAddressTextView = convertView.findViewById(R.id.email_recipient_suggestion_email_address);
        emailAddressTextView.setText(recipientSuggestionModel.getEmailAddress());

        TextView emailAddressTypeTextView = convertView.findViewById(R.id.email_recipient_suggestion_email_address_type);
        emailAddressTypeTextView.setText(recipientSuggestionModel.getCapitalizedEmailAddressType());

        final ProfileImageView profileImageView = convertView.findViewById(R.id.email_recipient_suggestion_profile_image_view);
        profileImageView.showEntity(recipientSuggestionModel.getProfileImageUrl(),
                recipientSuggestionModel.getEntityType(),
                StringUtil.INSTANCE.getInitialsFromText(fullName));

        // Only row 0 passes true, so the avatar is hidden on every suggestion row.
        ViewUtil.setInvisible(profileImageView, !showProfileImage);

        // Any tapped row, including row 0, reduces the list to that one model before the listener
        // runs, so the listener sees only the picked recipient.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear all emails
                mRecipientSuggestionModels.clear();
                mRecipientSuggestionModels.add(recipientSuggestionModel);
                mRecipientClickListener.onRecipientClicked(recipientSuggestionModel);
            }
        });
    }

    /**
     * Example: one recipient while loading gives 2 rows (recipient and spinner); once loading adds
     * two more addresses, 3 rows and no spinner.
     */
    @Override
    public int getCount() {
        int size = mRecipientSuggestionModels.size();
        return mIsLoading ? size + 1 : size;
    }

    @Override
    public EmailRecipientSuggestionModel getItem(int position) {

        // While loading, the spinner position equals the list size (1), so this check already
        // returns null for it.
        if (position < FIRST_RECIPIENT_POSITION || position >= mRecipientSuggestionModels.size()) {
            // Avoid an ArrayIndexOutOfBoundsException from ArrayList.get
            return null;
        }

        // Still returns null for the spinner row if the list has grown past one entry while the
        // flag is set.
        if (mIsLoading && position == LOADING_POSITION) {
            return null;
        }

        return mRecipientSuggestionModels.get(position);
    }

    /**
     * Returns -1 for a model not in the list, since indexOf compares with equals.
     */
    @Override
    public int getPosition(EmailRecipientSuggestionModel recipientSuggestionModel) {
        return mRecipientSuggestionModels.indexOf(recipientSuggestionModel);
    }

    /**
     * Must be set before rows are drawn for the cancel button to get a handler.
     */
    public void setOnRecipientClickedListener(IEmailRecipientClickListener listener) {
        mRecipientClickListener = listener;
    }

    /**
     * Each call resets the list to the selected recipient alone and shows the spinner until the
     * fetch reports back; the list must not be empty, since index 0 is read.
     */
    public void getAllEmails() {
        mIsLoading = true;

        // Get all emails associated with the recipient
        final EmailRecipientSuggestionModel recipient = mRecipientSuggestionModels.get(FIRST_RECIPIENT_POSITION);
        mRecipientSuggestionModels.clear(); // keep only the recipient, the other emails are added once they are loaded
        mRecipientSuggestionModels.add(recipient);

        // The callback runs later; until then getCount reports the recipient plus the spinner row.
        PWApp.get().getEntityRepository().syncEntity(recipient.getEntityId(), recipient.getEntityType(), new EntityRepository.IGetEntityCallback() {

            @Override
            public void onEntityLoaded(BaseEntityModel baseEntityModel) {
                if (baseEntityModel != null) {
                    // An entity without email addresses adds no rows, but the profile image and
                    // loading flag below are still handled.
                    if (baseEntityModel instanceof IHasEmailAddresses) {
                        List<TypedPropertyModel> emailAddresses = ((IHasEmailAddresses)baseEntityModel).getEmails();

                        // Populate all emails from the entity
                        for (TypedPropertyModel propertyModel: emailAddresses) {

                            // This should already be in there
                            if (propertyModel.getValue().equals(recipient.getEmailAddress())) {
                                // Make sure to set the category on the recipient while we're at it
                                if (StringUtil.INSTANCE.isBlank(recipient.getCapitalizedEmailAddressType())) {
                                    recipient.setEmailAddressType(propertyModel.getCategory().toString());
                                }
                            } else {
                                // Each other address becomes a new model built from the selected
                                // recipient, that address and its category; an address listed
                                // twice gets two rows.
                                EmailRecipientSuggestionModel recipientSuggestionModel = new EmailRecipientSuggestionModel(recipient, propertyModel.getValue(), propertyModel.getCategory().toString());
                                mRecipientSuggestionModels.add(recipientSuggestionModel);
                            }
                        }
                    }
                    // Set profile image
                    if (StringUtil.INSTANCE.isBlank(recipient.getProfileImageUrl())) {
                        // Reached for any non-null entity, so the entity must also implement
                        // IHasProfileImage here.
                        recipient.setProfileImageUrl(((IHasProfileImage)baseEntityModel).getProfileImageUrl());
                    }
                    // Cleared only after the rows are appended, so the single notify redraws them
                    // without the spinner; a null entity leaves the spinner in place.
                    mIsLoading = false;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onAPIError(APIErrorServiceResponse apiErrorServiceResponse) {
                // On an API error the list keeps only the selected recipient and the spinner row
                // is removed.
                mIsLoading = false;
                notifyDataSetChanged();
            }
        });
    }

}
