/*
 * Pairs a contact import type with a progress status; omitting both arguments yields MANUAL and
 * NONE.
 */
package com.renratia.android.events

import com.renratia.android.utils.constants.AppConstants

class ContactImportSetupEvent(
    val importType: AppConstants.ContactImportType = AppConstants.ContactImportType.MANUAL,
    val progressState: AppConstants.ContactImportProgressStatus = AppConstants.ContactImportProgressStatus.NONE
)
