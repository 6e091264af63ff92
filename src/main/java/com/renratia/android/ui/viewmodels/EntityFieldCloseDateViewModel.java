/*
 * Date field backed by the expected close date of an IHasCloseDate model. In CREATE the model is
 * first seeded with a default one month ahead. The date picker starts from the model's date, or
 * from that same default when the date is null. onDateSet stores the picked date, re-seeds the
 * picker, posts an EntityFieldUpdatedEvent on the activity bus and reports the change. getText
 * formats the stored date for display and returns "" when none is set.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCloseDate;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.ui.viewmodels.interfaces.IDateSetCallback;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.util.Calendar;
import java.util.Date;

public class EntityFieldCloseDateViewModel
        extends EntityFieldDateViewModel
        implements IDateSetCallback {

    private IHasCloseDate mModel;

    public EntityFieldCloseDateViewModel(
            final CompanyUserModel companyUserModel,
            final EntityFieldDefinitionModel fieldDefinitionModel,
            final EntityFieldsViewState viewState,
            final IHasCloseDate model) {

        super(companyUserModel, fieldDefinitionModel, viewState);
        mModel = model;

        // The default is written before the picker is set up, so in CREATE the picker starts on
        // it.
        if (viewState == EntityFieldsViewState.CREATE) {
            mModel.setExpectedCloseDate(getDefaultCloseDate());
        }

        onValueInitialized();
        initializeDatePicker();
    }

    private void initializeDatePicker() {
        Calendar calendar = Calendar.getInstance();
        Date closeDate = mModel.getExpectedCloseDate();

        if (closeDate != null) {
            calendar.setTime(closeDate);
        } else {
            calendar.setTime(getDefaultCloseDate());
        }

        // Passing this as the callback routes the chosen date into onDateSet.
        initializeDatePicker(calendar, this);
    }

    @Override
    public void onDateSet(Date date) {
        mModel.setExpectedCloseDate(date);
        // Re-initialising from the model makes the next opening of the picker show the date just
        // chosen.
        initializeDatePicker();
        PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));

        onValueChanged();
    }

    @Override
    public String getText() {
        Date closeDate = mModel.getExpectedCloseDate();

        String result = "";

        if (closeDate != null) {
            result = DateUtil.INSTANCE.getDisplayDateFormat().format(closeDate);
        }

        return result;
    }

    private Date getDefaultCloseDate() {
        Calendar defaultCloseDate = Calendar.getInstance();
        defaultCloseDate.setTime(new Date());
        // This adds one to MONTH with set, and the lenient Calendar rolls the overflow. For
        // example, 15 Dec becomes 15 Jan of the next year, and 31 Jan becomes 31 Feb, which is
        // normalised to 3 Mar (2 Mar in a leap year).
        defaultCloseDate.set(Calendar.MONTH, defaultCloseDate.get(Calendar.MONTH) + 1);

        return defaultCloseDate.getTime();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_event_white_24dp;
    }
}
