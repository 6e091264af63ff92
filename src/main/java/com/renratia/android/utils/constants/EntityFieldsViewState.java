/*
 * Three modes for entity fields: VIEW, UPDATE and CREATE, with no attached data.
 */
package com.renratia.android.utils.constants;

public enum EntityFieldsViewState {
    VIEW, UPDATE, CREATE
}
