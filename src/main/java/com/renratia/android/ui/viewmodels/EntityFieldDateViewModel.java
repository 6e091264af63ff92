/*
 * Abstract base for rows whose value is picked from a date dialog. Subclasses call
 * initializeDatePicker with a Calendar holding the current value and a callback, which installs a
 * click listener built by PWDatePickerUtil. Rows are clickable only in UPDATE and CREATE states.
 * Subclasses choose the icon, and may add a time picker through hasTimePickerDialog.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.ui.viewmodels.interfaces.IDateSetCallback;
import com.renratia.android.utils.PWDatePickerUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.util.Calendar;

public abstract class EntityFieldDateViewModel extends EntityFieldSelectableViewModel {

    public EntityFieldDateViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel, EntityFieldsViewState viewState) {
        super(companyUserModel, entityFieldModel, viewState);
    }

    protected void initializeDatePicker(final Calendar calendar, final boolean shouldAllowNoDateChange, IDateSetCallback callback) {
        // Replaces any earlier click listener, so a subclass can call this again with a new
        // Calendar to re-seed the dialog after a date is picked.
        setOnClickListener(PWDatePickerUtil.showDatePickerListener(calendar, shouldAllowNoDateChange, hasTimePickerDialog(), callback));
    }

    /**
     * Defaults shouldAllowNoDateChange to true; the due-date row passes false instead.
     */
    protected void initializeDatePicker(final Calendar calendar, IDateSetCallback callback) { initializeDatePicker(calendar, true, callback); }

    @Override
    public boolean isClickable() {
        // VIEW state is never clickable, so the picker cannot open while only displaying.
        return getViewState() == EntityFieldsViewState.UPDATE || getViewState() == EntityFieldsViewState.CREATE;
    }

    @Override
    public abstract int getIcon();

    // Define in subclass if the date picker dialog displays a separate time picker dialog
    protected boolean hasTimePickerDialog() { return false; }
}
