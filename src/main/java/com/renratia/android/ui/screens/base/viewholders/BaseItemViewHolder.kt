/*
 * Base RecyclerView holder that wires adapter-level click and long-click listeners onto the item
 * view and binds a BaseItemViewModel through configureView. The secondary constructors chain to
 * the primary one and attach whichever listeners are passed; null listeners are skipped.
 */
package com.renratia.android.ui.screens.base.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

open class BaseItemViewHolder<V : BaseItemViewModel>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    constructor(
        itemView: View,
        listener: BaseRecyclerAdapter.IOnItemClickListener?
    ) : this(itemView) {
        setOnClickListener(listener)
    }

    constructor(
        itemView: View,
        clickListener: BaseRecyclerAdapter.IOnItemClickListener?,
        longClickListener: BaseRecyclerAdapter.IOnItemLongClickListener?
    ) : this(itemView, clickListener) {
        setOnLongClickListener(longClickListener)
    }

    /**
     * A null listener leaves the view unchanged. Taps that arrive while the holder has no adapter
     * position are dropped.
     */
    fun setOnClickListener(clickListener: BaseRecyclerAdapter.IOnItemClickListener?) {
        clickListener?.let {
            itemView.isClickable = true
            itemView.setOnClickListener { view ->
                // don't process click if our viewHolder isn't attached
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(itemView, position)
                }
            }
        }
    }

    fun removeOnClickListener() {
        itemView.isClickable = false
        itemView.setOnClickListener(null)
    }

    fun setOnLongClickListener(longClickListener: BaseRecyclerAdapter.IOnItemLongClickListener?) {
        longClickListener?.let {
            itemView.isLongClickable = true
            // Passes layoutPosition and returns the listener's result, which tells the view
            // whether the long click was consumed.
            itemView.setOnLongClickListener { v: View ->
                longClickListener.onItemLongClick(itemView, layoutPosition)
            }
        }
    }

    fun removeOnLongClickListener() {
        itemView.isLongClickable = false
        itemView.setOnLongClickListener(null)
    }

    /**
     * Null or blank text hides the view with GONE and leaves its old text in place.
     */
    fun configureTextViewVisibility(text: CharSequence?, textView: TextView) {
        if (text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * A view holds only one click listener, so whichever of this method and setOnClickListener
     * runs last decides what a tap does.
     */
    open fun configureView(viewModel: V) {
        itemView.setOnClickListener { viewModel.onItemClicked() }
    }
}
