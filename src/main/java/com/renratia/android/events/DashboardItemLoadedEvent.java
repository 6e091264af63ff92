/*
 * Pairs a dashboard item view model with a boolean success flag, held in two public, mutable
 * fields that the constructor fills.
 */
package com.renratia.android.events;

import com.renratia.android.ui.screens.dashboard.overview.viewmodels.DashboardItemViewModel;

public class DashboardItemLoadedEvent {
    public DashboardItemViewModel viewModel;
    public boolean success;

    public DashboardItemLoadedEvent(DashboardItemViewModel viewModel, boolean success) {
        this.viewModel = viewModel;
        this.success = success;
    }
}
