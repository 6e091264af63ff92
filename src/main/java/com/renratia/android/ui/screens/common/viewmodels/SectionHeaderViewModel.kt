/*
 * A list section header whose title comes from a string or a string resource, with colors, a
 * divider style, an optional count and an expandable state. Every constructor ends up in the
 * (title, viewType) one, which sets the two read-only values; the other constructors then
 * overwrite the defaults declared below.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder.SectionHeaderDividerType
import com.renratia.android.utils.constants.ViewTypeConstants

class SectionHeaderViewModel : BaseItemViewModel {

    val title: String
    override val viewType: Int

    /**
     * The title stays empty and only titleRes is set; without hideDivider the divider stays
     * TOP_ONLY.
     */
    constructor(titleRes: Int, hideDivider: Boolean) : this() {
        this.titleRes = titleRes
        if (hideDivider) {
            dividerType = SectionHeaderDividerType.NONE
        }
    }

    constructor(title: String = "", viewType: Int = ViewTypeConstants.SECTION_HEADER_VIEW) {
        this.title = title
        this.viewType = viewType
    }

    constructor(title: String,  isExpanded: Boolean, onExpanding: (Boolean) -> Unit) : this(title) {
        this.isExpandable = true
        this.isExpanded = isExpanded
        this.onExpanding = onExpanding
    }

    /**
     * Unlike the text-title expandable constructor, this one leaves isExpanded false.
     */
    constructor(titleRes: Int, hideDivider: Boolean, count: Int, onExpanding: (Boolean) -> Unit) : this(titleRes, hideDivider){
        this.count = count
        this.isExpandable = true
        this.onExpanding = onExpanding
    }

    constructor(titleRes: Int, titleColor: Int, backgroundColor: Int, dividerColor: Int, dividerType: SectionHeaderDividerType) : this() {
        this.titleRes = titleRes
        this.titleColor = titleColor
        this.dividerColor = dividerColor
        this.backgroundColor = backgroundColor
        this.dividerType = dividerType
    }

    /**
     * These initializers run before the body of every constructor, so values set in a constructor
     * win; -1 stays when a String title was given.
     */
    var titleRes = -1
    var titleColor = R.color.black_3_percent_64
    var dividerColor = R.color.grey_4
    var backgroundColor = R.color.white

    var count : Int? = null
    var isExpandable: Boolean = false
    private var onExpanding: ((Boolean) -> Unit)? = null
    var isExpanded: Boolean = false


    /**
     * Flips isExpanded and reports the new value; on a header with no callback the flag still
     * flips.
     */
    fun expand() {
        isExpanded = !isExpanded
        onExpanding?.invoke(isExpanded)
    }

    var dividerType = SectionHeaderDividerType.TOP_ONLY

    /**
     * Same effect as passing hideDivider true to a titleRes constructor.
     */
    fun hideDivider() {
        dividerType = SectionHeaderDividerType.NONE
    }

    /**
     * Only title, titleRes, divider type and the three colors count. count and isExpanded do not
     * affect this result.
     */
    override fun areContentsTheSame(other: BaseItemViewModel): Boolean {
        return other is SectionHeaderViewModel
                && other.title == title
                && other.titleRes == titleRes
                && other.dividerType == dividerType
                && other.titleColor == titleColor
                && other.dividerColor == dividerColor
                && other.backgroundColor == backgroundColor
    }

}
