/*
 * Shows an email's open count and a collapsible list of its open impressions. bind sets the
 * description text and hides the expand button. updateTrackingImpressions, called afterwards,
 * installs a recycler adapter limited to five items and wires the expand button, collapse button
 * and description to switch states. Expanded shows the collapse button and the list; collapsed
 * shows only the expand button. A null or empty impression list changes nothing, so the expand
 * button stays hidden from bind.
 */
package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EmailModel;
import com.renratia.android.data.models.EmailTrackerImpressionModel;
import com.renratia.android.ui.adapters.EmailTrackerImpressionsRecyclerAdapter;
import com.renratia.android.utils.PWEmailUtil;
import com.renratia.android.utils.PWViewUtil;

import java.util.List;

/**
 * Custom view that expands impression items that are visible
 */
public class EmailDetailOpenCountExpandableView extends ConstraintLayout {

    /**
     * Passed to the adapter together with the full list, while the full size is kept separately
     * for the toggle handlers.
     */
    private final static int MAX_NUMBER_OF_IMPRESSIONS_TO_SHOW_WHEN_EXPANDED = 5;

    // View
    @BindView(R.id.open_count_description_tv)
    protected TextView mDescriptionTv;
    @BindView(R.id.open_count_expand_button)
    protected ImageView mExpandButtonIv;
    @BindView(R.id.open_count_collapse_button)
    protected ImageView mCollapseButtonIv;
    @BindView(R.id.email_view_email_open_impression_rv)
    protected RecyclerView mImpressionsRecyclerView;

    public EmailDetailOpenCountExpandableView(Context context) {
        super(context);
        init(context);
    }

    public EmailDetailOpenCountExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmailDetailOpenCountExpandableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // this inflation always yields a constraint layout
        LayoutInflater.from(context).inflate(R.layout.row_email_open_count_collapsed, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Must run before updateTrackingImpressions, since it hides the expand button that the update
     * then reveals through the collapsed state.
     */
    public void bind(@NonNull final EmailModel model) {
        // Configure description TV
        configureOpenCount(model);

        // Defaults before updateTrackingImpressions
        PWViewUtil.setVisibility(mExpandButtonIv, false);
    }

    /**
     * Updates rendered view with an update to the the EmailTrackerImpressionModel's in the email
     */
    public void updateTrackingImpressions(@Nullable final List<EmailTrackerImpressionModel> impressions) {
        // Null or empty input leaves listeners, adapter and visibility as they were.
        if (impressions != null && impressions.size() != 0) {
            // Reset the layout manager form before
            mImpressionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Configure the recycler view with the limited set of items
            EmailTrackerImpressionsRecyclerAdapter adapter = new EmailTrackerImpressionsRecyclerAdapter();
            adapter.setImpressions(impressions, MAX_NUMBER_OF_IMPRESSIONS_TO_SHOW_WHEN_EXPANDED);
            mImpressionsRecyclerView.setAdapter(adapter);

            // The full list size, e.g. 8 even when the adapter is limited to 5.
            final int numForModalPresentation = impressions.size();

            // Update rendering, open number in a recycler view
            // Start expand button visible, impression items hidden and collapse button hidden
            toggleExpandState(false, numForModalPresentation);
            mExpandButtonIv.setOnClickListener(view -> toggleExpandState(true, numForModalPresentation));
            mCollapseButtonIv.setOnClickListener(view -> toggleExpandState(false, numForModalPresentation));
            // Tapping the description does what the visible button would do: it expands if the
            // expand button is showing and collapses otherwise.
            mDescriptionTv.setOnClickListener(view -> toggleExpandState(PWViewUtil.isVisible(mExpandButtonIv), numForModalPresentation));
        }
    }

    /**
     * All three visibilities come from one flag, so the expand and collapse buttons are never
     * shown together.
     */
    private void toggleExpandState(boolean showImpressions, int numberOfImpressions) {
        PWViewUtil.setVisibility(mExpandButtonIv, !showImpressions);
        PWViewUtil.setVisibility(mCollapseButtonIv, showImpressions);
        PWViewUtil.setVisibility(mImpressionsRecyclerView, showImpressions);
    }

    private void configureOpenCount(@NonNull final EmailModel model) {
        //Display the open count for emails with an email tracker ID
        boolean shouldShowOpenCount = PWApp.get().getVisibilityUtil().canAccessEmailTracking() && PWEmailUtil.isEmailTracked(model);
        if (shouldShowOpenCount) {
            int impressionsCount = model.getEmailTrackerImpressionCount();
            // Zero opens give the unopened message in a muted colour. For example, 3 opens pick
            // the plural form for quantity 3 with 3 formatted in, shown in green.
            if (impressionsCount == 0) {
                mDescriptionTv.setText(getContext().getText(R.string.email_unopened_message));
                mDescriptionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.woodsmoke_64_percent));
            } else {
                mDescriptionTv.setText(getContext()
                        .getResources()
                        .getQuantityString(R.plurals.email_opened_message, impressionsCount, impressionsCount));
                mDescriptionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.green_haze));
            }
        } else {
            mDescriptionTv.setText("");
        }
    }
}
