/*
 * Lets a model expose a nullable list of association summaries.
 */
package com.renratia.android.ui.viewmodels.interfaces

import com.renratia.android.data.models.AssociationsSummaryModel

interface IHasAssociationsSummary {
    val associations: List<AssociationsSummaryModel>?
}
