/*
 * Supplies the pages of a file-details pager. Position 0 is a preview built from the file model
 * and any other position is a file-info page. The number of titles given sets the page count and
 * each tab's label.
 */
package com.renratia.android.ui.screens.files.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.ui.screens.files.fragments.FileInfoFragment
import com.renratia.android.ui.screens.files.fragments.FilePreviewFragment

class FileDetailsFragmentAdapter(
    fragmentManager: FragmentManager,
    private val pageTitles: List<String>,
    private val fileAssociationModel: FileAssociationModel?
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // With three titles, positions 1 and 2 would both be info pages.
            0 -> FilePreviewFragment.newInstance(fileAssociationModel)
            else -> FileInfoFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return pageTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles[position]
    }

}
