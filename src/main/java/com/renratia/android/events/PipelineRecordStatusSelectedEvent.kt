/*
 * Holds one non-null deal model, fixed at construction.
 */
package com.renratia.android.events

import com.renratia.android.data.models.DealModel

class PipelineRecordStatusSelectedEvent(val dealModel: DealModel)
