/*
 * The possible results of validating an activity log entry, with VALID as the success case.
 */
package com.renratia.android.utils.constants;

public enum ActivityLogValidationStatus {
    VALID, TEXT_IS_BLANK, DATE_IS_INVALID, NO_CONNECTION
}
