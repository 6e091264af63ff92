/*
 * Supplies the argument-free navigation action from the feed screen to the global search screen,
 * identified only by its action id.
 */
package com.renratia.android.ui.screens.feed;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class FeedFragmentDirections {
  private FeedFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFeedToGlobalSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_feed_to_global_search_fragment);
  }
}
