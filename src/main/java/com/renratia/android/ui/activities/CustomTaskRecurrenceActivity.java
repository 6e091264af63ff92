/*
 * Lets the user edit a task recurrence rule and hands the result back to the activity that started
 * it. The rule arrives as a policy string in the "selectedRecurrencePolicy" extra and is parsed
 * into one Recur, mSelectedRecur. If the string is missing or invalid, a default Recur is used
 * instead. The two spinners in RecurrencePickerView change that shared Recur in place, and each
 * change redraws the description and the spinners. Done returns the Recur's string under the same
 * key with RESULT_OK, while the close icon returns RESULT_CANCELED.
 */
package com.renratia.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.evernote.android.state.StateSaver;
import com.renratia.android.R;
import com.renratia.android.ui.views.RecurrencePickerView;
import com.renratia.android.utils.CustomActionBarUtil;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.PWTaskUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.RecurrenceIntervalUnit;

import net.fortuna.ical4j.model.Recur;

/**
 * Lets the user select a custom task recurrence policy.
 */
public class CustomTaskRecurrenceActivity extends BaseActivity {

    /**
     * The same key is used to read the incoming policy and to write the result, so the caller
     * reads its answer with the key it sent.
     */
    private static final String RECUR_KEY = "selectedRecurrencePolicy";

    // Description of the selected policy
    @BindView(R.id.custom_recurrence_description)
    protected TextView mRecurrenceDescription;

    @BindView(R.id.custom_recurrence_picker)
    protected RecurrencePickerView mRecurrencePickerView;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    private MenuItem mDoneMenuItem;

    /**
     * The field is written directly by CustomTaskRecurrenceActivity$$StateSaver, so it must stay
     * visible to that class in the same package.
     */
    @State
    protected Recur mSelectedRecur;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the null check, so a recreated activity keeps the user's edits instead
        // of parsing the intent extra again.
        StateSaver.restoreInstanceState(this, savedInstanceState);
        // When nothing was restored, initializeData must run before initializeUI, because
        // updateRecurrenceDisplay reads mSelectedRecur and would fail if it were still null.
        if (mSelectedRecur == null) {
            initializeData();
        }
        initializeUI();
        initializeToolbar();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        mDoneMenuItem = menu.findItem(R.id.menu_select_action_done);
        // A tap on the item's button view is sent through onOptionsItemSelected, so it takes the
        // same done path as a normal menu selection.
        PWViewUtil.configureMenuItemButton(mDoneMenuItem, view -> onOptionsItemSelected(mDoneMenuItem));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection_done_action_bar, menu);
        return true;
    }

    private void initializeData() {
        final String selectedPolicy = getIntent().getStringExtra(RECUR_KEY);
        mSelectedRecur = PWTaskUtil.getRecurFromRRulePolicy(selectedPolicy);
        // A parsed rule with an interval below 1, such as 0, is replaced by the default. The
        // interval spinner only offers positions that map to 1 and above.
        if (mSelectedRecur == null || mSelectedRecur.getInterval() < 1) {
            // If no recurrence policy was passed in or the
            // one passed in is invalid, set the default
            mSelectedRecur = PWTaskUtil.getDefaultCustomRecur();
        }
    }

    private void initializeToolbar() {
        final CustomActionBarUtil.Builder builder = new CustomActionBarUtil.Builder();
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE);
        builder.buildToolbar(this, mToolbar);
    }

    private void initializeUI() {
        // The title string is formatted with the task entity type's display name.
        setTitle(getString(R.string.custom_recurrence_option, EntityType.TASK.getDisplayName()));
        setIntervalSelectedListener();
        setUnitSelectedListener();
        updateRecurrenceDisplay();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The close icon hides the keyboard and cancels without result data, so the caller keeps
        // its previous policy.
        if (id == android.R.id.home) {
            PWKeyboardUtil.hideKeyboard(this);
            setResult(RESULT_CANCELED);
            finishAfterTransition();
            return true;
        } else if (id == R.id.menu_select_action_done) {
            final Intent intent = new Intent();
            // The Recur's string form goes back under RECUR_KEY. If mSelectedRecur were null,
            // RESULT_OK would still be sent, but with no extra.
            if (mSelectedRecur != null) {
                final String selectedPolicy = mSelectedRecur.toString();
                intent.putExtra(RECUR_KEY, selectedPolicy);
            }
            setResult(RESULT_OK, intent);
            finishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the listener that is called when the unit spinner is updated.
     */
    private void setUnitSelectedListener() {
        mRecurrencePickerView.setUnitSelectedListener(null);
        mRecurrencePickerView.setUnitSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                mRecurrencePickerView.setSelectedUnit(position);

                // The spinner position indexes RecurrenceIntervalUnit.values(), so the spinner's
                // item order must match the enum's declaration order.
                final RecurrenceIntervalUnit selectedUnit = RecurrenceIntervalUnit.values()[position];
                // This changes the shared Recur in place, and that same object is what
                // onSaveInstanceState stores and done returns.
                mSelectedRecur.setFrequency(selectedUnit.getFrequency());
                updateRecurrenceDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
    }

    /**
     * Sets the listener that is called when the interval spinner is updated.
     */
    private void setIntervalSelectedListener() {
        mRecurrencePickerView.setIntervalSelectedListener(null);
        mRecurrencePickerView.setIntervalSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                mRecurrencePickerView.setSelectedInterval(position);

                // Interval spinner positions start at 0 while intervals start at 1: position 0
                // gives an interval of 1, and position 3 gives 4.
                final int selectedInterval = position + 1;
                mSelectedRecur.setInterval(selectedInterval);
                updateRecurrenceDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
    }

    /**
     * Updates the recurrence description to reflect the currently selected
     * recurrence policy.
     */
    private void updateRecurrenceDisplay() {
        // The description is built from the quantity string of the current Recur and wrapped in
        // the full-description template.
        final String recurrenceStr = PWTaskUtil.getCustomRecurrenceQuantityString(mSelectedRecur);
        final String description = getString(R.string.custom_recurrence_full_description, recurrenceStr);
        mRecurrenceDescription.setText(description);

        final int selectedInterval = mSelectedRecur.getInterval();
        // The frequency is mapped back to a unit so that configureSpinners shows the values held
        // in mSelectedRecur.
        final RecurrenceIntervalUnit selectedUnit = RecurrenceIntervalUnit.fromFrequency(mSelectedRecur.getFrequency());

        mRecurrencePickerView.configureSpinners(selectedInterval, selectedUnit);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes mSelectedRecur into the same bundle that onCreate later passes to
        // StateSaver.restoreInstanceState.
        StateSaver.saveInstanceState(this, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_task_recurrence;
    }
}
