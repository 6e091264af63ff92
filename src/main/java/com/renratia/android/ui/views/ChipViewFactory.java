package com.renratia.android.ui.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.renratia.android.R;
import com.renratia.android.ui.views.widgets.ChipView;
import com.renratia.android.utils.PWViewUtil;

/**
 * A nice way to create different types of Chips
 */

@Deprecated
public class ChipViewFactory {

    public enum ChipType {

        ERROR_CHIP, EMAIL_CHIP, REMOVABLE_CHIP

    }

    /**
     * Creates the specified chip type
     *
     * @param type Specifies the type of Chip you want created
     * @param context Context to pass into the ChipView
     *
     * @return A ChipView of the type specified
     */
    public static ChipView build(ChipType type, Context context) {
        ChipView returnView = new ChipView(context);

        // ERROR_CHIP is the only type that sets a chip color; the other two keep ChipView's
        // default. A null type throws NullPointerException at the switch.
        switch (type) {
            case ERROR_CHIP:
            {
                returnView.setChipColor(R.color.milano_red);
                returnView.setTextColor(R.color.white);
                returnView.setCancelButtonEnabled(false);
                break;
            }
            case EMAIL_CHIP:
            {
                returnView.setTextColor(R.color.woodsmoke);
                returnView.setCancelButtonEnabled(false);
                break;
            }
            case REMOVABLE_CHIP:
            {
                returnView.setTextColor(R.color.woodsmoke);
                returnView.setCancelButtonEnabled(true);
                break;
            }
        }

        return returnView;
    }

    /**
     * Creates a Popup window anchored on a ChipView taking up a certain amount of width on the screen
     *
     * @param context Context to pass into the popup window
     * @param forChipView The ChipView anchor
     * @param adapter The options list
     *
     * @return a ListPopupWindow.
     */
    public static ListPopupWindow buildPopupMenu(Context context, ChipView forChipView, ListAdapter adapter) {
        // Pop ups on drop down TextViews will mimic padding and begin and end as drop down items
        int listPreferredItemPaddingLeft = PWViewUtil.getListPreferredItemPaddingLeft();
        int listPreferredItemPaddingRight = PWViewUtil.getListPreferredItemPaddingRight();
        // The content width is the screen width minus both list item paddings, so it lines up with
        // drop-down rows. For example, 1080 - 48 - 48 = 984 px.
        int widthOfDropDownItems = PWViewUtil.getScreenWidthInPixels() - listPreferredItemPaddingLeft - listPreferredItemPaddingRight;

        // Popup is anchored on the chip's parent
        ListPopupWindow popupWindow = new ListPopupWindow(context);
        // The chip must already be attached to a ViewGroup parent, because the popup anchors on
        // that parent and not on the chip itself.
        popupWindow.setAnchorView((ViewGroup) forChipView.getParent());
        popupWindow.setContentWidth(widthOfDropDownItems);
        popupWindow.setAdapter(adapter);

        // Slide Menu up by height of view so it is not hidden behind chips
        int floatingChipsHeight = PWViewUtil.getDimensionAttribute(R.dimen.pw_chips_widget_height);
        // The offset is one and a half chip heights, using integer division. A height of 40 gives
        // 20 + 40 = 60, and 41 gives 20 + 41 = 61.
        int offset = floatingChipsHeight/2 + floatingChipsHeight;
        popupWindow.setVerticalOffset(-offset);

        return popupWindow;
    }

}
