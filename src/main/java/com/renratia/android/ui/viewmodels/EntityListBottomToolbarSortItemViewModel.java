/*
 * A bottom-toolbar item made from text and an icon resource; a click posts a sort-item click event
 * carrying this item on the activity bus.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.events.EntityListBottomToolbarSortItemClickedEvent;

public class EntityListBottomToolbarSortItemViewModel extends BottomToolbarItemViewModel {

    public EntityListBottomToolbarSortItemViewModel(String text, int iconDrawableRes) {
        super(text, iconDrawableRes);
    }

    @Override
    public void onItemClicked() {
        PWApp.get().getActivityBus().post(new EntityListBottomToolbarSortItemClickedEvent(this));
    }
}
