/*
 * Fills the injected fields of an AgendaOverdueItemViewModel from a Dagger object graph. The
 * linker first calls attach, which looks up a binding for the analytics tracker and a members-only
 * binding for the BaseItemViewModel part. getDependencies reports both so the graph can link them.
 * injectMembers then pulls a tracker from its binding and hands the same object to the supertype
 * binding. attach has to run before injectMembers, because both binding fields start out null.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels;

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.analytics.AnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * ``members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverdueItemViewModel`` members injector
 * {@link Binding}.
 */
public final class AgendaOverdueItemViewModel$$InjectAdapter extends Binding<AgendaOverdueItemViewModel> {
    private Binding<AnalyticsTracker> analyticsTracker;
    private Binding<BaseItemViewModel> supertype;

    /**
     * Creates a new binding to {@code members
     * /com.renratia.android.ui.screens.dashboard.overview.viewmodels
     * .AgendaOverdueItemViewModel}.
     */
    public AgendaOverdueItemViewModel$$InjectAdapter() {
        // A null provide key makes this a members-injection binding, so it injects existing
        // instances rather than constructing them. The false flag marks it as not a singleton.
        super(null,
              "members/com.renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverdueItemViewModel",
              false,
              AgendaOverdueItemViewModel.class);
    }

    @Override
    public void attach(Linker linker) {
        this.analyticsTracker =
                (Binding<AnalyticsTracker>) linker.requestBinding(
                        "com.renratia.android.utils.analytics.AnalyticsTracker",
                        AgendaOverdueItemViewModel.class,
                        getClass().getClassLoader());
        this.supertype =
                (Binding<BaseItemViewModel>) linker.requestBinding(
                        "members/com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel",
                        AgendaOverdueItemViewModel.class,
                        getClass().getClassLoader(),
                        false,
                        true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(analyticsTracker);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(AgendaOverdueItemViewModel object) {
        object.analyticsTracker = analyticsTracker.get();
        supertype.injectMembers(object);
    }
}
