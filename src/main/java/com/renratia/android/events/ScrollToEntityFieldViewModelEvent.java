package com.renratia.android.events;

import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel;

/**
 * Used to notify that entity screens should scroll to a particular field view model.
 */
public class ScrollToEntityFieldViewModelEvent {

    /**
     * Both fields are final, so the target and offset never change after construction.
     */
    public final BaseEntityFieldViewModel fieldViewModel;
    public final int offset;

    public ScrollToEntityFieldViewModelEvent(BaseEntityFieldViewModel fieldViewModel) {
        // Uses offset 0 to scroll to the field with no extra shift.
        this(fieldViewModel, 0);
    }

    public ScrollToEntityFieldViewModelEvent(BaseEntityFieldViewModel fieldViewModel, int offset) {
        this.fieldViewModel = fieldViewModel;
        this.offset = offset;
    }

}
