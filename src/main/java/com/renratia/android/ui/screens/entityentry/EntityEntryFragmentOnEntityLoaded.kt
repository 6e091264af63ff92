/*
 * Forwards a loaded entity unchanged to the fragment's onEntityLoaded, including null.
 */
package com.renratia.android.ui.screens.entityentry

import com.renratia.android.data.models.BaseEntityModel

private class EntityEntryFragmentOnEntityLoaded (private val fragment: EntityEntryFragment) : (BaseEntityModel?) -> Unit {
    override fun invoke(it: BaseEntityModel?) {
        fragment.onEntityLoaded(it)
    }
}
