/*
 * Paged request for the associations of one entity, optionally narrowed to a target entity type.
 * getSortOptions turns the target type into a JSON sort map. getCacheKey folds every field except
 * companyId into one key, so each page and each target type is cached apart.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.google.gson.Gson;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.PWCacheUtil;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GetAssociationsServiceRequest extends BaseServiceRequest {
    public Integer limit;
    public Integer offset;
    public EntityType targetEntityType;
    public BigInteger companyId;
    public EntityType sourceEntityType;
    public BigInteger entityId;

    /**
     * These are the target types that get a sort; any other type, or a null target, makes
     * getSortOptions return null.
     */
    private static final EntityType[] SPECIAL_SORTING_ENTITY_TYPES = {
            EntityType.CALENDAR_EVENT,
            EntityType.TASK
    };

    public GetAssociationsServiceRequest(BigInteger companyId, EntityType sourceEntityType, BigInteger entityId, Integer limit, Integer offset, EntityType targetEntityType) {
        this.companyId = companyId;
        this.entityId = entityId;
        this.limit = limit;
        this.offset = offset;
        this.sourceEntityType = sourceEntityType;
        this.targetEntityType = targetEntityType;
    }

    public String getSortOptions() {
        // if the target entity type is not one of our special sorting ones
        if(!Arrays.asList(SPECIAL_SORTING_ENTITY_TYPES).contains(targetEntityType)) {
            return null;
        }

        Map<String, String> sortOptions = new HashMap<>();
        // For example, CALENDAR_EVENT gives {"start_timestamp":"false"} and TASK gives
        // {"due_timestamp":"true"}, each as a string value rather than a JSON boolean.
        if(targetEntityType == EntityType.CALENDAR_EVENT) {
            sortOptions.put("start_timestamp", "false");
        }
        else if(targetEntityType == EntityType.TASK) {
            sortOptions.put("due_timestamp", "true");
        }
        return new Gson().toJson(sortOptions);
    }

    @Override
    public String getCacheKey() {
        // A null target type is written as "all", so it never clashes with a real type value.
        // limit and offset must be non-null, or toString throws.
        return PWCacheUtil.createCacheKey(Arrays.asList(getClass().toString(), sourceEntityType.toString(), entityId.toString(), (targetEntityType == null ? "all" : String.valueOf(targetEntityType.getValue())), limit.toString(), offset.toString()));
    }
}
