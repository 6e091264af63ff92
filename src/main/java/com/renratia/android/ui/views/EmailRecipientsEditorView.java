/*
 * Builds a collapsible To, Cc and Bcc recipient editor. Each field pairs a
 * ChipsAutoCompleteEditText with a FlexboxLayout of chips, and each container is managed by its
 * own EmailRecipientsEditorViewDelegate. The delegates hold the recipient lists that the getters,
 * the collapsed summary, the suggestion exclusions and the saved state all read. Typed text
 * becomes a chip on a comma, on a suggestion click, or when the field's focus changes. Container
 * visibility, set by updateExpandedState, is the record of whether the editor is collapsed, shows
 * To only, or shows every field. setEmailDomain rebuilds the suggestion setup of all three fields.
 */
package com.renratia.android.ui.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.renratia.android.R;
import com.renratia.android.data.models.EmailRecipientSuggestionModel;
import com.renratia.android.ui.adapters.EmailRecipientSuggestionAutocompleteAdapter;
import com.renratia.android.ui.views.delegates.EmailRecipientsEditorViewDelegate;
import com.renratia.android.ui.views.widgets.ChipsAutoCompleteEditText;
import com.renratia.android.utils.PWEmailUtil;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EmailRecipientCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that allows editing a user's list of email recipients. This can also display a static list of recipients either in a collapsed or expanded state.
 *
 * This supports adding Cc and Bcc recipients as well as multiple "To" recipients.
 */
public class EmailRecipientsEditorView extends LinearLayout {
    /**
     * Passed to setThreshold, so suggestions start appearing once a single character has been
     * typed.
     */
    private static final int AUTOCOMPLETE_MINIMUM_LENGTH = 1;

    @BindView(R.id.recipients_editor_root)
    protected ConstraintLayout mRootContainer;

    @BindView(R.id.recipients_expand_button)
    protected ImageView mExpandButton;
    @BindView(R.id.recipients_collapse_button)
    protected ImageView mCollapseButton;
    @BindView(R.id.recipients_collapsed_tv)
    protected TextView mAllRecipientsTv;

    @BindView(R.id.to_recipients_chips_container)
    protected FlexboxLayout mToRecipientsChipsContainer;
    @BindView(R.id.to_recipients)
    protected ChipsAutoCompleteEditText mToRecipients;

    @BindView(R.id.cc_recipients_chips_container)
    protected FlexboxLayout mCcRecipientsChipsContainer;
    @BindView(R.id.cc_recipients)
    protected ChipsAutoCompleteEditText mCcRecipients;

    @BindView(R.id.bcc_recipients_chips_container)
    protected FlexboxLayout mBccRecipientsChipsContainer;
    @BindView(R.id.bcc_recipients)
    protected ChipsAutoCompleteEditText mBccRecipients;

    /**
     * Each delegate owns the chips of one container and is the source of that field's recipient
     * list for the getters, summary text, excluded suggestions and saved state.
     */
    private EmailRecipientsEditorViewDelegate mToRecipientChipsDelegate;
    private EmailRecipientsEditorViewDelegate mCcRecipientChipsDelegate;
    private EmailRecipientsEditorViewDelegate mBccRecipientChipsDelegate;

    /**
     * Called only from the collapse button; collapsing because focus left every field does not
     * notify it.
     */
    private IOnCollapsedListener mOnCollapsedListener;
    // The current domain name to use for autocompleting emails. For example, "@example.com".
    private String mEmailDomain;

    /**
     * A listener for the editor's collapsed event.
     */
    public interface IOnCollapsedListener {
        public void onCollapsed();
    }

    /**
     * COLLAPSED shows only the summary text, TO_EXPANDED adds the To field, and ALL_EXPANDED also
     * shows Cc and Bcc. No field stores the current value; it is read back from container
     * visibility.
     */
    private enum ExpandedState {
        COLLAPSED,
        TO_EXPANDED,
        ALL_EXPANDED
    }

    public EmailRecipientsEditorView(Context context) {
        super(context);
        initialize(context);
    }

    public EmailRecipientsEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_email_recipients_editor, this, true));

        // Stays empty until setEmailDomain is called, and the suggestion adapters built below
        // receive this value.
        mEmailDomain = "";
        // The delegates are created right after binding because they wrap the bound containers.
        // They must exist before the steps below, which all read their recipients.
        mToRecipientChipsDelegate = new EmailRecipientsEditorViewDelegate(mToRecipientsChipsContainer);
        mCcRecipientChipsDelegate = new EmailRecipientsEditorViewDelegate(mCcRecipientsChipsContainer);
        mBccRecipientChipsDelegate = new EmailRecipientsEditorViewDelegate(mBccRecipientsChipsContainer);

        initializeAllRecipientsText();
        initializeExpandedStateButtons();
        // Each field is wired to its own delegate and container, so a chip typed in Cc lands only
        // in the Cc container.
        initializeChipsAutoComplete(mToRecipients, mToRecipientsChipsContainer, mToRecipientChipsDelegate);
        initializeChipsAutoComplete(mCcRecipients, mCcRecipientsChipsContainer, mCcRecipientChipsDelegate);
        initializeChipsAutoComplete(mBccRecipients, mBccRecipientsChipsContainer, mBccRecipientChipsDelegate);
        // Starting collapsed also builds the summary text, which falls back to the email_to string
        // while there are no recipients.
        updateExpandedState(ExpandedState.COLLAPSED);
    }

    /**
     * Expands the view and gives focus to the "To" field.
     */
    public void expand() {
        updateExpandedState(ExpandedState.ALL_EXPANDED);
        // Unlike requestRecipientFocus, this moves focus without explicitly showing the keyboard.
        mToRecipients.requestFocus();
    }

    /**
     * Expands every field first so that Cc and Bcc are visible before they take focus. Any
     * category other than CC or BCC focuses the To field.
     */
    public void requestRecipientFocus(EmailRecipientCategory recipientCategory) {
        updateExpandedState(ExpandedState.ALL_EXPANDED);

        ChipsAutoCompleteEditText recipientsEditText;
        switch (recipientCategory){
            case CC:
                recipientsEditText = mCcRecipients;
                break;
            case BCC:
                recipientsEditText = mBccRecipients;
                break;
            default:
                recipientsEditText = mToRecipients;
        }

        recipientsEditText.requestFocus();
        PWKeyboardUtil.showKeyboard(recipientsEditText, recipientsEditText.getContext());
    }

    /**
     * Sets the current email domain to use when autocompleting emails. For example, "@example.com".
     * @param emailDomain
     */
    public void setEmailDomain(String emailDomain) {
        // The domain must be stored before rebuilding. Each rebuild creates a new suggestion
        // adapter with the current domain and the field's current chips as excluded emails, and it
        // replaces that field's listeners and dropdown setup.
        this.mEmailDomain = emailDomain;
        initializeChipsAutoComplete(mToRecipients, mToRecipientsChipsContainer, mToRecipientChipsDelegate);
        initializeChipsAutoComplete(mCcRecipients, mCcRecipientsChipsContainer, mCcRecipientChipsDelegate);
        initializeChipsAutoComplete(mBccRecipients, mBccRecipientsChipsContainer, mBccRecipientChipsDelegate);
    }

    /**
     * @param toRecipients  a list of emails to display as "To" recipients
     * @param ccRecipients  a list of emails to display as "Cc" recipients
     * @param bccRecipients a list of emails to display as "Bcc" recipients
     */
    public void setRecipients(List<EmailRecipientSuggestionModel> toRecipients, List<EmailRecipientSuggestionModel> ccRecipients, List<EmailRecipientSuggestionModel> bccRecipients) {
        // Each field is cleared and refilled on its own, and the summary is rebuilt afterwards.
        // The expanded state is left unchanged, and the autocomplete adapters are not rebuilt
        // here.
        setRecipientsInternal(mToRecipientChipsDelegate, toRecipients);
        setRecipientsInternal(mCcRecipientChipsDelegate, ccRecipients);
        setRecipientsInternal(mBccRecipientChipsDelegate, bccRecipients);
        updateAllRecipientsText();
    }
    
    /**
     * A null list leaves the field empty instead of failing, because the existing chips are
     * removed before the null check.
     */
    private void setRecipientsInternal(EmailRecipientsEditorViewDelegate chipDelegate, List<EmailRecipientSuggestionModel> recipients){
        chipDelegate.removeAllChips();

        // Loop through every email and add an input, aka a "chip", in the UI for each email
        if (recipients != null) {
            for (EmailRecipientSuggestionModel emailModel: recipients) {
                createChipFromEmailSuggestion(chipDelegate, emailModel);
            }
        }
    }

    /**
     * Clears the current instance of the IOnCollapsedListener that has attached to this view.
     */
    public void clearOnCollapsedListener() {
        mOnCollapsedListener = null;
    }

    /**
     * Sets a new instance of the IOnCollapsedListener to this view.
     *
     * @param onCollapsedListener
     */
    public void setOnCollapsedListener(IOnCollapsedListener onCollapsedListener) {
        this.mOnCollapsedListener = onCollapsedListener;
    }

    /**
     * @return A list of the current "To" email recipients.
     */
    public List<String> getToRecipients() {
        // The email strings are derived from the delegate's models through PWEmailUtil. The
        // Suggestions getters below return the models themselves.
        return PWEmailUtil.getEmailRecipientSuggestionsAsEmails(mToRecipientChipsDelegate.getRecipients());
    }

    /**
     * @return A list of the current "Cc" email recipients.
     */
    public List<String> getCcRecipients() {
        return PWEmailUtil.getEmailRecipientSuggestionsAsEmails(mCcRecipientChipsDelegate.getRecipients());
    }

    /**
     * @return A list of the current "Bcc" email recipients.
     */
    public List<String> getBccRecipients() {
        return PWEmailUtil.getEmailRecipientSuggestionsAsEmails(mBccRecipientChipsDelegate.getRecipients());
    }

    /**
     * @return A list of the current "To" email recipients.
     */
    public List<EmailRecipientSuggestionModel> getToRecipientSuggestions() {
        return mToRecipientChipsDelegate.getRecipients();
    }

    /**
     * @return A list of the current "Cc" email recipients.
     */
    public List<EmailRecipientSuggestionModel> getCcRecipientSuggestions() {
        return mCcRecipientChipsDelegate.getRecipients();
    }

    /**
     * @return A list of the current "Bcc" email recipients.
     */
    public List<EmailRecipientSuggestionModel> getBccRecipientSuggestions() {
        return mBccRecipientChipsDelegate.getRecipients();
    }

    private void updateAllRecipientsText() {
        // Combine all the recipients lists into a single string
        List<EmailRecipientSuggestionModel> allEmailRecipients = new ArrayList<>();
        allEmailRecipients.addAll(mToRecipientChipsDelegate.getRecipients());
        allEmailRecipients.addAll(mCcRecipientChipsDelegate.getRecipients());
        allEmailRecipients.addAll(mBccRecipientChipsDelegate.getRecipients());
        StringBuilder emailRecipientsNamesStringBuilder = new StringBuilder();

        for (EmailRecipientSuggestionModel emailModel : allEmailRecipients) {
            // The separator goes before every entry except the first, so there is no leading or
            // trailing comma.
            if(emailRecipientsNamesStringBuilder.length() > 0){
                // If the string already has content, add a comma separator
                emailRecipientsNamesStringBuilder.append(", ");
            }

            String recipientName = emailModel.getName();
            if (StringUtil.INSTANCE.isBlank(recipientName)){
                emailRecipientsNamesStringBuilder.append(emailModel.getEmailAddress());
            } else {
                emailRecipientsNamesStringBuilder.append(recipientName);
            }
        }

        String recipientsDisplayText = emailRecipientsNamesStringBuilder.toString();
        if (StringUtil.INSTANCE.isBlank(recipientsDisplayText)) {
           recipientsDisplayText = getContext().getString(R.string.email_to);
        }

        mAllRecipientsTv.setText(recipientsDisplayText);
    }

    /**
     * Derives three flags from the requested state. For TO_EXPANDED they are isCollapsed false,
     * isToExpanded true and isCcBccExpanded false, so the summary hides, To shows, Cc and Bcc
     * hide, the expand button stays and the collapse button hides.
     */
    private void updateExpandedState(ExpandedState newExpandedState) {
        boolean isCollapsed = newExpandedState == ExpandedState.COLLAPSED;
        boolean isToExpanded = newExpandedState == ExpandedState.TO_EXPANDED || newExpandedState == ExpandedState.ALL_EXPANDED;
        boolean isCcBccExpanded = newExpandedState == ExpandedState.ALL_EXPANDED;

        // The summary is refreshed only on collapse, because COLLAPSED is the only state that
        // shows it.
        if(isCollapsed) {
            updateAllRecipientsText();
        }

        // Show and hide the relevant components
        PWViewUtil.setVisibility(mAllRecipientsTv, isCollapsed);
        PWViewUtil.setVisibility(mToRecipientsChipsContainer, isToExpanded);
        PWViewUtil.setVisibility(mCcRecipientsChipsContainer, isCcBccExpanded);
        PWViewUtil.setVisibility(mBccRecipientsChipsContainer, isCcBccExpanded);

        // The expand button shows in COLLAPSED and TO_EXPANDED, and the collapse button shows only
        // in ALL_EXPANDED.
        PWViewUtil.setVisibility(mExpandButton, !isCcBccExpanded);
        PWViewUtil.setVisibility(mCollapseButton, isCcBccExpanded);

        // Only allow expanding the field by tapping it while it is collapsed
        mRootContainer.setClickable(isCollapsed);
    }

    /**
     * Reads the state back from visibility: a visible Cc container means ALL_EXPANDED, otherwise a
     * visible To container means TO_EXPANDED, otherwise COLLAPSED. Bcc is not checked because
     * updateExpandedState sets it with the same flag as Cc.
     */
    private ExpandedState getCurrentExpandedState() {
        boolean isCcBccExpanded = PWViewUtil.isVisible(mCcRecipientsChipsContainer);
        boolean isToExpanded = PWViewUtil.isVisible(mToRecipientsChipsContainer);

        if (isCcBccExpanded) {
            return ExpandedState.ALL_EXPANDED;
        } else if (isToExpanded) {
            return ExpandedState.TO_EXPANDED;
        } else {
            return ExpandedState.COLLAPSED;
        }
    }

    private void initializeAllRecipientsText() {
        mAllRecipientsTv.setText("");
        // Only reachable while collapsed, since the root is clickable only then. Goes to
        // ALL_EXPANDED when Cc or Bcc already hold recipients, so those chips become visible. With
        // To recipients alone it opens only the To field.
        mRootContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasRecipients = mCcRecipientChipsDelegate.getRecipients().size() > 0 ||
                        mBccRecipientChipsDelegate.getRecipients().size() > 0;
                if (hasRecipients) {
                    updateExpandedState(ExpandedState.ALL_EXPANDED);
                } else {
                    updateExpandedState(ExpandedState.TO_EXPANDED);
                }
                // Focus goes to To whichever state was chosen. Leaving all fields later collapses
                // the editor again through the focus listener.
                mToRecipients.requestFocus();
            }
        });
    }

    private void initializeExpandedStateButtons() {
        mExpandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateExpandedState(ExpandedState.ALL_EXPANDED);
            }
        });
        mCollapseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses before notifying, so the listener runs after the summary has been
                // refreshed.
                updateExpandedState(ExpandedState.COLLAPSED);
                if (mOnCollapsedListener != null) {
                    mOnCollapsedListener.onCollapsed();
                }
            }
        });
    }

    /**
     * Called once per field during initialize and again for every field by setEmailDomain. Each
     * call replaces that field's adapter, tokenizer, listeners and dropdown settings, so the
     * delegate and container captured by the listeners always belong to the same field.
     */
    private void initializeChipsAutoComplete(final ChipsAutoCompleteEditText chipsAutoComplete, final FlexboxLayout chipsContainer, final EmailRecipientsEditorViewDelegate chipDelegate) {
        // Create an Adapter to generate suggestions for the currently set email domain
        final EmailRecipientSuggestionAutocompleteAdapter adapter = new EmailRecipientSuggestionAutocompleteAdapter(getContext(), mEmailDomain);
        // Recipients already chipped in this field are handed to the adapter as excluded emails
        // when the adapter is created.
        adapter.setExcludedEmails(chipDelegate.getRecipients());

        // Create a Tokenizer to break inputs up into chips
        MultiAutoCompleteTextView.Tokenizer tokenizer = new MultiAutoCompleteTextView.CommaTokenizer();

        // Create a callback to add or update UI based on the user's actions in the chips input
        ChipsAutoCompleteEditText.IChipAutoCompleteListener chipAutoCompleteListener = new ChipsAutoCompleteEditText.IChipAutoCompleteListener() {
            @Override
            public void addChip(String emailAddress) {
                createChipFromEmailAddress(chipDelegate, emailAddress);
            }

            @Override
            public void removeChip() {
                // The flag passed is true only for the To field's container.
                chipDelegate.removeLastChip(chipsContainer == mToRecipientsChipsContainer);
            }
        };

        // A selected suggestion is used as-is, keeping its name, instead of being rebuilt from the
        // typed text.
        AdapterView.OnItemClickListener onAdapterItemClickedListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Create a chip when an autocomplete suggestion is selected
                EmailRecipientSuggestionModel selectedEmail = adapter.getItem(position);
                createChipFromEmailSuggestion(chipDelegate, selectedEmail);

                // Clear the input to prepare for another one
                chipsAutoComplete.setText("");
            }
        };

        OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String inputText = chipsAutoComplete.getText().toString();
                if (!StringUtil.INSTANCE.isBlank(inputText)) {
                    createChipFromEmailAddress(chipDelegate, inputText);
                    chipsAutoComplete.setText("");
                }
                if (!areAnyFieldsFocused()) {
                    updateExpandedState(ExpandedState.COLLAPSED);
                }
            }
        };

        // Create a list of the tokens to turn into chips when inputted
        List<Character> emailCommaToken = new ArrayList<>();
        // Only a comma turns typed text into a chip, which matches the CommaTokenizer used to
        // split autocomplete tokens.
        emailCommaToken.add(',');

        // Configure the UI component
        chipsAutoComplete.setTokenizer(tokenizer);
        chipsAutoComplete.setChipCreationTokens(emailCommaToken);
        chipsAutoComplete.setAdapter(adapter);
        chipsAutoComplete.setThreshold(AUTOCOMPLETE_MINIMUM_LENGTH);
        chipsAutoComplete.setChipAutoCompleteListener(chipAutoCompleteListener);
        chipsAutoComplete.setOnFocusChangeListener(onFocusChangeListener);
        chipsAutoComplete.setOnItemClickListener(onAdapterItemClickedListener);

        // Set the width of the dropdown after the view is laid out, which is when the width is calculated
        chipsAutoComplete.post(new Runnable() {
            @Override
            public void run() {
                // The dropdown is positioned relative to the chips container instead of the text
                // field itself.
                chipsAutoComplete.setDropDownAnchor(chipsContainer.getId());
                chipsAutoComplete.setDropDownWidth(LayoutParams.MATCH_PARENT);

                // Send the offset in the negative direction so the dropdown's text lines up with the chips
                int dropdownHorizontalOffsetInPx = PWViewUtil.getListPreferredItemPaddingLeft() * -1;
                chipsAutoComplete.setDropDownHorizontalOffset(dropdownHorizontalOffsetInPx);
            }
        });
    }

    /**
     * Each field's focus listener uses this to decide whether the whole editor should collapse.
     */
    private boolean areAnyFieldsFocused() {
        return mToRecipients.hasFocus() || mCcRecipients.hasFocus() || mBccRecipients.hasFocus();
    }

    private void createChipFromEmailAddress(EmailRecipientsEditorViewDelegate chipDelegate, String emailAddress) {
        String emailAddressTrimmed = emailAddress.trim();
        EmailRecipientSuggestionModel emailModel = new EmailRecipientSuggestionModel(emailAddressTrimmed);
        createChipFromEmailSuggestion(chipDelegate, emailModel);
    }

    private void createChipFromEmailSuggestion(EmailRecipientsEditorViewDelegate chipDelegate, EmailRecipientSuggestionModel emailSuggestion) {
        // Every chip-creation path ends here, and the chip's label is the model's display name.
        chipDelegate.addChip(getContext(), emailSuggestion, emailSuggestion.getDisplayName());
    }

    /**
     * Called by AndroidOS to persist this view after lifecycle changes.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // Recipient lists come from the delegates. The expanded state is read from current
        // visibility, because no field holds it.
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(
                superState,
                mToRecipientChipsDelegate.getRecipients(),
                mCcRecipientChipsDelegate.getRecipients(),
                mBccRecipientChipsDelegate.getRecipients(),
                mEmailDomain,
                getCurrentExpandedState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable is passed only to the superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            // Recipients are restored before setEmailDomain, so the adapters it rebuilds receive
            // the restored chips as excluded emails. The saved expanded state is applied last,
            // because neither earlier call changes visibility.
            setRecipients(savedState.getToRecipients(), savedState.getCcRecipients(), savedState.getBccRecipients());
            this.setEmailDomain(savedState.getEmailDomain());

            updateExpandedState(savedState.getExpandedState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * A child class to persist the state of this view.
     */
    static class SavedState extends BaseSavedState {
        /**
         * These fields mirror the view's state. The Parcel constructor below must read them in
         * exactly the order writeToParcel writes them.
         */
        private List<EmailRecipientSuggestionModel> mToRecipients;
        private List<EmailRecipientSuggestionModel> mCcRecipients;
        private List<EmailRecipientSuggestionModel> mBccRecipients;
        private String mEmailDomain;
        private ExpandedState mExpandedState;

        SavedState(Parcelable superState,
                   List<EmailRecipientSuggestionModel> toRecipients,
                   List<EmailRecipientSuggestionModel> ccRecipients,
                   List<EmailRecipientSuggestionModel> bccRecipients,
                   String emailDomain, ExpandedState expandedState) {
            super(superState);
            this.mToRecipients = toRecipients;
            this.mCcRecipients = ccRecipients;
            this.mBccRecipients = bccRecipients;
            this.mEmailDomain = emailDomain;
            this.mExpandedState = expandedState;
        }

        private SavedState(Parcel in) {
            super(in);
            this.mToRecipients = in.createTypedArrayList(EmailRecipientSuggestionModel.CREATOR);
            this.mCcRecipients = in.createTypedArrayList(EmailRecipientSuggestionModel.CREATOR);
            this.mBccRecipients = in.createTypedArrayList(EmailRecipientSuggestionModel.CREATOR);
            this.mEmailDomain = in.readString();
            // The state travels as its constant name and is mapped back with valueOf, so renaming
            // an ExpandedState constant breaks restoring a value saved under the old name.
            this.mExpandedState = ExpandedState.valueOf(in.readString());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeTypedList(mToRecipients);
            out.writeTypedList(mCcRecipients);
            out.writeTypedList(mBccRecipients);
            out.writeString(mEmailDomain);
            out.writeString(mExpandedState.name());
        }

        /**
         * Parcelable requires this static CREATOR so the platform can rebuild SavedState from a
         * Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        List<EmailRecipientSuggestionModel> getToRecipients() {
            return this.mToRecipients;
        }

        List<EmailRecipientSuggestionModel> getCcRecipients() {
            return this.mCcRecipients;
        }

        List<EmailRecipientSuggestionModel> getBccRecipients() {
            return this.mBccRecipients;
        }

        String getEmailDomain() {
            return this.mEmailDomain;
        }

        ExpandedState getExpandedState() {
            return mExpandedState;
        }
    }
}
