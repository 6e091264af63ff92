/*
 * Bundles one progress status with separate import, retry and merge counters and time estimates,
 * plus failed contacts and duplicate pairs.
 */
package com.renratia.android.events

import com.renratia.android.data.models.ContactModel2
import com.renratia.android.utils.constants.AppConstants

class ContactImportUpdateEvent(
    val progressStatus: AppConstants.ContactImportProgressStatus = AppConstants.ContactImportProgressStatus.NONE,
    val importProgress: Int = 0,
    val retryProgress: Int = 0,
    val mergeProgress: Int = 0,
    var importTimeRemaining: Int = 0,
    var retryTimeRemaining: Int = 0,
    var mergeTimeRemaining: Int = 0,
    val totalImported: Int = 0,
    val failedToImportContacts: List<ContactModel2> = ArrayList(),
    val duplicateContacts: List<Pair<ContactModel2, ContactModel2>> = ArrayList()
)
