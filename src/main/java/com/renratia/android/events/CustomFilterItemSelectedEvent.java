/*
 * Wraps one FiltersSchemaResult: the constructor stores it and the getter returns that same
 * reference, so a null argument simply comes back as null.
 */
package com.renratia.android.events;

import com.renratia.android.data.models.FiltersSchemaResult;

public class CustomFilterItemSelectedEvent {
    private FiltersSchemaResult mCustomFilterSchema;

    public CustomFilterItemSelectedEvent(FiltersSchemaResult customFilterSchema) {
        mCustomFilterSchema = customFilterSchema;
    }
    public FiltersSchemaResult getCustomFilterSchema() {
        return mCustomFilterSchema;
    }
}
