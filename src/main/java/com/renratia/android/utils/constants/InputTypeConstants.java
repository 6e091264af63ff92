/*
 * Preset Android input type values, each made by OR-ing one input class with an optional variation
 * and flags. For example, EMAIL_INPUT_TYPE is 0x1 | 0x20 | 0x10000 = 0x10021: text class, email
 * variation, auto-complete. Only one variation is combined per value, because variations share one
 * field rather than being separate bits.
 */
package com.renratia.android.utils.constants;

import android.text.InputType;

public class InputTypeConstants {
    public static final int SENTENCES_INPUT_TYPE = InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
    public static final int WORDS_INPUT_TYPE = InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
    /**
     * Multi-line text without auto-complete or capitalization flags.
     */
    public static final int MULTILINE_TEXT_INPUT_TYPE = InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    public static final int ADDRESS_INPUT_TYPE = InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE |
        InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    public static final int NAME_INPUT_TYPE = InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
        InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
    public static final int EMAIL_INPUT_TYPE = InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
    public static final int URI_INPUT_TYPE = InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
    public static final int TEXT_INPUT_TYPE = InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
    /**
     * Number class with the decimal flag, which allows a decimal point; no signed flag is added.
     */
    public static final int DECIMAL_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER |
        InputType.TYPE_NUMBER_FLAG_DECIMAL;
}
