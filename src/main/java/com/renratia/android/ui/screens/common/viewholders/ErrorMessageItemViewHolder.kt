/*
 * Holder for ErrorMessageItemViewModel rows that adds no views or logic of its own, so all binding
 * comes from BaseItemViewHolder.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ErrorMessageItemViewModel

class ErrorMessageItemViewHolder(itemView: View) : BaseItemViewHolder<ErrorMessageItemViewModel>(itemView)
