/*
 * Shows the attendees of one calendar event as a list under a toolbar with a back arrow, titled
 * from the "title" extra. onCreate parses the event from the "entity" extra as JSON with the
 * injected Gson, binds the views, sets up the toolbar and adapter, then fills the adapter from the
 * event. EntityRepository observer callbacks pass created, updated or deleted entities to the
 * adapter. The two Otto handlers open the screens named by incoming events.
 */
package com.renratia.android.ui.screens.agendaattendees

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.SuggestedContactEntryEvent
import com.renratia.android.ui.screens.agendaattendees.viewmodels.AttendeeItemViewModel
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject

class AgendaAttendeeListActivity : BaseActivity<BaseControllerViewModel>(), EntityRepository.IEntityRepositoryObserver {
  @Inject lateinit var entityRepository: EntityRepository

  /**
   * Must already be injected when onCreate reaches the fromJson call, because reading an unset
   * lateinit throws.
   */
  @Inject lateinit var entityDeserializingGson: Gson
  override val layoutId: Int = R.layout.activity_agenda_attendee_list

  private lateinit var toolbar: Toolbar
  private lateinit var recyclerView: RecyclerView
  private lateinit var recyclerAdapter: AgendaAttendeeRecyclerAdapter

  /**
   * Stays null when the "entity" extra is absent. loadAttendees then leaves the adapter loading.
   */
  private var calendarEventModel: CalendarEventModel? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    calendarEventModel = entityDeserializingGson.fromJson(intent.getStringExtra("entity"), CalendarEventModel::class.java)

    // bind must come before both initializers, which use toolbar and recyclerView.
    // initializeRecyclerView must come before loadAttendees, which writes to recyclerAdapter.
    bind()
    initializeToolbar()
    initializeRecyclerView()
    loadAttendees()
  }

  override fun onResume() {
    super.onResume()

    // hide the keyboard
    KeyboardUtil.hideKeyboard(this)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The toolbar's back icon arrives as android.R.id.home. finishAfterTransition closes the
    // screen, running any return transition.
    if (id == android.R.id.home) {
      finishAfterTransition()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  private fun bind() {
    toolbar = findViewById(R.id.toolbar)
    recyclerView = findViewById(R.id.entities_simple_list)
  }

  private fun initializeToolbar() {
    setTitle(intent.getStringExtra("title"))

    CustomActionBarUtil.Builder().setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        .buildToolbar(this, toolbar)
  }

  private fun initializeRecyclerView() {
    recyclerAdapter = AgendaAttendeeRecyclerAdapter()
    // Starts in the loading state. Only loadAttendees clears it, and only when an event was
    // parsed.
    recyclerAdapter.isLoading = true
    recyclerAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.IOnItemClickListener {
      override fun onItemClick(itemView: View, position: Int) {
        // The cast assumes every row holds an AttendeeItemViewModel and throws otherwise. Rows
        // without a childEntity ignore the click.
        val attendeeItemViewModel = recyclerAdapter.getViewModel(position) as AttendeeItemViewModel
        val childEntity = attendeeItemViewModel.childEntity
        if (childEntity != null) {
          IntentRouter.buildEntityDetailActivity(childEntity).startActivity(this@AgendaAttendeeListActivity)
        }
      }
    })

    recyclerView.adapter = recyclerAdapter
    recyclerView.layoutManager = LinearLayoutManager(this)
  }

  override fun onEntityCreated(entityModel: BaseEntityModel) {
    // The adapter receives the parsed event along with the new entity. The !! throws if the intent
    // held no event.
    recyclerAdapter.notifyAttendeeCreated(entityModel, calendarEventModel!!)
  }

  override fun onEntityUpdated(entityModel: BaseEntityModel) {
    recyclerAdapter.notifyAttendeeUpdated(entityModel)
  }

  override fun onEntityDeleted(entityType: EntityType, entityId: BigInteger) {
    recyclerAdapter.notifyAttendeeDeleted(entityType, entityId)
  }

  @Subscribe
  fun onSuggestedContactCreatedEvent(event: SuggestedContactEntryEvent) {
    EntityEntryActivity.startActivity(this, event.contactSuggestion, true)
  }

  @Subscribe
  fun onActivityLaunchEvent(event: LaunchActivityEvent) {
    // The event supplies the intent builder, and this activity supplies the context that starts
    // it.
    event.intentBuilder.startActivity(this)
  }

  private fun loadAttendees() {
    if (calendarEventModel != null) {
      recyclerAdapter.isLoading = false
      recyclerAdapter.setAttendeeItems(calendarEventModel!!)
    }
  }
}
