/*
 * Carries one FiltersSchemaResult from whoever posts the event to its receivers; the getter
 * returns exactly the reference passed to the constructor, with no copying or null check.
 */
package com.renratia.android.events;

import com.renratia.android.data.models.FiltersSchemaResult;

public class CustomFilterListApplyButtonClickedEvent {
    private FiltersSchemaResult mCustomFilterSchema;

    public CustomFilterListApplyButtonClickedEvent(FiltersSchemaResult customFilterSchema) {
        mCustomFilterSchema = customFilterSchema;
    }
    public FiltersSchemaResult getCustomFilterSchema() {
        return mCustomFilterSchema;
    }
}
