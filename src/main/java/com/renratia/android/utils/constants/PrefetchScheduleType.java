/*
 * Pairs each scheduled prefetch job with a job id and a repeat interval in milliseconds. The
 * intervals come from PWConstantsUtil when the enum first loads.
 */
package com.renratia.android.utils.constants;

import com.renratia.android.utils.PWConstantsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum PrefetchScheduleType {
    APP_CONTEXT(3, PWConstantsUtil.getPrefetchAppContextInterval()),
    MY_OPEN_TASKS(4, PWConstantsUtil.getPrefetchOpenTasksInterval()),
    DEFAULT_ENTITIES(5, PWConstantsUtil.getPrefetchDefaultEntitiesInterval());

    private final int mJobId;
    private final long mIntervalMs;

    PrefetchScheduleType(final int jobId, final long prefetchInterval) {
        mJobId = jobId;
        mIntervalMs = prefetchInterval;
    }

    public int getJobId() {
        return mJobId;
    }

    public long getIntervalMs() {
        return mIntervalMs;
    }

    public static List<PrefetchScheduleType> getAllTypesAsList() {
        List<PrefetchScheduleType> allTypes = new ArrayList<>();
        Collections.addAll(allTypes, PrefetchScheduleType.values());
        return allTypes;
    }

    public static PrefetchScheduleType fromValue(int value) {
        for (PrefetchScheduleType type : PrefetchScheduleType.values()) {
            // Matches against declaration position (0, 1 or 2), not mJobId: 1 gives MY_OPEN_TASKS,
            // while 3 falls through to DEFAULT_ENTITIES.
            if (type.ordinal() == value)
                return type;
        }
        // Return default entities if no type is found
        return DEFAULT_ENTITIES;
    }
}
