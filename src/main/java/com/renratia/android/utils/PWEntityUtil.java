/*
 * Helpers for lists and pairs of entity models, where identity means the entity type together with
 * the id, as tested by the four-argument equals that containsEntity and getAssociationSummary
 * reuse. Some methods change the list they are given in place, and removeDuplicates and
 * removeDuplicatesFromExternalUsers return that same list.
 * filterContactEntitiesBecauseOfServerLimitations and getConnectFieldExcludedIds build new
 * collections instead. Custom fields are copied onto an entity only after their definitions are
 * checked against the session.
 */
package com.renratia.android.utils;

import com.renratia.android.data.models.AssociationsSummaryModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.ContactableEntityModel;
import com.renratia.android.data.models.CoreEntityModel;
import com.renratia.android.data.models.CustomFieldDefinitionModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.MeetingAttendeeModel;
import com.renratia.android.data.models.RelatedLinkModel;
import com.renratia.android.data.models.interfaces.IHasDisplayName;
import com.renratia.android.data.models.interfaces.IHasEmailAddresses;
import com.renratia.android.data.models.interfaces.IListItemContract;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class PWEntityUtil {

    public static int NOT_FOUND = -1;

    /**
     * Returns true at the first entry that matches both type and id through equals below; a null
     * list, type or id gives false without scanning.
     */
    public static boolean containsEntity(List<BaseEntityModel> list, EntityType entityType, BigInteger entityId) {
        if (list != null && entityId != null && entityType != null) {
            for (BaseEntityModel entity : list) {
                if (equals(entity.getEntityType(), entity.getId(), entityType, entityId)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean equals(BaseEntityModel entity, BaseEntityModel anotherEntity) {
        return equals(entity.getEntityType(), entity.getId(), anotherEntity.getEntityType(), anotherEntity.getId());
    }

    /**
     * Two entities are the same only when both types and both ids are non-null, the types are the
     * same constant and the ids are equal BigIntegers; any null gives false, so two entities with
     * null ids never match.
     */
    public static boolean equals(EntityType entityType, BigInteger id, EntityType anotherType, BigInteger anotherId) {
        if (entityType == null
                || anotherType == null
                || id == null
                || anotherId == null
                || entityType != anotherType
                || !id.equals(anotherId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the index of the first entry whose id equals entityId, counting from 0, or NOT_FOUND
     * for a null list or no match; the type is not compared, so entities of different types
     * sharing an id are found alike.
     */
    public static int getPosition(List<BaseEntityModel> list, BigInteger entityId) {
        if (list != null) {
            int i = 0;
            for (BaseEntityModel entity : list) {
                if (entity.getId().equals(entityId)) {
                    return i;
                }
                i++;
            }
        }

        return NOT_FOUND;
    }

    /**
     * Removes from deletedItems, in place, one occurrence of each kept item as judged by
     * List.remove and the models' equals, then returns that same list. Example: kept [A] and
     * deleted [A, B, A] leave [B, A].
     */
    public static List<? extends BaseEntityModel> removeDuplicates(List<? extends BaseEntityModel> keptItems, List<? extends BaseEntityModel> deletedItems) {
        if (keptItems != null && deletedItems != null && deletedItems.size() > 0) {
            for (BaseEntityModel keptItem : keptItems) {
                deletedItems.remove(keptItem);
            }
        }

        return deletedItems;
    }

    public static int findContactSuggestionPosition(String emailAddress, List<BaseEntityModel> listItems) {
        return findContactPosition(emailAddress, listItems);
    }

    /**
     * Matches the primary email case-insensitively and returns the first matching index; a blank
     * address returns -1 without reading the list.
     */
    public static int findContactPosition(String emailAddress, List<BaseEntityModel> listItems) {
        if (!StringUtil.INSTANCE.isBlank(emailAddress)) {
            for (int i = 0; i < listItems.size(); i++) {
                // WARNING: make sure that all objects iterated over here implement IHasEmailAddresses interface!
                IHasEmailAddresses object = (IHasEmailAddresses) listItems.get(i);
                if (emailAddress.equalsIgnoreCase(object.getPrimaryEmail())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Remove any null items from the list only if it exists
     * @param list list of entities that could contain null values
     */
    public static void removeUnknownEntities(List<BaseEntityModel> list) {
        if (list != null && !list.isEmpty()) {
            list.removeAll(Collections.singleton(null));
        }
    }

    /**
     * Builds a new list holding, in original order, only the entries whose last interaction
     * timestamp is set; each dropped entry is logged as a warning and the input list is not
     * changed.
     */
    public static List<BaseEntityModel> filterContactEntitiesBecauseOfServerLimitations(List<BaseEntityModel> originalList) {
        List<BaseEntityModel> filteredList = new ArrayList<>();
        for (BaseEntityModel contactEntity : originalList) {
            String message;

            ContactableEntityModel contactableEntityModel = (ContactableEntityModel) contactEntity;
            if (contactableEntityModel == null || contactableEntityModel.getLastInteractionTimestamp() == null) {
                if (contactEntity == null) {
                    message = "We have a null entity!!! The entire list size is " + originalList.size();
                } else {
                    message = "We have an entity w null interaction timestamp " + contactEntity.toJson();
                }

                PWLogUtil.log(PWLogUtil.LogLevel.Warning, message);
            } else {
                filteredList.add(contactableEntityModel);
            }
        }

        return filteredList;
    }

    /**
     * Keeps the first attendee for each primary email and removes later ones through the iterator,
     * so removal during the loop raises no ConcurrentModificationException. Emails are compared
     * exactly, so different case counts as different. Example: a@x, b@x, a@x leaves a@x, b@x.
     */
    public static List<MeetingAttendeeModel> removeDuplicatesFromExternalUsers(List<MeetingAttendeeModel> externalUsers) {
        if(externalUsers != null && !externalUsers.isEmpty()) {
            Map<String, Boolean> emailMap = new HashMap<>();
            for (ListIterator<MeetingAttendeeModel> iter = externalUsers.listIterator(); iter.hasNext();) {
                MeetingAttendeeModel user = iter.next();
                if(emailMap.containsKey(user.getPrimaryEmail())) {
                    iter.remove();
                } else {
                    emailMap.put(user.getPrimaryEmail(), true);
                }
            }
        }

        return externalUsers;
    }

    public static <E> void addAllIfNotNull(List<E> addTo, Collection<? extends E> values) {
        if (values != null) {
            addTo.addAll(values);
        }
    }

    public static <E> void addFirstItemIfNotEmpty(List<E> addTo, List<? extends E> values) {
        if (values != null && !values.isEmpty()) {
            addTo.add(values.get(0));
        }
    }

    public static void sortByDisplayName(List<? extends IHasDisplayName> items) {
        // Sorts in place on display name, using StringUtil's case-insensitive comparison.
        Collections.sort(items, (lhs, rhs) -> StringUtil.INSTANCE.compareIgnoreCase(lhs.getDisplayName(), rhs.getDisplayName()));
    }

    /**
     * Returns the first association on the entity whose type and id match by the equals rule
     * above, or null when the entity, its association list or a match is missing.
     */
    public static AssociationsSummaryModel getAssociationSummary(final BaseEntityModel entity, final EntityType entityType, final BigInteger entityId) {
        if (entity != null) {
            List<AssociationsSummaryModel> associations = entity.getAssociations();
            if (associations != null) {
                for (AssociationsSummaryModel association : associations) {
                    if (PWEntityUtil.equals(entityType, entityId, association.getEntityType(), association.getEntityId())) {
                        return association;
                    }
                }
            }
        }

        return null;
    }

    /**
     * A field whose definition is missing from the session is logged at Assert level, which also
     * reports an exception to crash reporting, and is skipped. Other fields are added only when
     * their definition is available for the entity's type.
     */
    public static void copyCustomFieldsToEntity(final List<CustomFieldModel> customFields, final CoreEntityModel entity) {
        for (CustomFieldModel customFieldModel : customFields) {
            CustomFieldDefinitionModel customFieldDefinitionModel = Session.Companion.getCustomFieldDefinitionModel(customFieldModel.getDefinitionId());
            if (customFieldDefinitionModel == null) {
                PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Custom field definition is null!");
                continue;
            }

            if (customFieldDefinitionModel.isAvailable(entity.getEntityType())) {
                entity.addCustomFieldModel(customFieldModel);
            }
        }
    }

    /**
     * Returns a map with the single key entityType, mapped to the target ids of the related links
     * in order; with null or empty links the key still maps to an empty list. Each link must be a
     * RelatedLinkModel or the cast throws.
     */
    public static Map<EntityType, List<BigInteger>> getConnectFieldExcludedIds(EntityType entityType, List<IListItemContract> relatedLink) {
        Map<EntityType, List<BigInteger>> connectFieldExcludedIds = new HashMap<>();
        List<BigInteger> excludedIds = new ArrayList<>();

        if (relatedLink != null && !relatedLink.isEmpty()) {
            for (IListItemContract linkedEntity : relatedLink) {
                excludedIds.add(((RelatedLinkModel) linkedEntity).getAttributesModel().getTargetEntityId());
            }
        }

        connectFieldExcludedIds.put(entityType, excludedIds);
        return connectFieldExcludedIds;
    }
}
