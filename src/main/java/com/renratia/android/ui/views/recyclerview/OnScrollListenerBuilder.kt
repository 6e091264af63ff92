/*
 * Combines an optional scroll-state listener and an optional scrolled listener into one
 * RecyclerView.OnScrollListener. The setters can be chained and accept null to clear a slot.
 */
package com.renratia.android.ui.views.recyclerview

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.ui.views.recyclerview.interfaces.IOnScrollStateChangedListener
import com.renratia.android.ui.views.recyclerview.interfaces.IOnScrolledListener

class OnScrollListenerBuilder {

    private var mOnScrollStateChangedListener: IOnScrollStateChangedListener? = null
    private var mOnScrolledListener: IOnScrolledListener? = null

    fun setOnScrollStateChangedListener(onScrollStateChangedListener: IOnScrollStateChangedListener?): OnScrollListenerBuilder {
        mOnScrollStateChangedListener = onScrollStateChangedListener

        return this
    }

    fun setOnScrolledListener(onScrolledListener: IOnScrolledListener?): OnScrollListenerBuilder {
        mOnScrolledListener = onScrolledListener

        return this
    }

    /**
     * The returned listener reads the builder's fields at each callback, so later setter calls on
     * this builder also change every listener it has already built. An empty slot is skipped.
     */
    fun build(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                mOnScrollStateChangedListener?.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                mOnScrolledListener?.onScrolled(recyclerView, dx, dy)
            }
        }
    }
}
