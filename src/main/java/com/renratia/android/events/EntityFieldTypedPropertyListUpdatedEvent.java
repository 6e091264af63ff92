/*
 * Pairs a typed-property view model with one of three operation kinds, add, remove or update, so a
 * single event class can report each kind of list change; both fields are public.
 */
package com.renratia.android.events;

import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTypedPropertyViewModel;

public class EntityFieldTypedPropertyListUpdatedEvent {

    public EntityFieldTypedPropertyViewModel viewModel;
    public OperationType operationType;

    public EntityFieldTypedPropertyListUpdatedEvent(EntityFieldTypedPropertyViewModel viewModel, OperationType operationType) {
        this.viewModel = viewModel;
        this.operationType = operationType;
    }

    public enum OperationType {
        ADD, REMOVE, UPDATE
    }
}
