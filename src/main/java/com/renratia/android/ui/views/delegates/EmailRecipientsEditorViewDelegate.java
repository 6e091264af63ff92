/*
 * Keeps a list of email recipients in step with chip views inside a ViewGroup. Chips sit between
 * one leading and one trailing non-chip child, so a chip at child index i matches list index i -
 * 1. addChip skips a duplicate address, picks an email or error chip by address validity, and
 * inserts the chip just before the trailing child. Chips for recipients with an entity type and id
 * also get a popup. The popup can replace the recipient through updateChip or drop it through
 * removeChip. All changes go through both the list and the holder so the two never drift apart.
 */
package com.renratia.android.ui.views.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ListPopupWindow;

import com.renratia.android.data.models.EmailRecipientSuggestionModel;
import com.renratia.android.ui.adapters.EmailRecipientSuggestionAdapter;
import com.renratia.android.ui.views.ChipViewFactory;
import com.renratia.android.ui.views.widgets.ChipView;
import com.renratia.android.utils.PWEmailUtil;

import java.util.ArrayList;
import java.util.List;

public class EmailRecipientsEditorViewDelegate {

    /**
     * Returned by getChipPosition when the view is not a child of the holder.
     */
    private final static int CHIP_NOT_FOUND = -1;
    /**
     * The leading and trailing non-chip children; childCount minus this is the number of chips.
     */
    private static final int NON_CHIP_VIEW_CHILD_COUNT = 2;
    /**
     * Index of the first chip and the gap between child index and list index.
     */
    private static final int TEXT_LABEL_OFFSET = 1;

    private ViewGroup mChipHolder;
    private List<EmailRecipientSuggestionModel> mRecipientsList;

    public EmailRecipientsEditorViewDelegate(ViewGroup chipHolder) {
        mChipHolder = chipHolder;
        mRecipientsList = new ArrayList<>();
    }

    /**
     * Compares addresses with String.equals, so a match must be exact, including case.
     */
    private boolean isDuplicateRecipient(EmailRecipientSuggestionModel recipientToAdd) {
        boolean isDuplicate = false;
        for (EmailRecipientSuggestionModel emailRecipient : mRecipientsList) {
            if (recipientToAdd.getEmailAddress().equals(emailRecipient.getEmailAddress())) {
                isDuplicate = true;
                break;
            }
        }
        return isDuplicate;
    }

    /**
     * An address that fails validation is still stored, but it is shown with an error chip.
     */
    public void addChip(Context context, EmailRecipientSuggestionModel recipientToAdd, String chipText) {
        if (isDuplicateRecipient(recipientToAdd)) {
            return;
        }

        mRecipientsList.add(recipientToAdd);

        ChipView chipView;
        if (PWEmailUtil.isValidEmail(recipientToAdd.getEmailAddress())) {
            chipView = ChipViewFactory.build(ChipViewFactory.ChipType.EMAIL_CHIP, context);
        } else {
            chipView = ChipViewFactory.build(ChipViewFactory.ChipType.ERROR_CHIP, context);
        }

        chipView.setText(chipText);
        // Inserting at childCount - 1 puts the chip before the trailing child. Example: with only
        // the two fixed children, childCount is 2, the chip lands at index 1, and its recipient is
        // at list index 0.
        mChipHolder.addView(chipView, mChipHolder.getChildCount() - TEXT_LABEL_OFFSET);

        if (recipientToAdd.getEntityType() != null && recipientToAdd.getEntityId() != null) {
            addChipExpandedState(context, recipientToAdd, chipView);
        }
    }

    /**
     * Builds one popup per chip from an adapter seeded with this recipient. The adapter's listener
     * removes or replaces this chip and then dismisses the popup.
     */
    private void addChipExpandedState(Context context, EmailRecipientSuggestionModel recipientToAdd, final ChipView chipView) {
        EmailRecipientSuggestionAdapter emailRecipientSuggestionAdapter = new EmailRecipientSuggestionAdapter(context, recipientToAdd);
        final ListPopupWindow popup = ChipViewFactory.buildPopupMenu(context, chipView, emailRecipientSuggestionAdapter);

        emailRecipientSuggestionAdapter.setOnRecipientClickedListener(new EmailRecipientSuggestionAdapter.IEmailRecipientClickListener() {
            @Override
            public void onRemoveRecipientClicked() {
                removeChip(chipView);
                popup.dismiss();
            }

            @Override
            public void onRecipientClicked(EmailRecipientSuggestionModel recipient) {
                updateChip(chipView, recipient);
                popup.dismiss();
            }
        });

        chipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls getAllEmails on the adapter just before the popup is shown on each chip
                // tap.
                emailRecipientSuggestionAdapter.getAllEmails();
                popup.show();
            }
        });
    }

    /**
     * Matches by view equality across all children, including the two fixed ones.
     */
    private int getChipPosition(ChipView chipView) {
        for (int i = 0; i < mChipHolder.getChildCount(); i++) {
            if (chipView.equals(mChipHolder.getChildAt(i))) {
                return i;
            }
        }

        return CHIP_NOT_FOUND;
    }

    /**
     * Child index minus one gives the list slot. The list entry and the chip text change only when
     * the chosen address differs from the stored one.
     */
    protected void updateChip(ChipView chipView, EmailRecipientSuggestionModel recipient) {
        int chipIndexToUpdate = getChipPosition(chipView);
        if (chipIndexToUpdate == CHIP_NOT_FOUND) return;

        int indexInList = chipIndexToUpdate - 1;
        if (!mRecipientsList.get(indexInList).getEmailAddress().equals(recipient.getEmailAddress())) {
            mRecipientsList.set(indexInList, recipient);
            chipView.setText(recipient.getDisplayName());
        }
    }

    private void removeChip(ChipView chipViewToRemove) {
        int chipIndexToRemove = getChipPosition(chipViewToRemove);
        if (chipIndexToRemove == CHIP_NOT_FOUND) return;

        removeChip(chipIndexToRemove);
    }

    /**
     * Takes a child index: it removes list entry position - 1 first, then the view at that
     * position.
     */
    protected void removeChip(int chipPositionToRemove) {
        mRecipientsList.remove(chipPositionToRemove - 1);

        if (chipPositionToRemove >= 0) {
            mChipHolder.removeViewAt(chipPositionToRemove);
        }
    }

    /**
     * With keepLastChip set, a single remaining chip is left in place. The last chip sits at
     * childCount - 2, just before the trailing child.
     */
    public void removeLastChip(boolean keepLastChip) {
        if (mRecipientsList.size() == 0 || (mRecipientsList.size() == 1 && keepLastChip)) {
            return;
        }

        removeChip(mChipHolder.getChildCount() - NON_CHIP_VIEW_CHILD_COUNT);
    }

    public void removeAllChips() {
        mRecipientsList.clear();

        // Removing at index 1 repeatedly shifts each following chip into that slot, so the fixed
        // children at either end survive.
        int numChips = mChipHolder.getChildCount() - NON_CHIP_VIEW_CHILD_COUNT;
        for (int i = 0; i < numChips; i++) {
            mChipHolder.removeViewAt(TEXT_LABEL_OFFSET);
        }
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it alter this delegate's
     * state.
     */
    public List<EmailRecipientSuggestionModel> getRecipients() {
        return mRecipientsList;
    }
}
