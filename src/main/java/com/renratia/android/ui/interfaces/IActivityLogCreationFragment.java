package com.renratia.android.ui.interfaces;

/**
 * A fragment used for creating or editing an activity log item.
 * Provides ability to get the final/parsed representation of the text entered by a user.
 */
public interface IActivityLogCreationFragment<T> {

    /**
     * The parsed/special text representation (i.e mentions).
     *
     * @return the parsed text
     */
    String getParsedText();

    /**
     * The formatted text representation (i.e. <br/> -> "\n")
     *
     * @return the formatted text
     */
    String getFormattedText();

    /**
     * Returns the model being created or edited; its type is fixed by the implementer.
     */
    T getDataModel();
}
