/*
 * Holds the label, optional icon resource and selected state for one bottom toolbar button.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;

public class BottomToolbarItemViewModel extends BaseItemViewModel {
    private String mText;
    /**
     * -1 stands for no icon; mHasIcon is derived from it.
     */
    private int mIcon;
    private boolean mHasIcon;
    private boolean mIsSelected;

    /**
     * Chains with icon -1, so this item has no icon, then applies the selected state that the
     * other constructor sets to false.
     */
    public BottomToolbarItemViewModel(String text, boolean isSelected) {
        this(text, -1);

        mIsSelected = isSelected;
    }

    public BottomToolbarItemViewModel(String text, int icon) {
        mText = text;
        mIcon = icon;
        // hasIcon() follows the icon value; setIcon keeps it in step.
        mHasIcon = icon != -1;
        mIsSelected = false;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setIcon(int icon) {
        mIcon = icon;
        mHasIcon = icon != -1;
    }

    public int getIcon() {
        return mIcon;
    }

    public boolean hasIcon() {
        return mHasIcon;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public int getViewType() {
        return R.layout.view_bottom_toolbar_button;
    }
}
