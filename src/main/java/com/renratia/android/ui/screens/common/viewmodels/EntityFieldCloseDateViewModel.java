/*
 * Backs the expected close date field of a model. In create mode the model gets a default date one
 * month ahead before onValueInitialized, so that default counts as the starting value. The date
 * picker is seeded from the model's date, or from a fresh default when none is set. onDateSet
 * stores the chosen date, reseeds the picker, posts an EntityFieldUpdatedEvent and calls
 * onValueChanged.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCloseDate;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.ui.interfaces.IDateSetCallback;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.util.Calendar;
import java.util.Date;

public class EntityFieldCloseDateViewModel extends EntityFieldDateViewModel implements IDateSetCallback {

    private IHasCloseDate mModel;

    public EntityFieldCloseDateViewModel(EntityFieldDefinitionModel definition,
                                         EntityFieldsViewState viewState,
                                         IHasCloseDate model) {
        super(definition, viewState);

        mModel = model;
        if(viewState == EntityFieldsViewState.CREATE) {
            mModel.setExpectedCloseDate(getDefaultCloseDate());
        }

        onValueInitialized();
        initializeDatePicker();
    }

    private void initializeDatePicker() {
        Calendar cal = Calendar.getInstance();
        Date date = mModel.getExpectedCloseDate();
        if(date != null) {
            cal.setTime(date);
        } else {
            cal.setTime(getDefaultCloseDate());
        }
        // Passing this as the callback routes every pick to onDateSet.
        initializeDatePicker(cal, this);
    }

    @Override
    public void onDateSet(Date date) {
        mModel.setExpectedCloseDate(date);
        // Reseeds so the picker opens on the date just chosen the next time.
        initializeDatePicker();
        PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));
        onValueChanged();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_event;
    }

    @Override
    public String getText() {
        return mModel.getExpectedCloseDate() != null
                ? DateUtil.INSTANCE.getDisplayDateFormat().format(mModel.getExpectedCloseDate())
                : "";
    }

    private Date getDefaultCloseDate() {
        final Calendar calendar = Calendar.getInstance(); // user's time zone
        final Date now = new Date();
        calendar.setTime(now);
        // Calendar is lenient by default, so overflow rolls into the next field: month 11 plus one
        // becomes January of the next year, and 31 January plus one month becomes 31 February,
        // which resolves to 3 March in a non-leap year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1); // set the value to a month from now
        return calendar.getTime();
    }

}
