/*
 * Static helpers for fragment work. transitionTo swaps a fragment into the main container.
 * getCustomFilterFragment chooses a filter fragment class from the filter group's type, then links
 * it to the parent callback and sets the tag that matches its class. Filter types with no case get
 * null, so callers must check for it.
 */
package com.renratia.android.ui.fragments.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renratia.android.R;
import com.renratia.android.data.models.FilterGroupModel;
import com.renratia.android.ui.fragments.BaseFilterFragment;
import com.renratia.android.ui.fragments.constants.FragmentTags;
import com.renratia.android.ui.interfaces.ICustomFilterParentFragment;
import com.renratia.android.ui.screens.filters.fragments.FilterDateRangeFragment;
import com.renratia.android.ui.screens.filters.fragments.FilterMultiSelectListFragment;
import com.renratia.android.ui.screens.filters.fragments.FilterNumberRangeFragment;
import com.renratia.android.ui.screens.filters.fragments.FilterPickListFragment;

public class FragmentUtils {

    public static void transitionTo(
        Fragment fragment,
        String fragmentTag,
        FragmentManager fragmentManager
    ) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes every fragment already in the container. The transaction is not added to
        // the back stack, so Back does not bring the previous fragment back.
        transaction.replace(R.id.fragment_container, fragment, fragmentTag);
        // commit runs asynchronously and throws if the host's state has already been saved.
        transaction.commit();
    }

    public static BaseFilterFragment getCustomFilterFragment(
        FilterGroupModel filterInfo,
        ICustomFilterParentFragment parentFilterFragment
    ) {
        final BaseFilterFragment fragment;

        // The switch dereferences the type, so a null type throws a NullPointerException instead
        // of reaching default.
        switch (filterInfo.getType()) {
            case SINGLE_SELECT:
            case CHECKBOX:
                fragment = FilterPickListFragment.newInstance(filterInfo);
                fragment.setParentFilterFragment(parentFilterFragment);
                fragment.setFragmentTag(FragmentTags.FILTER_PICK_LIST_FRAGMENT_TAG);
                break;

            case SEARCH:
            case MULTI_SELECT:
            case MULTI_SELECT_CUSTOM_FIELD:
                fragment = FilterMultiSelectListFragment.newInstance(filterInfo);
                fragment.setParentFilterFragment(parentFilterFragment);
                fragment.setFragmentTag(FragmentTags.FILTER_MULTI_SELECT_LIST_FRAGMENT_TAG);
                break;

            case DATE_RANGE:
                // The date range fragment is written in Kotlin, so its factory is reached through
                // Companion.
                fragment = FilterDateRangeFragment.Companion.newInstance(filterInfo);
                fragment.setParentFilterFragment(parentFilterFragment);
                fragment.setFragmentTag(FragmentTags.FILTER_DATE_RANGE_FRAGMENT_TAG);
                break;

            case NUMBER_RANGE:
            case INTEGER_RANGE:
                fragment = FilterNumberRangeFragment.newInstance(filterInfo);
                fragment.setParentFilterFragment(parentFilterFragment);
                fragment.setFragmentTag(FragmentTags.FILTER_NUMBER_RANGE_FRAGMENT_TAG);
                break;

            // Any filter type not listed above returns null.
            default:
                fragment = null;
                break;
        }


        return fragment;
    }
}
