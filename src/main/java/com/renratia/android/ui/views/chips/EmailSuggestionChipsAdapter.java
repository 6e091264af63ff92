/*
 * Lists email recipient suggestions for one entity in a dropdown. Row 0 is the currently selected
 * recipient. While mIsLoading holds, one loading row follows it, and after that come the entity's
 * other addresses. getAllEmails cuts the list back to the first recipient, asks the entity
 * repository for the entity, appends each of its other email addresses, then clears the loading
 * flag and refreshes. Clicking a recipient row collapses the list to that one model and reports it
 * through IEmailRecipientClickListener, while the cancel button on row 0 reports a removal
 * instead. The view builders, the count and the sync callback all share the list, the loading flag
 * and the listener.
 */
package com.renratia.android.ui.views.chips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.EmailSuggestionModel;
import com.renratia.android.data.models.TypedPropertyModel;
import com.renratia.android.data.models.interfaces.IHasEmailAddresses;
import com.renratia.android.data.models.interfaces.IHasProfileImage;
import com.renratia.android.data.repositories.EntityRepository;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.ui.views.ProfileImageView;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.ViewUtil;
import com.renratia.android.utils.constants.ViewTypeConstants;

import java.util.ArrayList;
import java.util.List;

public class EmailSuggestionChipsAdapter extends ArrayAdapter<EmailSuggestionModel> {

    /**
     * Callbacks to the host. onRecipientClicked runs after the list has already been cut down to
     * the clicked model, and onRemoveRecipientClicked runs from the cancel button of the selected
     * row.
     */
    public interface IEmailRecipientClickListener {
        void onRecipientClicked(EmailSuggestionModel recipientClicked);
        void onRemoveRecipientClicked();
    }

    private static final int FIRST_RECIPIENT_POSITION = 0;
    /**
     * The loading row sits right after the selected recipient, so it is position 1, and getItem
     * returns null there while loading.
     */
    private static final int LOADING_POSITION = FIRST_RECIPIENT_POSITION + 1;

    /**
     * Backing list, where index 0 is treated as the selected recipient; getAllEmails and the row
     * click handler both reset it around a single entry.
     */
    private List<EmailSuggestionModel> mRecipientSuggestionModels;
    private IEmailRecipientClickListener mRecipientClickListener;
    /**
     * While true, getCount reports one row more than the list holds, to make room for the loading
     * row.
     */
    private boolean mIsLoading;

    public EmailSuggestionChipsAdapter(Context context, EmailSuggestionModel initialRecipient) {
        super(context, ViewTypeConstants.EMAIL_RECIPIENT_SUGGESTION_SELECTED_VIEW);
        mRecipientSuggestionModels = new ArrayList<>();
        mRecipientSuggestionModels.add(initialRecipient);

        // With exactly one model in the list this is true, so a new adapter starts with two rows:
        // the recipient at 0 and the loading row at 1.
        mIsLoading = mRecipientSuggestionModels.size() <= 1;
    }

    /**
     * Chooses a layout by position. Row 0 uses the selected layout and may reuse convertView, the
     * loading position gets the loading layout, and every other row inflates a fresh suggestion
     * view and ignores convertView.
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        EmailSuggestionModel model = getItem(position);

        if (position == FIRST_RECIPIENT_POSITION) {
            return getSelectedRecipientView(convertView, parent, model);
        } else {
            if (mIsLoading && position == LOADING_POSITION) {
                return getLoadingView(parent);
            } else {
                return getRecipientView(parent, model);
            }
        }
    }

    /**
     * Inflates the shared bottom loading layout and paints its container white.
     */
    private View getLoadingView(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ViewTypeConstants.BOTTOM_LOADING_VIEW,
            parent, false);

        LinearLayout containerView = v.findViewById(R.id.bottom_loading_view_container);
        containerView.setBackgroundColor(ContextCompat.getColor(parent.getContext(),
            R.color.white));

        return v;
    }

    /**
     * Reuses convertView when given, fills it as the selected recipient with the profile image
     * shown, and wires the cancel button; a null model leaves the view unfilled.
     */
    private View getSelectedRecipientView(View convertView, ViewGroup parent,
        EmailSuggestionModel model) {
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(parent.getContext())
                .inflate(ViewTypeConstants.EMAIL_RECIPIENT_SUGGESTION_SELECTED_VIEW, parent, false);
        }

        if (model != null) {
            initializeRecipientView(view, model, true);

            // The cancel button only gets a handler if a listener was set before this view was
            // built, so setOnRecipientClickedListener should come before the list is shown.
            if (mRecipientClickListener != null) {
                // Remove recipient from selected recipient view
                ImageView removeRecipientButton = view.findViewById(
                    R.id.email_recipient_suggestion_cancel_button);
                removeRecipientButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecipientClickListener.onRemoveRecipientClicked();
                    }
                });
            }
        }

        return view;
    }

    /**
     * Always inflates a new suggestion view, and passes false to initializeRecipientView so the
     * profile image is hidden for these rows.
     */
    private View getRecipientView(ViewGroup parent, final EmailSuggestionModel model) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(ViewTypeConstants.EMAIL_RECIPIENT_SUGGESTION_VIEW, parent, false);

        if (model != null) {
            initializeRecipientView(view, model, false);
        }

        return view;
    }

    /**
     * Fills in the name, address and capitalized type, passes the image URL, entity type and the
     * name's initials to showEntity, and makes the whole row clickable.
     */
    private void initializeRecipientView(View view,
                                         final EmailSuggestionModel recipientSuggestionModel,
                                         boolean isSelectedRecipient) {
        String recipientName = recipientSuggestionModel.getName();

        TextView recipientNameView = view.findViewById(R.id.email_recipient_suggestion_name);
        recipientNameView.setText(recipientName);

        TextView recipientEmailView = view.findViewById(R.id.email_recipient_suggestion_email_address);
        recipientEmailView.setText(recipientSuggestionModel.getEmailAddress());

        TextView recipientTypeView = view.findViewById(
            R.id.email_recipient_suggestion_email_address_type);
        recipientTypeView.setText(recipientSuggestionModel.getCapitalizedEmailAddressType());

        ProfileImageView recipientProfileImageView = view.findViewById(
            R.id.email_recipient_suggestion_profile_image_view);
        recipientProfileImageView.showEntity(
            recipientSuggestionModel.getProfileImageUrl(),
            recipientSuggestionModel.getEntityType(),
            StringUtil.INSTANCE.getInitialsFromText(recipientName));

        // Only show the recipient's profile image if the email address is currently selected
        ViewUtil.setInvisible(recipientProfileImageView, !isSelectedRecipient);

        // Clicking collapses the list to the clicked model before notifying. After the refresh
        // getCount is 1, or 2 if still loading, and the listener sees the already reduced list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep only the clicked recipient in the list
                mRecipientSuggestionModels.clear();
                mRecipientSuggestionModels.add(recipientSuggestionModel);
                notifyDataSetChanged();
                mRecipientClickListener.onRecipientClicked(recipientSuggestionModel);
            }
        });
    }

    /**
     * Example: one selected recipient while loading gives 1 + 1 = 2 rows, and after a sync that
     * appends two addresses and clears loading, 3 rows.
     */
    @Override
    public int getCount() {
        int size = mRecipientSuggestionModels.size();

        if (mIsLoading) {
            size += 1;
        }

        return size;
    }

    @Nullable
    @Override
    public EmailSuggestionModel getItem(int position) {
        // Positions at or past the list size return null, and that includes the extra loading row
        // when the list holds only one model.
        if (position < 0 || position >= mRecipientSuggestionModels.size()) {
            return null;
        }

        // With more than one model, position 1 is still reported as the loading row while loading,
        // which hides the model stored at index 1.
        if (mIsLoading && position == LOADING_POSITION) {
            return null;
        }

        return mRecipientSuggestionModels.get(position);
    }

    /**
     * Uses the list's indexOf, so matching follows EmailSuggestionModel.equals and an absent item
     * gives -1.
     */
    @Override
    public int getPosition(@Nullable EmailSuggestionModel item) {
        return mRecipientSuggestionModels.indexOf(item);
    }

    public void setOnRecipientClickedListener(IEmailRecipientClickListener listener) {
        mRecipientClickListener = listener;
    }

    /**
     * Starts a sync for the first recipient's entity. The list is first cut back to that
     * recipient, so repeated calls don't stack old suggestions.
     */
    public void getAllEmails() {
        mIsLoading = true;

        final EmailSuggestionModel recipient = mRecipientSuggestionModels.get(0);
        mRecipientSuggestionModels.clear();
        mRecipientSuggestionModels.add(recipient);

        PWApp.get().getEntityRepository().syncEntity(recipient.getEntityId(),
            recipient.getEntityType(), new EntityRepository.IGetEntityCallback() {
                @Override
                public void onEntityLoaded(BaseEntityModel entity) {
                    // A null entity leaves the loading flag set and triggers no refresh, so the
                    // loading row stays.
                    if (entity != null) {
                        if (entity instanceof IHasEmailAddresses) {
                            for (TypedPropertyModel emailProperty : ((IHasEmailAddresses) entity).getEmails()) {
                                // The address already shown is not added again. It only takes the
                                // entity's category as its type when its own type is blank and the
                                // category exists.
                                if (emailProperty.getValue().equals(recipient.getEmailAddress())) {
                                    if (StringUtil.INSTANCE.isBlank(recipient.getCapitalizedEmailAddressType()) && emailProperty.getCategory() != null) {
                                        // Just update type of existing email
                                        recipient.setEmailAddressType(emailProperty.getCategory().toString());
                                    }
                                } else {
                                    // Every other address becomes a new suggestion built from the
                                    // recipient plus that address and its category text, appended
                                    // after index 0 in the entity's order.
                                    mRecipientSuggestionModels.add(new EmailSuggestionModel(
                                        recipient,
                                        emailProperty.getValue(),
                                        emailProperty.getCategory().toString()));
                                }
                            }
                        }

                        // A blank profile image URL on the recipient is filled from the entity,
                        // which is cast to IHasProfileImage here.
                        if (StringUtil.INSTANCE.isBlank(recipient.getProfileImageUrl())) {
                            recipient.setProfileImageUrl(((IHasProfileImage) entity).getProfileImageUrl());
                        }

                        // Loading is cleared only after all rows are appended, so one refresh
                        // redraws them together.
                        mIsLoading = false;
                        notifyDataSetChanged();
                    }
                }

                // On an API error the list keeps only the first recipient and the loading row is
                // removed.
                @Override
                public void onAPIError(APIErrorServiceResponse error) {
                    mIsLoading = false;
                    notifyDataSetChanged();
                }
            });
    }
}
