/*
 * Row holder for the empty comments state that adds nothing of its own to BaseItemViewHolder.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.view.View

import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel

class CommentsBlankStateViewHolder(itemView: View) : BaseItemViewHolder<BlankStateItemViewModel>(itemView) {
}
