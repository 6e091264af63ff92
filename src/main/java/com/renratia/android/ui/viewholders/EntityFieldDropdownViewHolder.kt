/*
 * Binds a dropdown field row whose options open in one of two ways, depending on the model's mode:
 * a ListPopupWindow anchored to the edit text, or an AlertDialog holding a RecyclerView. Both
 * choosers report the chosen index through notifyItemSelected, and the popup also writes the
 * option text into the edit text. The bindGeneration counter is shared between binds and posted
 * work, so a popup setup queued for an older item does not attach listeners to a newer one.
 */
package com.renratia.android.ui.viewholders

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.R
import com.renratia.android.ui.adapters.EntityFieldDropdownDialogRecyclerAdapter
import com.renratia.android.ui.adapters.interfaces.ClickableItem
import com.renratia.android.ui.viewmodels.EntityFieldDropdownViewModel
import com.renratia.android.utils.PWViewUtil

/**
 * Displays entity field dropdown
 */
class EntityFieldDropdownViewHolder(
        itemView: View
) : BaseEntityFieldViewHolder<EntityFieldDropdownViewModel>(itemView) {

    private val iconIV: ImageView =
            itemView.findViewById(R.id.row_entity_field_dropdown_iv)

    private val textInputLayout: TextInputLayout =
            itemView.findViewById(R.id.row_entity_field_dropdown_til)

    private val textInputET: TextInputEditText =
            itemView.findViewById(R.id.row_entity_field_dropdown_et)

    private var bindGeneration = 0

    override fun configureView(viewModel: EntityFieldDropdownViewModel) {
        configureIcon(iconIV, viewModel.icon, viewModel.shouldDisplayIcon())
        configureTextInputLayout(viewModel, textInputLayout)
        configureEditText(viewModel, textInputET)
        PWViewUtil.tintDropdownIcon(textInputET, viewModel.getTextColor(itemView.context))

        val isEnableAndClickable = viewModel.isClickable
        itemView.isClickable = isEnableAndClickable
        textInputET.isClickable = isEnableAndClickable

        configureClickListener(viewModel, isEnableAndClickable)
        updateValueChangedListener(viewModel, textInputLayout)
    }

    private fun configureClickListener(viewModel: EntityFieldDropdownViewModel, isClickable: Boolean) {
        // This runs on every bind, clickable or not, so even a bind that clears the listeners
        // cancels a popup setup still waiting in the queue.
        bindGeneration++

        if (isClickable) {

            PWViewUtil.updateSpinnerDropdownIcon(textInputET, itemView.context)

            when (viewModel.dropdownMode) {

                EntityFieldDropdownViewModel.DropdownMode.DROPDOWN -> {

                    val generation = bindGeneration
                    // Popup creation waits until the edit text's queue runs this block. The
                    // generation captured above lets a block queued before a rebind return without
                    // touching the listeners.
                    textInputET.post {
                        if (generation != bindGeneration) return@post

                        val dropdownPopup = createPopupMenu(viewModel)

                        /**
                         * The popup list is only measured once the menu is visible,
                         * so show() has to be called before adjustDropdownPosition.
                         */
                        val onClickListener = View.OnClickListener {
                            dropdownPopup.show()
                            adjustDropdownPosition(dropdownPopup)
                            // Calling show() again on the popup while it is showing applies the
                            // vertical offset that was just computed.
                            dropdownPopup.show()
                        }

                        itemView.setOnClickListener(onClickListener)
                        textInputET.setOnClickListener(onClickListener)
                    }
                }
                EntityFieldDropdownViewModel.DropdownMode.DIALOG -> {
                    // The dialog is built once per bind rather than once per tap, so its title is
                    // read from the model at bind time and the same dialog instance is shown again
                    // on each tap.
                    val alertDialog = createDialogPopup(viewModel)
                    itemView.setOnClickListener { alertDialog.show() }
                    textInputET.setOnClickListener { alertDialog.show() }
                }
                else -> {}
            }
        } else {
            itemView.setOnClickListener(null)
            textInputET.setOnClickListener(null)
            // Clears all four compound drawables of the edit text, so none remain from an earlier
            // clickable bind.
            textInputET.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Shifts the dropdown up when its list fits into the screen space below the anchor view.
     */
    private fun adjustDropdownPosition(dropdownPopup: ListPopupWindow) {

        val parentLocation = IntArray(2)

        // Call this after show is made to be able to obtain the column height.
        dropdownPopup.anchorView?.getLocationInWindow(parentLocation)

        val parentY = parentLocation[1]
        val screenHeight = PWViewUtil.getScreenHeightInPixels()
        val availableScreenHeight = screenHeight - parentY
        // Falls back to 0 when the popup has no list view, which counts as fitting whenever there
        // is any space below the anchor.
        val columnHeight = dropdownPopup.listView?.measuredHeight ?: 0

        // Example: an anchor at y 1500 on a 2000 px screen leaves 500 px. A 300 px list fits, so
        // with a 120 px edit text inside a 160 px layout the offset is -(120 - 40) = -80, and the
        // popup moves up 80 px. A list of 500 px or more keeps an offset of 0.
        val shouldAdjustPosition = columnHeight < availableScreenHeight

        dropdownPopup.verticalOffset = if (shouldAdjustPosition) {
            -(textInputET.height - (textInputLayout.height - textInputET.height))
        } else {
            0
        }
    }

    /**
     * Builds the popup from the option list read at this moment. A tap maps the adapter position
     * back into that same list, writes the text into the edit text, reports the index to the model
     * and closes the popup.
     */
    private fun createPopupMenu(viewModel: EntityFieldDropdownViewModel): ListPopupWindow {

        val dropdownPopup = ListPopupWindow(itemView.context)
        dropdownPopup.setAnchorView(textInputET)

        val selectableOptions = viewModel.dropdownOptions

            val adapter = ArrayAdapter<String>(
                    itemView.context,
                    R.layout.pw_simple_spinner_dropdown_item)
            adapter.addAll(selectableOptions)
            dropdownPopup.setAdapter(adapter)

        dropdownPopup.setOnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
            val selectedItem = selectableOptions[position]
            textInputET.setText(selectedItem)
            viewModel.notifyItemSelected(position)
            dropdownPopup.dismiss()
        }

        return dropdownPopup
    }

    private fun createDialogPopup(
            viewModel: EntityFieldDropdownViewModel
    ): AlertDialog {

        val view = LayoutInflater.from(itemView.context).inflate(R.layout.dialog_entity_field_dropdown_items, null)
        val adapter = EntityFieldDropdownDialogRecyclerAdapter(viewModel)
        view.findViewById<RecyclerView>(R.id.dialog_entity_field_dropdown_items).adapter = adapter

        val alertDialog = AlertDialog.Builder(itemView.context, R.style.PWAlertDialogOverlayTheme)
            .setTitle(viewModel.displayLabel)
            .setCancelable(true)
            .setView(view)
            .create()

        // The listener is attached after create() because it needs the dialog reference so it can
        // dismiss the dialog after reporting the chosen position.
        adapter.setClickListener(object : ClickableItem {
            override fun onItemClick(view: View, position: Int) {
                viewModel.notifyItemSelected(position)
                alertDialog.dismiss()
            }
        })

        return alertDialog
    }
}
