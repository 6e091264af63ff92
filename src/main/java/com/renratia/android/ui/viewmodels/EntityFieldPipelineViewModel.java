/*
 * Drives a deal's pipeline dropdown from the session's custom settings. At construction a missing
 * pipeline id is replaced by the default pipeline's id, and that id picks the starting position.
 * On selection, the new pipeline's id and subtype are written to the deal, and a
 * PipelineChangedEvent carrying the old and new ids is posted before onValueChanged. VIEW state
 * uses a display row; every other state uses an editable dropdown row.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.PipelineModel;
import com.renratia.android.data.models.interfaces.IHasPipelineId;
import com.renratia.android.events.PipelineChangedEvent;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;

public class EntityFieldPipelineViewModel extends EntityFieldDropdownViewModel {

    /**
     * Typed as IHasPipelineId for access to the id. The constructor takes a DealModel, and the
     * listener sets the subtype through that parameter.
     */
    private IHasPipelineId mModel;

    public EntityFieldPipelineViewModel(
            CompanyUserModel companyUser,
            EntityFieldDefinitionModel fieldDefinitionModel,
            EntityFieldsViewState viewState,
            DealModel model) {

        super(companyUser, fieldDefinitionModel, viewState);

        mModel = model;

        CustomSettingsModel customSettingsModel = Session.Companion.getCustomSettingsModel();

        // Fall back to the default pipeline when the model has none
        if (model.getPipelineId() == null) {
            // The default is written into the model itself, so the deal has a pipeline even if the
            // user never opens the dropdown.
            mModel.setPipelineId(customSettingsModel.getDefaultPipelineId());
        }

        setSelectedItemPosition(customSettingsModel.indexOfPipelineWithId(mModel.getPipelineId()));
        setDropdownOptions(customSettingsModel.getPipelineOptions());

        onValueInitialized();

        setOnItemSelectedListener(position -> {
            // Read before it is overwritten, so the event can carry both the previous and the new
            // pipeline id.
            BigInteger oldPipelineId = mModel.getPipelineId();
            PipelineModel newPipeline = customSettingsModel.getPipelineFromIndex(position);
            mModel.setPipelineId(newPipeline.getId());
            // The subtype is copied from the chosen pipeline so it stays in step with the new id.
            model.setPipelineSubtype(newPipeline.getSubtype());
            PWApp.get().getActivityBus().post(new PipelineChangedEvent(oldPipelineId, newPipeline.getId()));

            onValueChanged();
        });
    }

    @Override
    public int getViewType() {
        if (getViewState() == EntityFieldsViewState.VIEW) {
            return R.layout.row_entity_field_display_dropdown;
        } else {
            return R.layout.row_entity_field_dropdown;
        }
    }

    @Override
    public int getTextColor(Context context) {
        // A fixed color from resources, used in every state.
        return ContextCompat.getColor(context, R.color.woodsmoke);
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_linear_scale_white_24dp;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
