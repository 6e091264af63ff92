/*
 * Drives a dialog dropdown that lets the user pick one of the enabled custom activity types for a
 * model. The constructor loads the enabled types once and fills a missing type id with the first
 * one. It then works out the selected position and builds parallel name and icon lists from that
 * same list, so a dropdown position indexes mActivityTypes directly. Selecting an item writes the
 * chosen id back to the model, posts an EntityFieldUpdatedEvent and calls onValueChanged. The
 * shown icon and text come from whichever entry is selected at the time.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.ActivityType;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasActivityType;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.utils.ActivityLogUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class EntityFieldActivityTypeViewModel extends EntityFieldDropdownViewModel {

    private IHasActivityType mModel;
    /**
     * Fixed at construction; its order defines every dropdown position, so the options, the icons
     * and the selected index must all be built from this one list.
     */
    private final List<ActivityType> mActivityTypes;

    public EntityFieldActivityTypeViewModel(EntityFieldDefinitionModel definition,
                                            EntityFieldsViewState viewState,
                                            IHasActivityType model) {
        super(definition, viewState);

        mModel = model;
        mActivityTypes = ActivityLogUtil.INSTANCE.getEnabledCustomActivityTypes();
        // A model without a type gets the first enabled type, so at least one enabled type is
        // required: get(0) throws IndexOutOfBoundsException on an empty list.
        if(model.getCustomActivityTypeId() == null) {
            mModel.setCustomActivityTypeId(new BigInteger(mActivityTypes.get(0).getId()));
        }

        // Must run after the default above, so the lookup always has an id to search for.
        initializeSelectedIndex(mModel);
        initializeDropdownItems();

        setOnItemSelectedListener(position -> {
            // The stored id is a string; new BigInteger throws NumberFormatException if it is not
            // a decimal integer.
            mModel.setCustomActivityTypeId(new BigInteger(getSelectedActivityType().getId()));
            PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));
            onValueChanged();
        });
    }

    private void initializeSelectedIndex(IHasActivityType model) {
        BigInteger selectedId = model.getCustomActivityTypeId();
        setSelectedItemPosition(ActivityLogUtil.INSTANCE.getIndexOfSelectedCustomActivityType(mActivityTypes, selectedId));
    }

    private void initializeDropdownItems() {
        List<String> options = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (ActivityType type : mActivityTypes) {
            options.add(type.getName());
            icons.add(type.getIcon());
        }
        setDropdownOptions(options);
        setDropdownIcons(icons);
    }

    @Override
    public DropdownMode getDropdownMode() {
        return DropdownMode.DIALOG;
    }

    private ActivityType getSelectedActivityType() {
        return mActivityTypes.get(getSelectedItemPosition());
    }

    @Override
    public int getIcon() {
        return getSelectedActivityType().getIcon();
    }

    @Override
    public String getText() {
        return getSelectedActivityType().getName();
    }

}
