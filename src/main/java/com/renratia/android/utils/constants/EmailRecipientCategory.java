/*
 * The three email recipient categories: TO, CC and BCC, in that ordinal order.
 */
package com.renratia.android.utils.constants;

public enum EmailRecipientCategory {
    TO, CC, BCC
}
