/*
 * Opens a bottom sheet that holds an emoji picker, passes the picked emoji string to the caller,
 * and then closes the sheet.
 */
package com.renratia.android.ui.views.activityreactions

import android.content.Context
import androidx.emoji2.emojipicker.EmojiPickerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renratia.android.R
import com.renratia.android.utils.dialog.DialogUtil

object ReactionsUtil {

    fun showReactions(
        context: Context,
        onReactionSelected: (emoji: String) -> Unit
    ) {
        val bottomSheetDialog = BottomSheetDialog(context)
        DialogUtil.showBottomSheetInExpandedState(bottomSheetDialog)
        val contentView = bottomSheetDialog.layoutInflater.inflate(R.layout.bottom_sheet_reactions, null)
        // If the layout has no picker with this id, the sheet still opens but picking does
        // nothing.
        contentView.findViewById<EmojiPickerView>(R.id.emoji_picker)?.apply {
            setOnEmojiPickedListener { emoji ->
                onReactionSelected(emoji.emoji)
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.setContentView(contentView)
        bottomSheetDialog.show()
    }
}
