/*
 * Callbacks through which filter child fragments report back to their parent.
 */
package com.renratia.android.ui.interfaces;

public interface ICustomFilterParentFragment {

    void onFilterSelectionChanged(boolean hasChanges);

    void onSearchViewFocusChanged();
}
