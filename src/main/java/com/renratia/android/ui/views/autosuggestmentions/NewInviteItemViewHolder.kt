/*
 * Invite row holder; all of its binding comes from BaseItemViewHolder, since it adds nothing
 * itself.
 */
package com.renratia.android.ui.views.autosuggestmentions

import android.view.View

import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class NewInviteItemViewHolder(itemView: View)
    : BaseItemViewHolder<NewInviteItemViewModel>(itemView) {

}
