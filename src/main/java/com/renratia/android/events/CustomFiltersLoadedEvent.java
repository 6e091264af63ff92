/*
 * Holds a single FiltersSchemaResult set once in the constructor; with no setter, the stored
 * reference stays fixed for the event's lifetime.
 */
package com.renratia.android.events;

import com.renratia.android.data.models.FiltersSchemaResult;

public class CustomFiltersLoadedEvent {
    private FiltersSchemaResult mCustomFilterSchema;

    public CustomFiltersLoadedEvent(FiltersSchemaResult customFilterSchema) {
        mCustomFilterSchema = customFilterSchema;
    }
    public FiltersSchemaResult getCustomFilterSchema() {
        return mCustomFilterSchema;
    }
}
