/*
 * Wraps a file association as a FILE_VIEW row and forwards row taps, info-button taps and remove
 * requests to three callbacks from the creator, each given the same wrapped model; removable and
 * isEmailAttachment are only stored here.
 */
package com.renratia.android.ui.screens.files.viewmodels

import com.renratia.android.data.models.AssociationModel2
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class FileRowViewModel(
        val fileAssociationModel: FileAssociationModel,
        val removable: Boolean,
        val isEmailAttachment: Boolean,
        private val onInfoButtonClicked: (AssociationModel2) -> Unit,
        private val onItemClicked: (AssociationModel2) -> Unit,
        private val onRemoveFileClicked: (AssociationModel2) -> Unit
) : BaseItemViewModel() {
    override val viewType = ViewTypeConstants.FILE_VIEW
    override fun onItemClicked() {
        onItemClicked.invoke(fileAssociationModel)
    }

    fun onInfoButtonClicked() {
        onInfoButtonClicked.invoke(fileAssociationModel)
    }

    /**
     * Only hands the model to the remove callback; nothing is deleted in this class.
     */
    fun deleteFile() {
        onRemoveFileClicked.invoke(fileAssociationModel)
    }
}
