/*
 * Snaps RecyclerView items as GravitySnapHelper does, but shifts the snap distance on each
 * scrollable axis by a fixed offset and sets the distance on any axis that cannot scroll to zero.
 */
package com.renratia.android.ui.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

/**
 * Adds a gravity offset to the {@link GravitySnapHelper}.
 */
public class PWGravitySnapHelper extends GravitySnapHelper {

    private int mGravityOffset;

    /**
     * @param gravity Direction where this view will snap (Gravity.TOP, Gravity.START, Gravity.END,
     * Gravity.BOTTOM)
     */
    public PWGravitySnapHelper(
        int gravity,
        int offset
    ) {
        super(gravity, false, null);
        mGravityOffset = offset;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
        @NonNull RecyclerView.LayoutManager layoutManager,
        @NonNull View targetView
    ) {
        // delta[0] is the horizontal distance and delta[1] the vertical one. With an offset of 16,
        // a horizontal result of [120, 5] becomes [104, 0].
        int[] delta = super.calculateDistanceToFinalSnap(layoutManager, targetView);

        if (layoutManager.canScrollHorizontally()) {
            delta[0] -= mGravityOffset;
        } else {
            delta[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            delta[1] -= mGravityOffset;
        } else {
            delta[1] = 0;
        }

        return delta;
    }
}
