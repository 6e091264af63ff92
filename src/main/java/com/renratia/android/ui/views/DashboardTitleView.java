/*
 * Shows a dashboard title either as plain text or, when there are several options and spinner mode
 * is allowed, as a drop-down spinner. init inflates the layout, binds the text view, wraps the
 * layout's spinner, and wraps the text view in a loading box when not in the layout editor.
 * configureView then picks which widget is visible. The text view gets the first option and the
 * loading flag on every call. The spinner gets a fresh adapter, selection and listener only in
 * spinner mode.
 */
package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratia.android.R;
import com.renratia.android.ui.adapters.SpinnerDropdownIconAdapter;
import com.renratia.android.ui.viewmodels.interfaces.IDashboardTitleContract;
import com.renratia.android.ui.views.widgets.SimplifiedSpinner;
import com.renratia.android.utils.PWViewUtil;

import java.util.List;

/**
 * Custom view determining a dashboard title or (multi-pipeline) spinner drop down
 */
public class DashboardTitleView extends FrameLayout {

    // View
    @BindView(R.id.dashboard_title_tv)
    protected TextView mTitleTv;
    private SimplifiedSpinner mTitleSpinner;
    /**
     * Stays null in the layout editor because init creates it only outside edit mode, while
     * configureTextView uses it without a null check.
     */
    private LoadingBoxTextView mTitleLoadingWrapper;

    public DashboardTitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DashboardTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors; each call inflates the layout into this view again.
     */
    public void init(@NonNull Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_dashboard_title, this, true);
        ButterKnife.bind(this, v);

        Spinner titleSpinner = v.findViewById(R.id.dashboard_title_spinner);
        mTitleSpinner = new SimplifiedSpinner(titleSpinner);

        if (!isInEditMode()) {
            mTitleLoadingWrapper = new LoadingBoxTextView(mTitleTv);
        }
    }

    /**
     * Spinner mode needs all three conditions at once. For example, two options while loading
     * still give the text view with its loading box; one option never gives a spinner.
     */
    public void configureView(@NonNull final IDashboardTitleContract titleContract, final @NonNull AdapterView.OnItemSelectedListener titlePickListener) {
        // We support spinner's
        boolean isSpinner = !titleContract.isLoading() &&
                          titleContract.isSpinnerEnabled() &&
                          titleContract.getTitleOptions().size() > 1;

        // Configure simplified spinner
        if (isSpinner) {
            configureSpinner(titleContract, titlePickListener);
        }

        // Always configure text view because it is a loading box
        configureTextView(titleContract);

        // Exactly one of the spinner and the text view is visible after each call.
        PWViewUtil.setVisibility(mTitleSpinner.getSpinner(), isSpinner);
        PWViewUtil.setVisibility(mTitleTv, !isSpinner);
    }

    private void configureTextView(final @NonNull IDashboardTitleContract titleContract) {
        List<String> titleOptions = titleContract.getTitleOptions();
        // An empty option list leaves whatever text was set before.
        if (!titleOptions.isEmpty()) {
            String firstTitle = titleOptions.get(0);
            mTitleTv.setText(firstTitle);
        }

        // Set loading
        mTitleLoadingWrapper.setLoading(titleContract.isLoading());
    }

    /**
     * Builds a new adapter and listener on each call rather than updating the old ones.
     */
    private void configureSpinner(final @NonNull IDashboardTitleContract titleContract, final @NonNull AdapterView.OnItemSelectedListener titlePickListener) {
        Context context = getContext();

        // Initialize a spinner
        ArrayAdapter<String> adapter = new SpinnerDropdownIconAdapter<>(context, R.layout.spinner_row_item_dashboard_pipeline, titleContract.getTitleOptions());
        adapter.setDropDownViewResource(R.layout.pw_simple_spinner_dropdown_item);
        mTitleSpinner.setAdapter(adapter);

        // Set the listener, not dispatching any initial selection
        mTitleSpinner.setOnItemSelectedListener(null);
        // The selected index comes from the contract and is not range-checked here.
        mTitleSpinner.setSelection(titleContract.getSelectedTitleIndex());
        mTitleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only selections are forwarded; onNothingSelected is dropped.
                titlePickListener.onItemSelected(parent, view, position, id);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {  /* no-op */ }
        });
    }
}
