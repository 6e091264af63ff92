package com.renratia.android.ui.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratia.android.R;
import com.renratia.android.utils.PWDrawableUtil;
import com.renratia.android.utils.PWViewUtil;

/**
 * ChipView is the widget used for the rendering of a clickable chip.
 *
 * It contains text colored for the chip and an optional cancel button which allows the user to remove the chip.
 */
@Deprecated
public class ChipView extends LinearLayout {

    /**
     * Bound by ButterKnife.bind in init. It is the target of setChipClickListener and
     * setChipColor, so clicks and tint apply to this container rather than the whole ChipView.
     */
    @BindView(R.id.chip_container)
    protected ConstraintLayout mRootContainer;

    @BindView(R.id.chip_text)
    protected TextView mChipTv;

    @BindView(R.id.chip_cancel_button)
    protected ImageView mCancelButton;

    /**
     * Constructor called by code.
     */
    public ChipView(final Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor called via XML.
     */
    public ChipView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the XML layout used for rendering the chip.
     */
    public void init(final Context context) {
        // Unlike the other widgets here, there is no isInEditMode guard, so this inflates in the
        // layout editor too.
        LayoutInflater.from(context).inflate(R.layout.view_chip_image_widget, this, true);
        ButterKnife.bind(this);
    }

    public ViewGroup getContainer() {
        return mRootContainer;
    }

    public TextView getTextView() {
        return mChipTv;
    }

    public ImageView getCancelButton() {
        return mCancelButton;
    }

    public void setChipClickListener(final View.OnClickListener listener) {
        mRootContainer.setOnClickListener(listener);
    }

    public void setOnCancelListener(final View.OnClickListener listener) {
        mCancelButton.setOnClickListener(listener);
    }

    public void setText(final String text) {
        mChipTv.setText(text);
    }

    /**
     * @param colorRes R.color value -- uses Android Resources and gets translated to the HEX value.
     */
    public void setChipColor(final int colorRes) {
        // colorRes must be a color resource id. A raw color int is not a resource id and fails the
        // lookup.
        PWDrawableUtil.tintDrawable(mRootContainer.getBackground(), getResources().getColor(colorRes));
    }

    /**
     * @param colorRes R.color value -- uses Android Resources and gets translated to the HEX value.
     */
    public void setTextColor(final int colorRes) {
        mChipTv.setTextColor(getResources().getColor(colorRes));
    }

    public void setCancelButtonEnabled(final boolean editable) {
        // Only visibility changes; a cancel listener set earlier stays attached.
        PWViewUtil.setVisibility(mCancelButton, editable);
    }
}
