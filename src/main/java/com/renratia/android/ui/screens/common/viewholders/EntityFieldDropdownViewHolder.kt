/*
 * Binds an entity field row that behaves as a dropdown: the text input is disabled, and the row
 * and chevron become the tap targets that open the options. The view model's dropdownMode picks
 * between a ListPopupWindow anchored to the edit text and an AlertDialog listing the options in a
 * RecyclerView. A bind counter guards the popup setup, which is deferred with post, so a recycled
 * holder only installs listeners from its latest bind. Both paths report a choice through
 * notifyItemSelected with the option's index, and the popup path also writes the option text into
 * the edit text.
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

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDropdownViewModel
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * A sub-type of [com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder] hosting a text input
 * that acts as a dropdown
 */
class EntityFieldDropdownViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldDropdownViewModel>(itemView) {

    /**
     * Gets the same click handling as the row, so tapping the chevron opens the same popup or
     * dialog.
     */
    private var chevronIV = itemView.findViewById<ImageView>(R.id.row_entity_field_chevron_iv)

    private val textInputLayout: MainTextInput = itemView.findViewById(R.id.row_entity_field_dropdown_til)

    /**
     * Raised on every configureClickListener call. A deferred popup setup compares the value it
     * captured with this one and does nothing if a newer bind has happened since.
     */
    private var bindGeneration = 0

    override fun configureView(viewModel: EntityFieldDropdownViewModel) {
        configureTextInputLayout(viewModel, textInputLayout)
        configureEditText(viewModel, textInputLayout.editText)

        // disable textInputLayout
        textInputLayout.isEnabled = false
        // The input never takes taps itself; clicks are handled by itemView and chevronIV instead.
        textInputLayout.isClickable = false

        // configure item view
        this.itemView.isEnabled = viewModel.isEnabled
        this.itemView.isClickable = viewModel.isClickable
        configureClickListener(viewModel)

        configureForwardChildTouchToParent(viewModel, textInputLayout.editText, itemView)

        updateValueChangedListener(viewModel, textInputLayout)
    }

    /**
     * With a clickable model, DROPDOWN sets the listeners later in a posted block, and DIALOG
     * builds one dialog now and shows that same instance on each tap. Any other mode sets nothing
     * here. A model that is not clickable clears both listeners and the edit text's compound
     * drawables.
     */
    private fun configureClickListener(viewModel: EntityFieldDropdownViewModel) {
        bindGeneration++

        when {
            viewModel.isClickable -> {
                when(viewModel.dropdownMode) {
                    EntityFieldDropdownViewModel.DropdownMode.DROPDOWN -> {
                        val editText = textInputLayout.editText
                        if(editText != null) {
                            val generation = bindGeneration
                            // The popup and its listeners are created in a block queued on the
                            // edit text, not during this call. Until the block runs, the row keeps
                            // whatever listener it had before.
                            editText.post {
                                if (generation != bindGeneration) return@post
                                // One popup per bind, reused on every tap until the holder is
                                // bound again.
                                val dropdownPopup: ListPopupWindow = createPopupMenu(viewModel)

                                val clickListener = View.OnClickListener {
                                    dropdownPopup.show()
                                    // The first show() creates the popup's list view, which
                                    // adjustDropdownPosition reads. Before that, listView is null
                                    // and its height counts as 0.
                                    adjustDropdownPosition(dropdownPopup)

                                    // show again so the adjusted vertical offset is applied
                                    dropdownPopup.show()
                                }

                                itemView.setOnClickListener(clickListener)
                                chevronIV.setOnClickListener(clickListener)
                            }
                        }
                    }
                    EntityFieldDropdownViewModel.DropdownMode.DIALOG -> {
                        // Built eagerly, so each bind creates a new dialog even if it is never
                        // opened.
                        val dialog = createDialogPopup(viewModel)
                        itemView.setOnClickListener {
                            dialog.show()
                        }
                        chevronIV.setOnClickListener {
                            dialog.show()
                        }
                    }
                    else -> {
                        // noop
                    }
                }
            }
            else -> {
                // Clearing the listeners keeps a recycled row from opening the options of a model
                // it showed earlier.
                itemView.setOnClickListener(null)
                chevronIV.setOnClickListener(null)

                //remove drawable
                textInputLayout.editText?.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /**
     * Compares the list's measured height with the distance from the anchor's top (window y) to
     * the screen height. If the list fits, the popup is raised by editTextHeight minus the extra
     * height of the layout. Example: an edit text 120 px tall in a layout 160 px tall gives a
     * delta of 40, an offset of 80 and a vertical offset of -80. Otherwise the offset is 0.
     */
    private fun adjustDropdownPosition(dropdownPopup: ListPopupWindow) {
        val xy = IntArray(2)
        dropdownPopup.anchorView?.getLocationInWindow(xy)
        val dropdownAnchorDistToBottomOfScreen: Int = ViewUtil.getScreenHeightInPixels() - xy[1]
        val finalOffset: Int
        if ((dropdownPopup.listView?.measuredHeight ?: 0) < dropdownAnchorDistToBottomOfScreen) {
            val editTextHeight = textInputLayout.editText?.height ?: 0
            val totalInputLayoutHeight: Int = textInputLayout.height
            val deltaHeight = totalInputLayoutHeight - editTextHeight
            finalOffset = editTextHeight - deltaHeight
        } else {
            finalOffset = 0
        }
        dropdownPopup.setVerticalOffset(-finalOffset)
    }

    private fun createPopupMenu(viewModel: EntityFieldDropdownViewModel): ListPopupWindow {

        // A new popup per call; the previous bind's popup is left to its old listener, which has
        // been replaced.
        val dropdownPopup: ListPopupWindow = ListPopupWindow(this.itemView.context)

        dropdownPopup.anchorView = textInputLayout.editText

        dropdownPopup.setBackgroundDrawable(ContextCompat.getDrawable(itemView.context, R.color.grape_0))

        val dropdownOptions = viewModel.dropdownOptions

        // The adapter gets a copy of the options through addAll. The item click indexes the same
        // dropdownOptions list, so a row's position is the option's index.
        val spinnerAdapter = ArrayAdapter<String>(this.itemView.context, R.layout.view_simple_spinner_dropdown_item)
        spinnerAdapter.addAll(dropdownOptions)

        dropdownPopup.setAdapter(spinnerAdapter)
        dropdownPopup.setOnItemClickListener { _, _, position, _ ->
            val selectedItem = dropdownOptions[position]
            // The text is set here, not by the view model, so the field shows the choice right
            // away.
            textInputLayout.editText?.setText(selectedItem)
            viewModel.notifyItemSelected(position)
            dropdownPopup.dismiss()
        }
        return dropdownPopup
    }

    private fun createDialogPopup(viewModel: EntityFieldDropdownViewModel): AlertDialog {
        val dialogContent = LayoutInflater.from(itemView.context).inflate(R.layout.dialog_entity_field_dropdown_items, null)
        dialogContent.setBackgroundResource(R.color.grape_0)
        val dialog = AlertDialog.Builder(itemView.context, R.style.PWAlertDialogOverlayTheme)
                .setTitle(viewModel.displayLabel)
                .setCancelable(true)
                .setView(dialogContent)
                .create()

        // The window background matches the content background, so the dialog shows a single
        // colour.
        dialog.window?.setBackgroundDrawableResource(R.color.grape_0)

        // Unlike the popup path, this callback does not touch the edit text; it only notifies the
        // model and dismisses the dialog.
        val adapter = EntityFieldDropdownDialogRecyclerAdapter(viewModel) { position ->
            viewModel.notifyItemSelected(position)
            dialog.dismiss()
        }

        dialogContent.findViewById<RecyclerView>(R.id.dialog_entity_field_dropdown_items).apply {
            this.adapter = adapter
        }

        return dialog
    }

    /**
     * Reads dropdownOptions, dropdownIcons and selectedItemPosition directly on each bind. The
     * item count comes from the options alone, so dropdownIcons needs at least as many entries, or
     * onBindViewHolder fails with an index error.
     */
    class EntityFieldDropdownDialogRecyclerAdapter(
            val viewModel: EntityFieldDropdownViewModel,
            private val onItemClicked: ((position: Int) -> Unit)) :
            RecyclerView.Adapter<DropdownDialogRowItemViewHolder>() {

        /**
         * viewType is used as a layout resource id. getItemViewType returns
         * DIALOG_DROPDOWN_ROW_ITEM for every row, and that value is inflated directly.
         */
        override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): DropdownDialogRowItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(viewType, parent, false)

            return DropdownDialogRowItemViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: DropdownDialogRowItemViewHolder, position: Int) {

            val optionTitle = viewModel.dropdownOptions[position]
            val optionIcon = viewModel.dropdownIcons[position]
            // Only the row at selectedItemPosition is checked. The value is read at bind time, so
            // rows bound earlier are not updated by this.
            val isSelected = viewModel.selectedItemPosition == position

            viewHolder.configureView(optionTitle, optionIcon, isSelected, View.OnClickListener { _ ->
                onItemClick(position)
            })
        }

        override fun getItemCount(): Int {
            return viewModel.dropdownOptions.size
        }

        override fun getItemViewType(position: Int): Int {
            return ViewTypeConstants.DIALOG_DROPDOWN_ROW_ITEM
        }

        fun onItemClick(position: Int) {
            onItemClicked(position)
        }

    }

    /**
     * The click listener goes on the inner container, not on itemView, so only taps inside the
     * container select the row.
     */
    class DropdownDialogRowItemViewHolder(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {

        private val container: ConstraintLayout = itemView.findViewById(R.id.dropdown_dialog_container)
        private val imageView: ImageView = itemView.findViewById(R.id.dropdown_dialog_selector_iv)
        private val textView: TextView = itemView.findViewById(R.id.dropdown_dialog_selector_tv)
        private val radioButton: RadioButton = itemView.findViewById(R.id.dropdown_dialog_selector_radio_button)

        fun configureView(text: String, @DrawableRes icon: Int,  selected: Boolean, clickListener: View.OnClickListener) {
            container.setOnClickListener(clickListener)
            textView.text = text
            imageView.setImageResource(icon)
            radioButton.isChecked = selected
        }
    }
}
