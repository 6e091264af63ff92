/*
 * Binds a dropdown entity-field row: it sets up the icon, text input, chevron tint and
 * clickability, then wires a click handler that opens a choice list. In DROPDOWN mode the list is
 * a ListPopupWindow anchored to the edit text; in DIALOG mode it is an AlertDialog holding a
 * RecyclerView. Both paths report the chosen index through notifyItemSelected, but only the popup
 * also writes the chosen text into the edit text. The bindGeneration counter ties each posted
 * popup setup to the bind that scheduled it. The nested adapter and row holder draw each option
 * with its icon, text and radio state.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDropdownViewModel
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class EntityFieldDisplayDropdownViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldDropdownViewModel>(itemView) {

    private val iconIV: ImageView = itemView.findViewById(R.id.row_entity_field_iv)
    private val textInputLayout: MainTextInput = itemView.findViewById(R.id.row_entity_field_til)
    private val textInputET: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)
    private val chevronIV: ImageView = itemView.findViewById(R.id.row_entity_field_chevron_iv)
    /**
     * Incremented once per configureClickListener call, so a posted popup setup can tell whether
     * the holder has been rebound since it was scheduled.
     */
    private var bindGeneration = 0

    override fun configureView(viewModel: EntityFieldDropdownViewModel) {
        configureIcon(iconIV, viewModel.icon, viewModel.shouldDisplayIcon)
        configureTextInputLayout(viewModel, textInputLayout)
        configureEditText(viewModel, textInputET)

        chevronIV.visibility =     if (viewModel.shouldDisplayChevron) View.VISIBLE else View.GONE
        chevronIV.setColorFilter(ContextCompat.getColor(itemView.context, viewModel.textColor))

        itemView.isClickable = viewModel.isClickable
        textInputET.isClickable = viewModel.isClickable

        // Receives itemView.isClickable after it has just been copied from the view model, so the
        // listeners always match the clickable state set above.
        configureClickListener(viewModel, itemView.isClickable)
        updateValueChangedListener(viewModel, textInputLayout)
    }

    private fun configureClickListener(viewModel: EntityFieldDropdownViewModel, isClickable: Boolean) {
        // The increment happens on every bind, whatever the mode or clickability, so any pending
        // setup from an earlier bind goes stale. For example, bind A sets 1, then bind B sets 2
        // before A's runnable runs; A then sees 1 != 2 and returns without installing listeners.
        val generation = ++bindGeneration
        if (isClickable) {
            when (viewModel.dropdownMode) {
                EntityFieldDropdownViewModel.DropdownMode.DROPDOWN -> {
                    // Popup creation runs later on the edit text's message queue, which is why the
                    // generation check inside the runnable is needed.
                    textInputET.post {
                        if (generation != bindGeneration) return@post
                        val dropDown = createPopupMenu(viewModel)

                        // show() runs twice because ListPopupWindow only has a measured listView
                        // while it is showing. The first call creates and measures it,
                        // adjustDropdownPosition reads that height, and the second call applies
                        // the new verticalOffset.
                        val showDropdownMenu = View.OnClickListener {
                            dropDown.show()
                            adjustDropdownPosition(dropDown)
                            dropDown.show()
                        }

                        itemView.setOnClickListener(showDropdownMenu)
                        textInputET.setOnClickListener(showDropdownMenu)
                    }
                }

                EntityFieldDropdownViewModel.DropdownMode.DIALOG -> {
                    // The dialog is built when the row is bound, not on click, so one AlertDialog
                    // instance is reused for every click until the next bind.
                    val alertDialog = createDialogPopup(viewModel)

                    itemView.setOnClickListener { alertDialog.show() }
                    textInputET.setOnClickListener { alertDialog.show() }
                }
                else -> {
                    // We don't handle any other dropdown modes yet.
                }
            }
        } else {
            // Clearing the listeners stops a recycled row from keeping the popup or dialog of the
            // item it showed before.
            itemView.setOnClickListener(null)
            textInputET.setOnClickListener(null)
        }
    }

    /**
     * Compares the measured list height with the space between the anchor's top and the bottom of
     * the screen, then sets the popup's vertical offset.
     */
    private fun adjustDropdownPosition(dropdownPopup: ListPopupWindow) {
        val textInputLayoutLocation = IntArray(2)
        dropdownPopup.anchorView?.getLocationInWindow(textInputLayoutLocation)
        // Index 1 of getLocationInWindow's output is the y coordinate.
        val popUpViewLocation = textInputLayoutLocation[1]
        val popupViewBottomPadding = (ViewUtil.getScreenHeightInPixels() - popUpViewLocation)

        // Example: anchor y 1800 on a 2000px screen leaves 200px, so a 300px list gives an offset
        // of 0. A 100px list uses the else branch: with an edit text 48px tall in a 72px layout,
        // the offset is -(48 - 24) = -24.
        dropdownPopup.verticalOffset = -when {
            (dropdownPopup.listView?.measuredHeight ?: 0) >= popupViewBottomPadding -> {
                0 // If we don't have room show dropdown below EditText
            }

            else -> {
                // We have room show dropdown above EditText.
                // This math is redundant and not quite ideal,
                // but it'll work for now
                textInputET.height - (textInputLayout.height - textInputET.height)
            }
        }
    }

    private fun createPopupMenu(viewModel: EntityFieldDropdownViewModel): ListPopupWindow {
        val dropdownMenu = ListPopupWindow(itemView.context)

        dropdownMenu.anchorView = textInputET

        val dropdownOptions = viewModel.dropdownOptions

        // The adapter and the click handler read the same dropdownOptions list, so a clicked
        // position maps straight to its text.
        val dataAdapter = ArrayAdapter<String>(itemView.context, R.layout.view_simple_spinner_dropdown_item).apply {
            addAll(dropdownOptions)
        }

        dropdownMenu.setAdapter(dataAdapter)

        dropdownMenu.setOnItemClickListener { _, _, position, _ ->
            val selectedItem = dropdownOptions[position]
            textInputET.setText(selectedItem)
            viewModel.notifyItemSelected(position)
            dropdownMenu.dismiss()
        }

        return dropdownMenu
    }

    private fun createDialogPopup(viewModel: EntityFieldDropdownViewModel): AlertDialog {
        // Inflated with a null parent because the dialog's own window becomes the container once
        // setView is called.
        val dialogView = LayoutInflater.from(itemView.context).inflate(R.layout.dialog_entity_field_dropdown_items, null)

        val alertDialog: AlertDialog = AlertDialog.Builder(itemView.context, R.style.PWAlertDialogOverlayTheme)
            .setTitle(viewModel.displayLabel)
            .setCancelable(true)
            .setView(dialogView)
            .create()

        val dialogAdapter = EntityFieldDropdownDialogRecyclerAdapter(viewModel) {
            viewModel.notifyItemSelected(it)
            alertDialog.dismiss()
        }

        dialogView.findViewById<RecyclerView>(R.id.dialog_entity_field_dropdown_items).apply {
            adapter = dialogAdapter
        }

        return alertDialog
    }

    /**
     * Reads options, icons and the selected position from the view model on every bind. Because
     * the same position indexes dropdownIcons, that list must be at least as long as
     * dropdownOptions.
     */
    class EntityFieldDropdownDialogRecyclerAdapter(
        val viewModel: EntityFieldDropdownViewModel,
        private val onItemClicked: (position: Int) -> Unit
    ) : RecyclerView.Adapter<DropdownDialogRowItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownDialogRowItemViewHolder {
            // The view type is passed to inflate as a layout resource, so the value that
            // getItemViewType returns has to be a layout id.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return DropdownDialogRowItemViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: DropdownDialogRowItemViewHolder, position: Int) {
            val itemText = viewModel.dropdownOptions[position]
            val iconId = viewModel.dropdownIcons[position]
            // Only the row whose index equals selectedItemPosition has its radio button checked.
            val selected = viewModel.selectedItemPosition == position

            viewHolder.configureView(itemText, iconId, selected) {
                onItemClick(position)
            }
        }

        fun onItemClick(position: Int) {
            onItemClicked(position)
        }

        override fun getItemCount(): Int = viewModel.dropdownOptions.size

        override fun getItemViewType(position: Int): Int {
            return ViewTypeConstants.DIALOG_DROPDOWN_ROW_ITEM
        }
    }

    class DropdownDialogRowItemViewHolder(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {
        private val container: ConstraintLayout = itemView.findViewById(R.id.dropdown_dialog_container)
        private val imageView: ImageView = itemView.findViewById(R.id.dropdown_dialog_selector_iv)
        private val textView: TextView = itemView.findViewById(R.id.dropdown_dialog_selector_tv)
        private val radioButton: RadioButton = itemView.findViewById(R.id.dropdown_dialog_selector_radio_button)

        /**
         * The click listener goes on the container, so a tap anywhere in the row selects the
         * option.
         */
        fun configureView(text: String, icon: Int, selected: Boolean, clickListener: View.OnClickListener) {
            container.setOnClickListener(clickListener)
            textView.text = text
            imageView.setImageResource(icon)
            radioButton.isChecked = selected
        }
    }
}
