/*
 * Binds a deal's stage to a dropdown limited to the stages of the deal's pipeline, using the
 * session's custom settings. A deal without a stage is given the pipeline's default stage at
 * construction, so the model is changed just by building this row. Choosing an item looks up the
 * stage at that position, stores it, posts an EntityFieldUpdatedEvent and then calls
 * onValueChanged.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.DealStageModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasStage;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;

public class EntityFieldStageViewModel extends EntityFieldDropdownViewModel {

    private IHasStage mModel;

    public EntityFieldStageViewModel(
            CompanyUserModel companyUserModel,
            EntityFieldDefinitionModel entityFieldDefinitionModel,
            EntityFieldsViewState viewState,
            DealModel model) {
        super(companyUserModel, entityFieldDefinitionModel, viewState);
        mModel = model;

        CustomSettingsModel customSettingsModel = Session.Companion.getCustomSettingsModel();

        BigInteger stageId = mModel.getStageId();
        // The pipeline is read once, and both the options and the selection listener use this
        // value, so they work from the same pipeline's stage list.
        BigInteger pipelineId = model.getPipelineId();
        int index;

        if (stageId != null) {
            index = mModel.getIndexOfStageId(mModel.getStageId());
        } else {
            // SET DEFAULT DEAL STAGE
            mModel.setStage(customSettingsModel.getDefaultDealStageModel(pipelineId));
            // Once the default is stored, the index is taken the same way as for an existing
            // stage.
            index = mModel.getIndexOfStageId(mModel.getStageId());
        }

        setSelectedItemPosition(index);

        setDropdownOptions(customSettingsModel.getDealStageOptions(pipelineId));

        onValueInitialized();

        setOnItemSelectedListener(itemPosition -> {
            // get(itemPosition) expects getDealStages to list stages in the same order as
            // getDealStageOptions; a position outside the list throws.
            DealStageModel dealStageModel = customSettingsModel.getDealStages(pipelineId).get(itemPosition);
            mModel.setStage(dealStageModel);
            PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));

            onValueChanged();
        });
    }

    @Override
    public int getViewType() {
        // VIEW uses the read-only dropdown layout; every other state gets the editable one.
        if (getViewState() == EntityFieldsViewState.VIEW) {
            return R.layout.row_entity_field_display_dropdown;
        } else {
            return R.layout.row_entity_field_dropdown;
        }
    }

    @Override
    public int getTextColor(Context context) {
        // The color is fixed and does not depend on which stage is selected.
        return ContextCompat.getColor(context, R.color.woodsmoke);
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_swap_horiz_white_24dp;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
