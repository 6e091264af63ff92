/*
 * Helpers over entity models and lists: comparing entities by type and id, removing overlaps and
 * repeats, filtering contacts, finding a contact by email, sorting by display name, copying custom
 * fields and building an id-exclusion map. removeDuplicates and
 * filterContactEntitiesBecauseOfServerLimitations build new lists, while the add helpers,
 * removeDuplicatesFromExternalUsers, sortByDisplayName and copyCustomFieldsToEntity change what
 * they are given. Several methods cast each element to a narrower model type, so callers must pass
 * only elements of that type.
 */
package com.renratia.android.utils

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactableEntityModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.MeetingAttendeeModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.Collections

object EntityUtil {
    fun equals(entityModel: BaseEntityModel, otherEntityModel: BaseEntityModel): Boolean = equals(entityModel.entityType, entityModel.id, otherEntityModel.entityType, otherEntityModel.id)

    /**
     * Any null type or id makes the result false, so two entities that both lack an id never count
     * as equal.
     */
    fun equals(entityType: EntityType?, entityId: BigInteger?, otherEntityType: EntityType?, otherEntityId: BigInteger?): Boolean = entityType != null && otherEntityType != null && entityId != null && otherEntityId != null && entityType == otherEntityType && entityId == otherEntityId

    /**
     * Returns a copy of listToDedupe with one occurrence removed per element of originalList,
     * matched by the elements' own equals; e.g. listToDedupe [a, b, a] and originalList [a] give
     * [b, a].
     */
    fun removeDuplicates(originalList: List<BaseEntityModel>, listToDedupe: List<BaseEntityModel>): List<BaseEntityModel> {
        val clonedList = mutableListOf<BaseEntityModel>()
        clonedList.addAll(listToDedupe)
        if (clonedList.isNotEmpty()) {
            originalList.forEach { clonedList.remove(it) }
        }
        return clonedList
    }

    fun filterContactEntitiesBecauseOfServerLimitations(entityModels: List<BaseEntityModel>): List<BaseEntityModel> {
        val filteredEntities = mutableListOf<BaseEntityModel>()
        // Each element is cast to ContactableEntityModel, so any other non-null type throws;
        // entities with a null lastInteractionTimestamp are logged and skipped by continue before
        // the add runs.
        for (entityModel in entityModels) { filteredEntities += if ((entityModel as ContactableEntityModel?)?.lastInteractionTimestamp == null) {
            LogUtil.log(LogUtil.LogLevel.Warning, "We have an entity w null interaction timestamp ${entityModel.toJson()}")
            continue
        } else entityModel }
        return filteredEntities
    }

    /**
     * Edits the given list in place, keeping the first attendee for each value of its first
     * component and removing later ones; null counts as one key, so e.g. [x, y, x] becomes [x, y].
     */
    fun removeDuplicatesFromExternalUsers(listToDedupe: MutableList<MeetingAttendeeModel>): MutableList<MeetingAttendeeModel> {
        if (listToDedupe.isEmpty()) return listToDedupe
        val contains = HashMap<String?, Boolean>()
        with(listToDedupe.listIterator()) {
            while (hasNext()) {
                val (email) = next()
                if (contains.containsKey(email)) {
                    remove()
                } else {
                    contains[email] = true
                }
            }
        }
        return listToDedupe
    }

    fun findContactSuggestionPosition(email: String?, entityModels: List<BaseEntityModel>): Int = findContactPosition(email, entityModels)

    /**
     * Compares case-insensitively against each element's primaryEmail after a cast to
     * IHasEmailAddresses and returns the first matching index; a null or blank email, or no match,
     * gives -1.
     */
    fun findContactPosition(email: String?, entityModels: List<BaseEntityModel>): Int {
        if (email.isNullOrBlank()) {
            return -1
        }

        entityModels.forEachIndexed { index, entityModel ->
            if (email.equals((entityModel as IHasEmailAddresses).primaryEmail, true)) {
                return index
            }
        }
        return -1
    }

    fun <E> addAllIfNotNull(list: MutableList<E>, c: Collection<E>?) {
        if (c != null) {
            list.addAll(c)
        }
    }

    fun <E> addFirstItemIfNotEmpty(list: MutableList<E>, c: List<E>) {
        if (c.isNotEmpty()) {
            list.add(c[0])
        }
    }

    /**
     * Sorts the given list in place by StringUtil.compareIgnoreCase on displayName, so the list
     * passed in must be mutable at runtime.
     */
    fun sortByDisplayName(items: List<IHasDisplayName>) {
        Collections.sort(items) { item1, item2 ->
            StringUtil.compareIgnoreCase(item1.displayName, item2.displayName)
        }
    }

    fun copyCustomFieldsToEntity(customFieldsToCopy: List<CustomFieldModel>, model: CoreEntityModel) {
        customFieldsToCopy.forEach {
            // A field whose definition Session cannot supply is logged and skipped, since
            // return@forEach only ends this iteration.
            val customFieldDefinitionModel = Session.getCustomFieldDefinitionModel(it.definitionId) ?: run {
                LogUtil.log(LogUtil.LogLevel.Assert, "Custom field definition is null!")
                return@forEach
            }

            // Fields are added only when their definition is available for the target model's
            // entityType.
            if (customFieldDefinitionModel.isAvailable(model.entityType)) {
                model.addCustomFieldModel(it)
            }
        }
    }

    /**
     * Returns a single-entry map from targetEntityType to the target ids of all related links, or
     * an empty map when targetEntityType is null; each link must be a RelatedLinkModel and null
     * target ids are left out.
     */
    fun getConnectFieldExcludedIds(targetEntityType: EntityType?, relatedLinkModels: List<IListItemContract>): Map<EntityType, List<BigInteger>> {

        val map = HashMap<EntityType, List<BigInteger>>()
        val excludedIds = mutableListOf<BigInteger>()
        if (relatedLinkModels.isNotEmpty()) {
            relatedLinkModels.forEach {
                (it as RelatedLinkModel).attributesModel.targetEntityId?.let { excludedIds.add(it) }
            }
        }
        targetEntityType?.let {
            map[it] = excludedIds
        }
        return map
    }
}
