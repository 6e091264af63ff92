package com.renratia.android.data.models.interfaces

interface IDynamicSearchParameter {

    /**
     * Returns Any, so callers must check or cast the type themselves.
     */
    fun getDynamicParameterValue(): Any

    fun getFilterKey(): String

}
