/*
 * Keeps the suggestions list and the chip views inside chipHolder in step for an email recipient
 * field. The holder is laid out as a leading label, then the chips, then the edit text as its last
 * child, so a suggestion's list index is its chip's view index minus one. A chip whose address is
 * already in the list is not added. Recipients with both an entity type and an entity id get a
 * popup whose adapter can remove the chip or replace its recipient.
 */
package com.renratia.android.ui.views.chips

import android.content.Context
import android.view.ViewGroup
import com.renratia.android.data.models.EmailSuggestionModel
import kotlin.math.max

class EmailSuggestionChipsViewDelegate(private val chipHolder: ViewGroup) {

    val suggestions: MutableList<EmailSuggestionModel> = mutableListOf()

    /**
     * Matches on emailAddress only; map is used purely to iterate, and the inner return exits the
     * whole function on the first match.
     */
    private fun isDuplicateRecipient(recipientToAdd: EmailSuggestionModel): Boolean {
        suggestions.map {
            if (recipientToAdd.emailAddress == it.emailAddress) {
                return true
            }
        }
        return false
    }

    // region Chips

    fun addChip(context: Context, emailSuggestion: EmailSuggestionModel, chip: ChipView) {
        // We do not want the user to add the same email as a recipient multiple times.
        if (this.isDuplicateRecipient(emailSuggestion)) {
            return
        }

        chip.setText(emailSuggestion.displayName)
        suggestions.add(emailSuggestion)
        // Insert the chip just before the edit text, which is the last child.
        chipHolder.addView(chip, chipHolder.childCount - 1)

        // Only recipients with both entityType and entityId get a click popup; the other chips
        // have no click action.
        if (emailSuggestion.entityType != null && emailSuggestion.entityId != null) {
            addChipExpandedState(context, emailSuggestion, chip)
        }
    }

    private fun addChipExpandedState(context: Context, recipient: EmailSuggestionModel, chip: ChipView) {
        val adapter = EmailSuggestionChipsAdapter(context, recipient)
        val popup = ChipViewFactory.buildPopupMenu(context, chip, adapter)

        adapter.setOnRecipientClickedListener(object : EmailSuggestionChipsAdapter.IEmailRecipientClickListener {
            override fun onRemoveRecipientClicked() {
                removeChip(chip)
                popup.dismiss()
            }

            override fun onRecipientClicked(recipientSuggestionModel: EmailSuggestionModel) {
                updateChip(chip, recipientSuggestionModel)
                popup.dismiss()
            }
        })

        // The adapter and popup are created once per chip; getAllEmails is called on every click,
        // before the popup is shown.
        chip.setOnClickListener {
            adapter.getAllEmails()
            popup.show()
        }
    }

    private fun getChipPosition(chip: ChipView): Int {
        for (i in 0 until chipHolder.childCount) {
            // Returns the index among all children, label included, so the first chip is normally
            // at index 1.
            if (chip == chipHolder.getChildAt(i)) return i
        }

        return CHIP_NOT_FOUND
    }

    fun updateChip(chip: ChipView, recipient: EmailSuggestionModel) {
        var position = getChipPosition(chip)

        // An unknown chip leaves both the list and the views untouched.
        if (position == CHIP_NOT_FOUND) {
            return
        }

        // Position differentiated from chip view indexing to recipient outlist index.
        position--

        if (suggestions?.get(position)?.emailAddress != recipient.emailAddress) {
            // Only a different address replaces the list entry and the chip text, e.g. the chip at
            // view index 2 maps to suggestions[1].
            suggestions?.set(position, recipient)
            chip.setText(recipient.displayName)
        }
    }

    private fun removeChip(chip: ChipView) {
        val position = getChipPosition(chip)

        if (position == CHIP_NOT_FOUND) {
            return
        }

        removeChip(position)
    }

    fun removeAllChips() {
        // The list is cleared first; then childCount - 2 views are removed, each time at index 1.
        // For example, 5 children leads to 3 removals, leaving the label and the edit text.
        suggestions!!.clear()
        for (i in 0 until chipHolder.childCount - NON_CHIP_VIEW_CHILD_COUNT) {
            // Remove all chips, keeping the label and the edit text.
            chipHolder.removeViewAt(TEXT_LABEL_OFFSET)
        }
    }

    private fun removeChip(positionToRemove: Int) {
        // The list index is the view index minus one, floored at 0, e.g. view index 3 removes
        // suggestions[2].
        suggestions.removeAt(max(positionToRemove - 1, 0))

        // The view is removed only for a non-negative index.
        if (positionToRemove >= 0) {
            chipHolder.removeViewAt(positionToRemove)
        }
    }

    fun removeLastChip(keepFirst: Boolean) {
        // With keepFirst set, a single remaining chip is left in place.
        if (suggestions.size == 0 || (suggestions.size == 1 && keepFirst)) {
            return
        }

        // childCount - 2 is the last chip's index, e.g. a label, 3 chips and the edit text make 5
        // children, which gives index 3.
        removeChip(chipHolder.childCount - NON_CHIP_VIEW_CHILD_COUNT)
    }
    // endregion

    companion object {
        private const val CHIP_NOT_FOUND = -1
        /**
         * The label and the edit text.
         */
        private const val NON_CHIP_VIEW_CHILD_COUNT = 2
        /**
         * Index of the first chip, just after the label.
         */
        private const val TEXT_LABEL_OFFSET = 1
    }
}
