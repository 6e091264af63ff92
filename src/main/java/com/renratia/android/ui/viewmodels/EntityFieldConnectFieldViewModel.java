/*
 * Row for a connect field that links the entity to records of another entity type, taken as the
 * first target type in the field definition. A click posts a LaunchActivityEvent. In VIEW state it
 * opens the related links detail screen, and in other states the multi-select suggestion screen.
 * Both screens get the field's custom id, the related entity id and type, and the row text.
 * updateConnectFieldValue writes a returned CustomFieldModel onto the entity and reports the
 * change. Editing also needs edit permission on the target type.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWEntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class EntityFieldConnectFieldViewModel
        extends EntityFieldSelectableViewModel {

    private IEntityContract mEntityModel;
    private EntityType mTargetEntityType;

    public EntityFieldConnectFieldViewModel(
            final CompanyUserModel companyUserModel,
            final EntityType relatedEntityType,
            final BigInteger relatedEntityId,
            final EntityFieldDefinitionModel fieldDefinitionModel,
            final EntityFieldsViewState viewState,
            final IHasCustomFields model) {

        super(companyUserModel, fieldDefinitionModel, viewState);

        // The parameter is typed IHasCustomFields but is cast to IEntityContract here, so a model
        // that does not implement both throws ClassCastException at construction.
        mEntityModel = (IEntityContract) model;
        // get(0) requires at least one target type and throws on an empty list; any further types
        // are not used by this class.
        mTargetEntityType = getFieldDefinitionModel().getAttributes().getConnectFieldTargetEntityTypes().get(0);

        // The view state is read when the click happens, not at construction, so the screen chosen
        // follows the current state.
        setOnClickListener(view -> {
            IntentRouter.Builder builder;

            // If view state is VIEW, show all the linked entities in the related links detail screen.
            // If not, it is on Edit Mode, show them in the multi-select suggestion screen.
            if (getViewState() == EntityFieldsViewState.VIEW) {
                builder = IntentRouter.buildRelatedLinksDetailActivity(
                        getFieldDefinitionModel().getCustomId(),
                        relatedEntityId,
                        relatedEntityType,
                        getText()
                );
            } else {
                builder = IntentRouter.buildRelatedLinksMultiSelectSuggestionActivity(
                        mEntityModel,
                        view.getContext().getString(R.string.enter_entity, getLabel()),
                        getFieldDefinitionModel().getCustomId(),
                        relatedEntityId,
                        relatedEntityType,
                        mTargetEntityType,
                        getText()
                );
            }

            // The activity is not started directly; the builder is handed to whatever listens on
            // the activity bus.
            PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
        });
    }

    public void updateConnectFieldValue(final CustomFieldModel connectFieldModel) {
        // The value is stored on the entity model first, so anything reacting to onValueChanged
        // sees the new links.
        PWEntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, connectFieldModel);
        onValueChanged();
    }

    @DrawableRes
    @Override
    public int getIcon() {
        // This is the same first target type as mTargetEntityType, read again from the definition.
        return getFieldDefinitionModel()
                .getAttributes()
                .getConnectFieldTargetEntityTypes()
                .get(0)
                .getDrawableIcon();
    }

    @ColorInt
    @Override
    public int getTextColor(Context context) {
        // Disabled rows use the 32 percent variant of the same colour.
        if (isEnabled()) {
            return ContextCompat.getColor(context, R.color.woodsmoke);
        } else {
            return ContextCompat.getColor(context, R.color.woodsmoke_32_percent);
        }
    }

    @Override
    public String getText() {
        // The row text is the field label, while the display label above is a fixed string; this
        // label is also what the click handler passes as text to both screens.
        return getLabel();
    }

    @Override
    public String getDisplayLabel() {
        return PWApp.getContext().getString(R.string.contact_details_connect_field);
    }

    @Override
    public boolean isEditable() {
        // Both the base rule and the visibility check for the target type must allow editing.
        return super.isEditable() && PWApp.get().getVisibilityUtil().canEditEntityType(mTargetEntityType);
    }

    @Override
    public boolean isClickable() {
        // The row stays clickable in every state, so links can be opened in VIEW as well as
        // changed while editing.
        return true;
    }

    public IEntityContract getEntityModel() {
        return mEntityModel;
    }

    @Override
    public boolean shouldDisplayChevron() {
        return true;
    }
}
