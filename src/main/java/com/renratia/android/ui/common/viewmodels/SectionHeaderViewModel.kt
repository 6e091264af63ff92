/*
 * Describes a section header row, either from a literal title with default colors and a top-only
 * divider, or, through the secondary constructor, from a string resource with chosen colors and
 * divider. areContentsTheSame compares every field except viewType, so any change to text, colors
 * or divider makes the row's contents count as changed.
 */
package com.renratia.android.ui.common.viewmodels

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.renratia.android.R
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class SectionHeaderViewModel(val title: String, override val viewType: Int = R.layout.row_section_header) : BaseItemViewModel() {
    /**
     * Stays -1 when the primary constructor is used, marking that no string resource was given.
     */
    @StringRes
    var titleRes = -1

    @ColorRes
    var titleColor = R.color.woodsmoke_64_percent

    @ColorRes
    var dividerColor = R.color.geyser

    @ColorRes
    var backgroundColor = R.color.white

    var dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY

    /**
     * Passes an empty title and keeps the default row_section_header viewType, so headers built
     * here differ only by the fields set below.
     */
    constructor(@StringRes titleRes: Int, @ColorRes titleColor: Int, @ColorRes backgroundColor: Int, @ColorRes dividerColor: Int, dividerType: SectionHeaderViewHolder.SectionHeaderDividerType) : this("") {
        this.titleRes = titleRes
        this.titleColor = titleColor
        this.dividerColor = dividerColor
        this.backgroundColor = backgroundColor
        this.dividerType = dividerType
    }

    /**
     * titleRes is compared too, so two headers differing only in titleRes count as having different
     * contents.
     */
    override fun areContentsTheSame(other: BaseItemViewModel) =
        other is SectionHeaderViewModel &&
                other.title == title &&
                other.titleRes == titleRes &&
                other.dividerType == dividerType &&
                other.titleColor == titleColor && other.dividerColor == dividerColor &&
                other.backgroundColor == backgroundColor
}
