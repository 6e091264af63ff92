/*
 * Exposes a read-only value of any type, which may be null, paired with an optional filter key
 * string.
 */
package com.renratia.android.data.models.interfaces

interface IDynamicSearchParameter {

    val dynamicParameterValue: Any?

    val filterKey: String?

}
