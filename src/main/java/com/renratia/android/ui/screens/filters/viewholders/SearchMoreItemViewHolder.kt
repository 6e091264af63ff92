/*
 * Holds the row that offers more search results; all binding comes from BaseItemViewHolder.
 */
package com.renratia.android.ui.screens.filters.viewholders

import android.view.View

import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.SearchMoreItemViewModel

class SearchMoreItemViewHolder(itemView: View) : BaseItemViewHolder<SearchMoreItemViewModel>(itemView)
