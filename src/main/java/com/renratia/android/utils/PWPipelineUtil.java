/*
 * Remembers which pipeline the user last selected as an int index in the PipelineCache preferences
 * file, and reads it back with a bounds check against the current list. The reader and the writer
 * build the same key through getCacheKey, so the two must stay in step.
 */
package com.renratia.android.utils;

import com.renratia.android.data.models.PipelineModel;

import java.util.ArrayList;
import java.util.List;

public class PWPipelineUtil {
    public static final String PIPELINE_CACHE_NAME = "PipelineCache";

    public static final String PIPELINE_SELECTED_INDEX ="pipelineSelectedIndex";

    public static String getCacheKey(String cacheKey) {
        List<String> keys = new ArrayList<>();
        keys.add(cacheKey);
        String key = PWCacheUtil.createCacheKey(keys);
        return !StringUtil.INSTANCE.isBlank(key) ? key : cacheKey;
    }

    public static int getSelectedPipelineIndex(List<PipelineModel> pipelineList) {
        String pipelineSelectedIndexKey = getCacheKey(PIPELINE_SELECTED_INDEX);
        int savedIndex = SharedPreferencesUtil.INSTANCE.getSharedPreferencesInt(PIPELINE_CACHE_NAME, pipelineSelectedIndexKey);
        // For a list of three pipelines, a saved 2 is returned and a saved 5 falls back to 0. A
        // null list also gives 0.
        if (pipelineList != null && savedIndex < pipelineList.size()) {
            return savedIndex;
        }
        return 0;
    }

    public static void saveSelectedPipelineIndex(int index) {
        String pipelineSelectedIndexKey = getCacheKey(PIPELINE_SELECTED_INDEX);
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(PIPELINE_CACHE_NAME, pipelineSelectedIndexKey, index);
    }
}
