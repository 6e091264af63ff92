/*
 * Dropdown field for choosing a custom activity type on a model that has one. It loads the enabled
 * custom activity types once, matches the model's current type id to a position, and fills the
 * dropdown with the types' names and icons in list order. A selection writes the chosen type's id
 * back to the model, posts EntityFieldUpdatedEvent and calls onValueChanged. The displayed text
 * and icon are read from the type at the selected position.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.ActivityType;
import com.renratia.android.data.models.CompanyUserModel;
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
    private final List<ActivityType> mActivityTypes;

    /**
     * Requires at least one enabled custom activity type. A model without a type id is given the
     * first one's id before the selected index is worked out, so that lookup finds a value.
     */
    public EntityFieldActivityTypeViewModel(CompanyUserModel authenticatedCompanyUserModel, EntityFieldDefinitionModel fieldDefinitionModel, EntityFieldsViewState mode, IHasActivityType model) {
        super(authenticatedCompanyUserModel, fieldDefinitionModel, mode);

        mModel = model;
        mActivityTypes = ActivityLogUtil.INSTANCE.getEnabledCustomActivityTypes();
        if (model.getCustomActivityTypeId() == null) {
            // The type's id is parsed into a BigInteger, so it must be a decimal number string.
            model.setCustomActivityTypeId(new BigInteger(mActivityTypes.get(0).getId()));
        }
        initializeSelectedIndex(mModel);
        initializeDropdownItems();

        // The id is written to the model before the event is posted, so listeners read the new
        // value.
        setOnItemSelectedListener((position) -> {
            mModel.setCustomActivityTypeId(new BigInteger(getSelectedActivityType().getId()));
            PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));

            onValueChanged();
        });
    }

    private void initializeSelectedIndex(IHasActivityType model) {
        BigInteger customActivityTypeId = model.getCustomActivityTypeId();
        int index = ActivityLogUtil.INSTANCE.getIndexOfSelectedCustomActivityType(mActivityTypes, customActivityTypeId);
        setSelectedItemPosition(index);
    }

    /**
     * Texts and icons are added in the same order as mActivityTypes, so a dropdown position is
     * also an index into that list.
     */
    private void initializeDropdownItems() {
        List<String> dropdownTexts = new ArrayList<>();
        List<Integer> dropdownIcons = new ArrayList<>();
        for (ActivityType customActiviyType:mActivityTypes) {
            dropdownTexts.add(customActiviyType.getName());
            dropdownIcons.add(customActiviyType.getIcon());
        }
        setDropdownOptions(dropdownTexts);
        setDropdownIcons(dropdownIcons);
    }

    @Override
    public DropdownMode getDropdownMode() {
        return DropdownMode.DIALOG;
    }

    @Override
    public int getIcon() {
        return getSelectedActivityType().getIcon();
    }

    @Override
    public String getText() {
        return getSelectedActivityType().getName();
    }

    /**
     * Every getter depends on the selected position being a valid index into mActivityTypes.
     */
    private ActivityType getSelectedActivityType() {
        return mActivityTypes.get(getSelectedItemPosition());
    }
}
