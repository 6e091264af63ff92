/*
 * Declares register and unregister, data invalidation, a loading query and a fetch whose flag
 * chooses whether to hit the network.
 */
package com.renratia.android.ui.viewmodels;

public interface IEntityListViewModel {
    void register();

    void unregister();

    void invalidateData();

    boolean isLoading();

    void fetchData(boolean hitNetwork);
}
