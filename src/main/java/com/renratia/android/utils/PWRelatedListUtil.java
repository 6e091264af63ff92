package com.renratia.android.utils;

import android.content.Context;

import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.EmailModel;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityType;

import java.util.ArrayList;
import java.util.List;

public class PWRelatedListUtil {

    /* Returns true if the model type is Task or if it's Correspondence that the current company user
        is allowed to delete.
     */
    public static boolean isEntityDeletable(BaseEntityModel model) {
        // A null model is never deletable.
        if (model == null) return false;

        EntityType entityType = model.getEntityType();
        boolean isTask = entityType.equals(EntityType.TASK);
        // The && short-circuits, so the EmailModel cast runs only when the type is CORRESPONDENCE.
        boolean isCorrespondenceCreatedByThisUser = entityType.equals(EntityType.CORRESPONDENCE) &&
                PWEmailUtil.canDelete((EmailModel)model, Session.Companion.getCompanyUser());
        return isTask || isCorrespondenceCreatedByThisUser;

    }

    /*
        Returns a list of possible actions (e.g. delete, edit) that can be taken on a particular entity
     */
    public static List<String> getDialogOptionsForRelatedEntity(BaseEntityModel relatedEntity, Context context) {
        List<String> options = new ArrayList<>();
        // A null entity gives an empty list, not null.
        if (relatedEntity == null) return options;

        EntityType entityType = relatedEntity.getEntityType();
        String entityTypeName = entityType.getDisplayName();
        boolean isEntityDeletable = isEntityDeletable(relatedEntity);
        boolean isCorrespondence = entityType.equals(EntityType.CORRESPONDENCE);

        // if deletable, show "delete" in the options. if not, show "unrelate" unless we are dealing with correspondence which isn't unrelatable
        if (isEntityDeletable) {
            options.add(context.getString(R.string.delete_entity, entityTypeName));
        } else if (!isCorrespondence) {
            options.add(context.getString(R.string.unrelate_entity, entityTypeName));
        }


        // Edit is added apart from delete or unrelate, so the list holds zero to two entries. It
        // is empty for correspondence that is neither deletable nor editable.
        if (relatedEntity.isEditable()) {
            options.add(context.getString(R.string.edit_entity, entityTypeName));
        }

        return options;
    }
}
