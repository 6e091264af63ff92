package com.renratia.android.utils

/**
 * Wrapper for content that should be consumed only once.
 */
open class CustomEvent<out T>(private val content: T) {

    /**
     * Once true it stays true. Later getContentIfNotHandled calls return null, while peekContent
     * still returns the content.
     */
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
