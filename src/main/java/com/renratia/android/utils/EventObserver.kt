package com.renratia.android.utils

import androidx.lifecycle.Observer

/**
 * An [Observer] for [CustomEvent]s, simplifying the pattern of checking if the [CustomEvent]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [CustomEvent]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<CustomEvent<out T>> {
    /**
     * Content already handled arrives as null, so the callback runs at most once per event.
     */
    override fun onChanged(event: CustomEvent<out T>) {
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
