/*
 * Maps each prefetch request kind to a fixed integer code and back, and maps entity types to the
 * request that prefetches them. Codes are not contiguous, so fromValue returns null for gaps like
 * 2 or 12.
 */
package com.renratia.android.utils.constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum PrefetchRequestType {
    DASHBOARD_PIPELINE(1),

    SUGGESTED_CONTACTS(3),
    RECENT_CONTACTS(4),
    RECENT_ORGANIZATIONS(5),
    ALL_CONTACTS(6),
    ALL_ORGANIZATIONS(7),

    MY_OPEN_DEALS(8),
    MY_OPEN_TASKS(9),
    MY_LEADS(10),
    MY_PROJECTS(11),

    APP_CONTEXT(13);

    private Integer mValue;

    PrefetchRequestType(final Integer prefetchType) {
        mValue = prefetchType;
    }

    public Integer getValue() {
        return mValue;
    }

    public static List<PrefetchRequestType> getAllTypesAsList() {
        List<PrefetchRequestType> allTypes = new ArrayList<>();
        Collections.addAll(allTypes, PrefetchRequestType.values());
        return allTypes;
    }

    public static PrefetchRequestType fromValue(int value) {
        for (PrefetchRequestType type : PrefetchRequestType.values()) {
            // mValue is unboxed here, so the comparison is numeric rather than by reference.
            if (type.mValue == value)
                return type;
        }
        return null;
    }

    /**
     * Returns the corresponding {@link PrefetchRequestType} given an {@link EntityType}
     * Returns null if there is not a corresponding {@link PrefetchRequestType}.
     *
     * @return {@link PrefetchRequestType}
     */
    public static PrefetchRequestType getTypeFromEntityType(EntityType entityType) {
        // A null entityType throws NullPointerException from this switch.
        switch (entityType) {
            case PIPELINE:
                return DASHBOARD_PIPELINE;
            case CONTACT_SUGGESTION:
                return SUGGESTED_CONTACTS;
            case CONTACT:
                return ALL_CONTACTS;
            case ORGANIZATION:
                return ALL_ORGANIZATIONS;
            case DEAL:
                return MY_OPEN_DEALS;
            case TASK:
                return MY_OPEN_TASKS;
            case LEAD:
                return MY_LEADS;
            case PROJECT:
                return MY_PROJECTS;
            // RECENT_CONTACTS, RECENT_ORGANIZATIONS and APP_CONTEXT are never returned from this
            // mapping.
            default:
                return null;
        }
    }
}
