/*
 * Adapts a Kotlin function to a LiveData Observer that calls the function with each new value.
 */
package com.renratia.android.ui.screens.entityentry

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class EntityEntryFragmentSamObserver (val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal only when the other object is an Observer and a FunctionAdapter wrapping an equal
     * function, so two wrappers of one function match by equals. hashCode uses that same function
     * to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = this as? FunctionAdapter
        val thatFunction = other as? FunctionAdapter
        if (other is Observer<*> && thatFunction != null && thisFunction != null) {
            return thisFunction.getFunctionDelegate() == thatFunction.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
