/*
 * Decides which actions a related entity offers in a dialog: delete for deletable entities,
 * unrelate for other non-correspondence ones, and edit when editable.
 */
package com.renratia.android.utils

import android.content.Context
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityType

object RelatedListUtil {

    /**
     * Only tasks, and correspondence that EmailUtil allows for the session's company user, are
     * deletable. Correspondence is cast to EmailModel, so that entity type must be an EmailModel
     * here.
     */
    fun isEntityDeletable(entityModel: BaseEntityModel?): Boolean{
        entityModel?.let {
            val isTask = entityModel.entityType == EntityType.TASK
            val isCorrespondence = if(entityModel.entityType == EntityType.CORRESPONDENCE){
                    EmailUtil.canDelete(entityModel as EmailModel, Session.getCompanyUser())
            } else {
                false
            }
            return isTask || isCorrespondence
        }
        return false
    }

    fun getDialogOptionsForRelatedEntity(context: Context, entityModel: BaseEntityModel?): MutableList<String>{
        val items = mutableListOf<String>()

        entityModel?.let {
            val typeDisplay = entityModel.entityType.displayName
            val isEntityDeletable = isEntityDeletable(entityModel)
            val isCorrespondence = entityModel.entityType == EntityType.CORRESPONDENCE
            // Correspondence that cannot be deleted gets neither delete nor unrelate. Delete or
            // unrelate always comes before edit in the list.
            if(isEntityDeletable) {
                items.add(context.getString(R.string.delete_entity, typeDisplay))
            } else if(!isCorrespondence) {
                items.add(context.getString(R.string.unrelate_entity, typeDisplay))
            }
            if(it.isEditable) {
                items.add(context.getString(R.string.edit_entity, typeDisplay))
            }
        }

        return items
    }

}
