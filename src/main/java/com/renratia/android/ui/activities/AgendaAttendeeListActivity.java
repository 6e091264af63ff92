/*
 * Shows the attendees of one calendar event in a RecyclerView list; the event is passed in as JSON
 * in the "entity" intent extra. onCreate decodes the event with the injected Gson, builds the
 * toolbar and the adapter, optionally shows bottom navigation tabs, and then fills the adapter.
 * The adapter must exist before loadAttendees or the repository callbacks touch it. Entity create,
 * update and delete callbacks are forwarded to the adapter, and Otto events start other screens.
 * Tapping a row opens the detail screen of that attendee's linked entity, but only when it has
 * one.
 */
package com.renratia.android.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CalendarEventModel;
import com.renratia.android.data.repositories.EntityRepository;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.events.SuggestedContactEntryEvent;
import com.renratia.android.ui.adapters.AgendaAttendeeRecyclerAdapter;
import com.renratia.android.ui.viewmodels.AttendeeRowViewModel;
import com.renratia.android.utils.BottomNavigationUtil;
import com.renratia.android.utils.CustomActionBarUtil;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.VisibilityUtil;
import com.renratia.android.utils.constants.EntityType;
import com.squareup.otto.Subscribe;

import java.math.BigInteger;

import javax.inject.Inject;

/**
 * Activity showing the list of attendees of a calendar event.
 */
public class AgendaAttendeeListActivity extends BaseActivity
        implements EntityRepository.IEntityRepositoryObserver {
    @Inject
    protected VisibilityUtil mVisibilityUtil;
    @Inject
    protected EntityRepository mEntityRepo;
    @Inject
    protected Gson entityDeserializingGson;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.navigation_tabs_layout)
    protected TabLayout mBottomNavigationTabs;
    @BindView(R.id.entities_simple_list)
    protected RecyclerView mRecyclerView;

    private AgendaAttendeeRecyclerAdapter mAgendaAttendeeRecyclerAdapter;
    private CalendarEventModel mCalendarEventModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String eventJson = getIntent().getStringExtra("entity");
        // Gson returns null for a null string, so a missing extra leaves mCalendarEventModel null
        // and the list stays in its loading state.
        mCalendarEventModel = entityDeserializingGson.fromJson(eventJson, CalendarEventModel.class);

        initializeToolbar();
        initializeRecyclerView();

        boolean showBottomNav = getIntent().getBooleanExtra("showBottomNav", false);
        // Tabs stay hidden unless the caller passes showBottomNav as true, and they are
        // initialized only when visible.
        PWViewUtil.setVisibility(mBottomNavigationTabs, showBottomNav);
        if (showBottomNav) {
            BottomNavigationUtil.INSTANCE.initialize(this, mBottomNavigationTabs);
        }

        // Runs after initializeRecyclerView because it writes into the adapter created there.
        loadAttendees();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early when authentication has expired, so the keyboard is left untouched.
        if (isAuthenticationExpired()) {
            return;
        }

        PWKeyboardUtil.hideKeyboard(this);
    }

    /**
     * Finishes the activity when the home button is pressed.
     *
     * @param item the menu item
     *
     * @return true if menu item processed or super return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Plays any return transition before closing, instead of finishing at once.
            finishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agenda_attendee_list;
    }

    /* Private Methods */

    private void initializeToolbar() {
        String title = getIntent().getStringExtra("title");
        // The caller supplies the screen title through the "title" extra.
        setTitle(title);

        CustomActionBarUtil.Builder builder = new CustomActionBarUtil.Builder();
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK);
        builder.buildToolbar(this, mToolbar);
    }

    private void initializeRecyclerView() {
        mAgendaAttendeeRecyclerAdapter = new AgendaAttendeeRecyclerAdapter(mVisibilityUtil);
        // Starts in the loading state; loadAttendees clears it only once an event has been
        // decoded.
        mAgendaAttendeeRecyclerAdapter.setLoading(true);
        mAgendaAttendeeRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // The cast assumes that every clickable position holds an AttendeeRowViewModel.
            AttendeeRowViewModel attendeeRowViewModel = (AttendeeRowViewModel) mAgendaAttendeeRecyclerAdapter.getViewModel(position);
            BaseEntityModel baseEntityModel = attendeeRowViewModel.getChildEntity();

            // Only attendees with a linked entity open a detail screen.
            if (baseEntityModel != null) {
                IntentRouter.buildEntityDetailActivity(baseEntityModel).startActivity(this);
            }
        });

        mRecyclerView.setAdapter(mAgendaAttendeeRecyclerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /* EntityRepository.IEntityRepositoryObserver */

    @Override
    public void onEntityCreated(BaseEntityModel baseEntityModel) {
        // Unlike the update and delete callbacks, creation also hands the adapter the current
        // event together with the new entity.
        mAgendaAttendeeRecyclerAdapter.notifyAttendeeCreated(baseEntityModel, mCalendarEventModel);
    }

    @Override
    public void onEntityUpdated(BaseEntityModel baseEntityModel) {
        mAgendaAttendeeRecyclerAdapter.notifyAttendeeUpdated(baseEntityModel);
    }

    @Override
    public void onEntityDeleted(EntityType entityType, BigInteger entityId) {
        mAgendaAttendeeRecyclerAdapter.notifyAttendeeDeleted(entityType, entityId);
    }

    /* Event Callbacks */

    @Subscribe
    public void onSuggestedContactCreatedEvent(SuggestedContactEntryEvent event) {
        // Starts the entity creation screen with the suggested contact carried by the event.
        IntentRouter.buildEntityCreateActivityWithEntity(event.getContactSuggestion()).startActivity(this);
    }

    @Subscribe
    public void onActivityLaunchEvent(LaunchActivityEvent event) {
        // The event carries a ready intent builder, and this activity only supplies the context to
        // start it from.
        event.getIntentBuilder().startActivity(this);
    }

    /* Helper Private Methods */

    /**
     * Adds all attendees from the CalendarEvent as recyclerview cell rows.
     */
    private void loadAttendees() {
        // With a null event, the adapter gets no rows and keeps showing its loading state.
        if (mCalendarEventModel != null) {
            mAgendaAttendeeRecyclerAdapter.setLoading(false);
            mAgendaAttendeeRecyclerAdapter.setAttendeeItems(mCalendarEventModel);
        }
    }
}
