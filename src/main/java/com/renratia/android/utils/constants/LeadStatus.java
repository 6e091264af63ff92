/*
 * Lead statuses that pair a numeric value with a localized display name. toString gives the number
 * as text, so NEW prints 0 and QUALIFIED prints 3, while getName gives the label.
 */
package com.renratia.android.utils.constants;

import com.renratia.android.PWApp;
import com.renratia.android.R;

public enum LeadStatus {
    /**
     * Display names are read from app resources when the enum class first loads, so the PWApp
     * instance must exist by then, and the names keep the language in effect at that moment.
     */
    NEW(0, PWApp.get().getString(R.string.common_new)),
    UNQUALIFIED(1, PWApp.get().getString(R.string.lead_status_unqualified)),
    CONTACTED(2, PWApp.get().getString(R.string.lead_status_contacted)),
    QUALIFIED(3, PWApp.get().getString(R.string.lead_status_qualified)),;

    private final Integer _value;
    private final String _displayName;

    LeadStatus(int value, String stringResource) {
        _value = value;
        _displayName = stringResource;
    }

    @Override
    public String toString() {
        return _value.toString();
    }

    public int getValue() {
        return _value;
    }

    public String getName() {
        return _displayName;
    }
}
