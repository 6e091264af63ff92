/*
 * Drives a dropdown that picks a deal's stage within the deal's pipeline. If the deal has no
 * stage, the constructor first assigns the pipeline's default stage so that a position can be
 * found. A selection sets the stage from the pipeline's stage list and posts an update event
 * before reporting the change. In VIEW state the field uses a display-only dropdown view type.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.DealStageModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasStage;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.ViewTypeConstants;

import java.math.BigInteger;

public class EntityFieldStageViewModel extends EntityFieldDropdownViewModel {

    private IHasStage mModel;

    public EntityFieldStageViewModel(EntityFieldDefinitionModel model, EntityFieldsViewState viewState, DealModel entityModel) {

        super(model, viewState);

        mModel = entityModel;

        CustomSettingsModel customSettings = Session.Companion.getCustomSettingsModel();

        // Both ids are read once; the pipeline id is reused by the listener, so a later pipeline
        // change does not change the stage list used here.
        BigInteger stageId = mModel.getStageId();
        BigInteger pipelineId = entityModel.getPipelineId();

        if (stageId == null) {
            // A default stage is set before computing the index, so a new deal starts on the
            // pipeline's default instead of an unknown position.
            mModel.setStage(customSettings.getDefaultDealStageModel(pipelineId));
        }

        // Re-reads the stage id, because the default may have just been assigned.
        setSelectedItemPosition(mModel.getIndexOfStageId(mModel.getStageId()));
        setDropdownOptions(customSettings.getDealStageOptions(pipelineId));

        onValueInitialized();

        setOnItemSelectedListener((index) -> {

            // The index must be valid in the pipeline's stage list, which must be in the same
            // order as getDealStageOptions(pipelineId).
            DealStageModel stageModel = customSettings.getDealStages(pipelineId).get(index);
            mModel.setStage(stageModel);
            // The event is posted before onValueChanged and carries this view model.
            PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));
            onValueChanged();
        });
    }

    @Override
    public int getViewType() {
        // VIEW state gets the display variant of the dropdown; every other state gets the editable
        // one.
        if (getViewState() == EntityFieldsViewState.VIEW) {
            return ViewTypeConstants.ENTITY_FIELD_DISPLAY_DROPDOWN;
        } else {
            return ViewTypeConstants.ENTITY_FIELD_DROPDOWN;
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_swap_horiz_white_24dp;
    }

    @Override
    public int getTextColor()
    {
        // A fixed colour resource in every state.
        return R.color.black_3;
    }

    @Override
    public boolean isClickable() { return true; }

}
