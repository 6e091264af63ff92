/*
 * Holds one DashboardItemViewModel as an event payload, fixed at construction.
 */
package com.renratia.android.events

import com.renratia.android.ui.screens.dashboard.overview.viewmodels.DashboardItemViewModel

class DashboardItemUpdatedEvent(
  val viewModel: DashboardItemViewModel
)
