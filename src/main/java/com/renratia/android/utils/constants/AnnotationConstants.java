/*
 * Holds one string constant, ACTIVITY_BUS, whose value is activity.
 */
package com.renratia.android.utils.constants;

public class AnnotationConstants {
    public static final String ACTIVITY_BUS = "activity";
}
