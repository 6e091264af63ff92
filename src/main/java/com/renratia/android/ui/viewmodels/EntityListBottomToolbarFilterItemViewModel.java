/*
 * A bottom-toolbar item made from text and an icon resource; a click posts a filter-item click
 * event carrying this item on the activity bus.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.events.EntityListBottomToolbarFilterItemClickedEvent;

public class EntityListBottomToolbarFilterItemViewModel extends BottomToolbarItemViewModel {
    public EntityListBottomToolbarFilterItemViewModel(String text, int iconDrawableRes) {
        super(text, iconDrawableRes);
    }

    @Override
    public void onItemClicked() {
        PWApp.get().getActivityBus().post(new EntityListBottomToolbarFilterItemClickedEvent(this));
    }
}
