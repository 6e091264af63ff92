/*
 * Shows a single activity log entry with its type-specific header and toolbar, a details body, a
 * comment list and a comment input, all driven by the shared view model's events. The view-model
 * events set most of the screen's state: showHeaderEvent builds the header and refreshes the menu,
 * and isLoadedEvent fills the toolbar, body, comment list and input holder. Later events for
 * created comments, deleted comments and downloaded files update that state in place. The root
 * MotionLayout moves between a collapsed and an expanded constraint set, so the comment input can
 * be dragged open, and the keyboard's visibility shows or hides that input. The holders for the
 * input and the details body are assigned only when the load event arrives, so code that touches
 * them relies on that event having run first.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import android.app.AlertDialog
import android.os.Build
import android.os.Handler
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.Comment
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.activitylog.ActivityLogControllerViewModel
import com.renratia.android.ui.screens.activitylog.adapters.CommentsRecyclerAdapter
import com.renratia.android.ui.screens.activitylog.headers.ActivityLogCalendarHeaderViewHolder
import com.renratia.android.ui.screens.activitylog.headers.ActivityLogDetailsHeader
import com.renratia.android.ui.screens.activitylog.headers.ActivityLogEmailHeaderViewHolder
import com.renratia.android.ui.screens.activitylog.headers.ActivityLogHeaderViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.ActivityLogEmailDetailsViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.ActivityLogUserEnteredDetailsViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.AddCommentInputViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.BaseActivityLogViewHolder
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.emailcomposer.replycomposer.ReplyComposerActivity
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.SlideInItemAnimator
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.analytics.trackCommentCreate
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.extensions.setBackgroundTint
import com.renratia.android.utils.extensions.setTint
import com.renratia.android.utils.extensions.toPx
import com.squareup.otto.Subscribe
import java.io.File
import java.math.BigInteger
import java.util.Locale
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import okhttp3.ResponseBody

/**
 * The view fields are looked up once in bind. The header, details holder and comment input holder
 * are created later inside observers, so each exists only after its event has fired.
 */
class ActivityLogViewFragment : BaseFragment<ActivityLogControllerViewModel>() {

    @Inject
    lateinit var entityDeserializingGson: Gson

    override val layoutId: Int = R.layout.fragment_activity_log_view_details

    override val hasOptionsMenu = true

    /**
     * Scoping the provider to the host activity gives this fragment the same view model instance
     * as the other fragments of that activity. The lazy value is cached on first access, and it is
     * null if the fragment is not attached at that moment.
     */
    override val viewModel: ActivityLogControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(ActivityLogControllerViewModel::class.java) }
    }

    /**
     * Assigned by updateHeader to the email, calendar or generic header holder, depending on the
     * entry's type.
     */
    private lateinit var header: ActivityLogDetailsHeader
    private lateinit var recyclerAdapter: CommentsRecyclerAdapter
    private lateinit var recyclerLayoutManager: CustomLinearLayoutManager

    /**
     * Progress 0 of this MotionLayout is the collapsed constraint set and progress 1 is the
     * expanded one. The drag handle and showAddCommentInput both write to it.
     */
    private lateinit var root: MotionLayout
    private lateinit var toolbar: Toolbar
    internal lateinit var appBarLayout: AppBarLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var headerContainer: FrameLayout
    private lateinit var emailHeader: ConstraintLayout
    private lateinit var activityLogHeader: ConstraintLayout
    private lateinit var calendarEventHeader: ConstraintLayout

    private lateinit var emailDetailsBody: LinearLayout
    private lateinit var userEnteredDetailsBody: LinearLayout
    private lateinit var dragView: FrameLayout

    private lateinit var addCommentButton: TextView
    private lateinit var addCommentInputContainer: ConstraintLayout
    private lateinit var addCommentInputViewHolder: AddCommentInputViewHolder

    private lateinit var commentsContainer: LinearLayout
    private lateinit var emailFloatingButtonsView: FrameLayout
    /**
     * Holds either the email details holder or the user-entered details holder from the latest
     * load. It keeps the comment count and the floating buttons in step.
     */
    private lateinit var baseActivityLogViewHolder: BaseActivityLogViewHolder
    /**
     * Records whether the list was showing its last item when the add comment button was tapped,
     * so that opening the keyboard keeps the bottom of the list in view.
     */
    private var scrolledToEnd = false
    /**
     * Kept so that onDestroyView can detach the keyboard listener from the activity.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    /**
     * Every view field is found here, and it has to run before any other method reads those
     * lateinit fields.
     */
    override fun bind(view: View) {
        root = view.findViewById(R.id.root)
        toolbar = view.findViewById(R.id.toolbar)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        recyclerView = view.findViewById(R.id.comments_rv)
        headerContainer = view.findViewById(R.id.header_container)
        emailHeader = view.findViewById(R.id.email_activity_header_container)
        activityLogHeader = view.findViewById(R.id.activity_header_container)
        calendarEventHeader = view.findViewById(R.id.calendar_event_activity_header_container)
        emailDetailsBody = view.findViewById(R.id.email_details_view)
        userEnteredDetailsBody = view.findViewById(R.id.user_entered_details_view)
        dragView = view.findViewById(R.id.drag_view)
        addCommentButton = view.findViewById(R.id.tv_add_comment)
        addCommentInputContainer = view.findViewById(R.id.add_comment_container)
        commentsContainer = view.findViewById(R.id.comments_container)
        emailFloatingButtonsView = view.findViewById(R.id.view_top_floating_buttons)
    }

    override fun initViews() {
        super.initViews()
        initRecyclerView()
        // Hiding the input container in both constraint sets keeps it out of either state until
        // showAddCommentInput makes it visible.
        root.getConstraintSet(R.id.collapsed).setVisibility(R.id.add_comment_container, View.GONE)
        root.getConstraintSet(R.id.expanded).setVisibility(R.id.add_comment_container, View.GONE)

        addCommentButton.setOnClickListener {
            val lastVisibleItem = recyclerLayoutManager.findLastVisibleItemPosition()
            // With 10 items and item 9 as the last one visible, 9 >= 9 gives true, so the list
            // counts as scrolled to the end.
            scrolledToEnd = lastVisibleItem >= recyclerLayoutManager.itemCount - 1
            showAddCommentInput()
        }

        activity?.let {
            // The listener is bound to the activity's window. When the keyboard appears, the input
            // is shown and the list scrolls to its last item if scrolledToEnd was set. When the
            // keyboard closes by any means, the input is hidden again.
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(it) { visible ->
                if (visible) {
                    showAddCommentInput()
                    if (scrolledToEnd) {
                        recyclerView.smoothScrollToPosition(recyclerAdapter.itemCount - 1)
                    }
                } else {
                    hideAddCommentInput()
                }
            }
        }

        // Dragging the handle moves the layout between its collapsed and expanded states
        dragView.setOnTouchListener(object : View.OnTouchListener {
            // All three thresholds are in raw screen pixels. A drag starts after 20 px of
            // movement, a total drag over 100 px decides the direction on release, and 500 px of
            // finger travel maps to the full 0 to 1 progress range.
            private val dragThreshold = 20f
            private val stateChangeThreshold = 100f
            private val dragSensitivity = 500f
            private var startY = 0f
            private var lastY = 0f
            private var isDragging = false
            private var lastProgress = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Returning true for the down event is what makes the view receive the
                        // move and up events that follow.
                        startY = event.rawY
                        lastY = startY
                        isDragging = false
                        lastProgress = root.progress
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // The delta is measured from the previous event, not from the start, so
                        // each move adds only its own step to the progress.
                        val deltaY = event.rawY - lastY
                        lastY = event.rawY
                        if (!isDragging && Math.abs(event.rawY - startY) > dragThreshold) {
                            isDragging = true
                        }
                        if (isDragging) {
                            // Dragging upward gives a negative deltaY and so raises the progress.
                            // For example, with deltaY -50 and lastProgress 0.3, progressDelta is
                            // 0.1, the target is 0.4, and the eased value is 0.3 + 0.1 × 0.5 =
                            // 0.35.
                            val progressDelta = -deltaY / dragSensitivity
                            val targetProgress =
                                (lastProgress + progressDelta).coerceIn(0f, 1f)
                            val acceleration = 0.5f
                            val newProgress =
                                lastProgress + (targetProgress - lastProgress) * acceleration
                            root.progress = newProgress
                            lastProgress = newProgress

                            // While dragging, the input holder changes between its expanded and
                            // collapsed forms as the progress crosses 0.5.
                            if (newProgress >= 0.5f) {
                                addCommentInputViewHolder.expand()
                            } else {
                                addCommentInputViewHolder.collapse()
                            }
                        }
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (isDragging) {
                            // The total travel since the finger went down. A negative value means
                            // the finger moved up.
                            val totalDrag = lastY - startY
                            val goingUp = totalDrag < 0
                            val progressWhenStarted = lastProgress
                            // Drags longer than 100 px jump to the end in the drag's direction.
                            // For example, a total of -150 px moves to progress 1 and expands the
                            // input, while +150 px moves to 0 and collapses it.
                            if (Math.abs(totalDrag) > stateChangeThreshold) {
                                val duration = 200
                                root.setTransitionDuration(duration)
                                root.progress = if (goingUp) 1f else 0f
                                if (goingUp) {
                                    addCommentInputViewHolder.expand()
                                } else {
                                    addCommentInputViewHolder.collapse()
                                }
                            } else {
                                // Shorter drags snap by where the progress already stands: 0.5 or
                                // more goes to expanded, less goes to collapsed.
                                val snapToState = progressWhenStarted >= 0.5f
                                val duration = 200
                                root.setTransitionDuration(duration)
                                root.progress = if (snapToState) 1f else 0f
                                if (snapToState) {
                                    addCommentInputViewHolder.expand()
                                } else {
                                    addCommentInputViewHolder.collapse()
                                }
                            }
                        }
                        // Reset on every release, so a tap with no drag leaves the progress as it
                        // was.
                        isDragging = false
                        return true
                    }
                }
                // Other actions, such as extra pointers, are not consumed.
                return false
            }
        })
    }

    override fun onDestroyView() {
        // The listener is unregistered before the view is torn down, so a late keyboard change
        // cannot reach the destroyed views.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    /**
     * Makes the input visible in both states, resets the layout to collapsed at once, and after a
     * post and a delay focuses the input and shows the keyboard.
     */
    private fun showAddCommentInput() {
        addCommentButton.visibility = View.GONE

        // Ensure add_comment_container is included in both states
        root.getConstraintSet(R.id.collapsed)
            .setVisibility(R.id.add_comment_container, View.VISIBLE)
        root.getConstraintSet(R.id.expanded).setVisibility(R.id.add_comment_container, View.VISIBLE)

        root.setTransition(R.id.collapsed, R.id.expanded)
        // With a zero duration, setting progress to 0 applies the collapsed state at once instead
        // of animating to it.
        root.setTransitionDuration(0)
        root.progress = 0f
        root.requestLayout()
        // The delay before focusing is 300 ms on API 34 and above, and 150 ms below that.
        val targetPosition = if (Build.VERSION.SDK_INT >= 34) 300L else 150L

        root.post {
            root.requestLayout()
            Handler().postDelayed({
                addCommentInputViewHolder.requestFocus()
                activity?.let { activity ->
                    KeyboardUtil.showKeyboard(activity)
                    root.post {
                        root.requestLayout()
                        // The 200 ms transition duration is restored only after the keyboard
                        // request, for the drag handle's snap animations that follow.
                        root.setTransitionDuration(200)
                    }
                }
            }, targetPosition)
        }
    }

    /**
     * Reverses showAddCommentInput. It brings back the button, hides the container in both
     * constraint sets, drops focus and closes the keyboard.
     */
    private fun hideAddCommentInput() {
        addCommentButton.visibility = View.VISIBLE
        root.getConstraintSet(R.id.collapsed).setVisibility(R.id.add_comment_container, View.GONE)
        root.getConstraintSet(R.id.expanded).setVisibility(R.id.add_comment_container, View.GONE)
        addCommentInputViewHolder.clearFocus()
        KeyboardUtil.hideKeyboard(context, addCommentInputContainer)
    }

    override fun initToolbar() {
        appBarLayout.setBackgroundColor(
            ContextCompat.getColor(
                this.appBarLayout.context,
                R.color.white
            )
        )

        // Captured by the listener and kept between calls. It records the largest top position the
        // floating buttons have reached.
        var highestYFloatingButtons = 0
        val middleYThreshold = 0
        // Slides the add comment button in as the floating buttons scroll up
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val middleY = emailFloatingButtonsView.top

            if (middleY > highestYFloatingButtons) {
                highestYFloatingButtons = middleY
            }

            // Once the buttons rise above that highest top, the add comment button slides in by
            // the same distance. For example, with a highest top of 400 and a current top of 350,
            // the distance is 50 and the translation is maxScroll − 50, floored at 0.
            if (middleY < highestYFloatingButtons) {
                val distanceFromStart =
                    (highestYFloatingButtons - middleY).coerceAtLeast(middleYThreshold)
                val maxScroll = appBarLayout.context.toPx(80)
                val translationYValue = (maxScroll - distanceFromStart).coerceAtLeast(0f)
                addCommentButton.translationY = translationYValue
            } else {
                val maxScroll = appBarLayout.context.toPx(80)
                addCommentButton.translationY = maxScroll
            }

            val toolbarContainer = toolbar.findViewById<ConstraintLayout>(R.id.toolbar_container)

            // The custom toolbar content stays invisible until the app bar has scrolled by at
            // least the header's height.
            if (Math.abs(verticalOffset) < headerContainer.height) {
                toolbarContainer.visibility = View.INVISIBLE
            } else {
                toolbarContainer.visibility = View.VISIBLE
            }

            // Scrolling can begin before the load event assigns the details holder, hence the
            // check.
            if (::baseActivityLogViewHolder.isInitialized) {
                baseActivityLogViewHolder.updateFloatingButtonsVisibility()
            }
        })

        // The title is left empty because the custom toolbar_container views carry the title that
        // updateToolbar fills in.
        CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setTitle("")
            .buildToolbar((activity as AppCompatActivity), toolbar)
    }

    private fun initRecyclerView() {
        recyclerLayoutManager = CustomLinearLayoutManager(context)
        // The adapter calls back into this fragment when a comment gets a reply or is deleted.
        recyclerAdapter = CommentsRecyclerAdapter(
            recyclerView,
            ::onReplyToComment,
            ::onDeleteComment
        )
        // The adapter starts in its loading state until disableLoading runs on load.
        recyclerAdapter.isLoading = true
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = recyclerLayoutManager
        recyclerView.itemAnimator = SlideInItemAnimator()
    }

    override fun observe() {
        super.observe()
        viewModel?.showHeaderEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                // Invalidating the options menu makes onCreateOptionsMenu run again now that the
                // entry's type is known, so the email or generic menu is chosen.
                updateHeader()
                activity?.invalidateOptionsMenu()
            })
        // Runs once the entry and its comments have arrived. It clears loading, fills the toolbar,
        // shows the header, fills the list, then builds the details body and the input holder.
        viewModel?.isLoadedEvent?.observe(viewLifecycleOwner) {
            disableLoading()
            updateToolbar()
            headerContainer.visibility = View.VISIBLE

            val comments = viewModel?.comments ?: emptyList()
            recyclerAdapter.setComments(viewModel?.activityLog, comments)

            // Email entries use the email details body with reply and attachment actions, and all
            // other entries use the user-entered details body. Both share the floating buttons
            // view.
            if (isEmail()) {
                emailDetailsBody.visibility = View.VISIBLE
                userEnteredDetailsBody.visibility = View.GONE
                val emailDetails = ActivityLogEmailDetailsViewHolder(
                    emailDetailsBody,
                    emailFloatingButtonsView
                )
                emailDetails.configureView(
                    viewModel?.activityLog,
                    viewModel?.email,
                    viewModel?.impressions ?: emptyList(),
                    comments.size,
                    ::onEmailReplyButtonClicked,
                    ::showAddCommentInput,
                    { scrollToComment(null, true, false) },
                    ::onEmailAttachmentClicked
                )
                baseActivityLogViewHolder = emailDetails
            } else {
                emailDetailsBody.visibility = View.GONE
                userEnteredDetailsBody.visibility = View.VISIBLE
                val userDetails = ActivityLogUserEnteredDetailsViewHolder(
                    userEnteredDetailsBody,
                    emailFloatingButtonsView
                )
                userDetails.configureView(
                    viewModel?.activityLog,
                    comments.size,
                    ::showAddCommentInput,
                    { scrollToComment(null, true, false) }
                )
                baseActivityLogViewHolder = userDetails
            }

            commentsContainer.visibility = View.VISIBLE
            // A new input holder is created on every load and replaces any earlier one. The drag
            // handle and the reply path read it only after this point.
            AddCommentInputViewHolder(addCommentInputContainer).also {
                it.configureView(
                    viewModel?.activityLog,
                    ::onCreateComment
                )
                addCommentInputViewHolder = it
            }

            // After a 500 ms delay, the comment id, scroll and focus flags stored on the view
            // model are applied.
            Handler().postDelayed({
                scrollToComment(
                    viewModel?.commentId,
                    viewModel?.scrollToComments ?: false,
                    viewModel?.focusAddComment ?: false
                )
            }, 500)
        }

        viewModel?.commentCreationEvent?.observe(
            viewLifecycleOwner,
            EventObserver<Comment> { comment ->
                addCommentInputViewHolder.reset()
                baseActivityLogViewHolder.incrementCommentsCount()
                recyclerAdapter.addComment(viewModel?.activityLog, comment)

                recyclerView.post {
                    recyclerView.smoothScrollToPosition(recyclerAdapter.itemCount - 1)
                }

                val commentAnalytics = analyticsTracker
                val activityLogType = viewModel?.activityLog?.activityLogType
                val activityLogDisplayType = viewModel?.activityLog?.typeName
                val relatedEntityType = viewModel?.activityLog?.targetEntityType
                val hasMention = comment.body?.let {
                    // A comment counts as having a mention when its body contains "@" followed by
                    // text between the two bracket characters. The match is non-greedy, so each
                    // pair of brackets is matched on its own.
                    val mentionPattern = "@⸨(.*?)⸩".toRegex()
                    mentionPattern.containsMatchIn(it)
                } ?: false

                commentAnalytics.trackCommentCreate(
                    activityLogType,
                    activityLogDisplayType,
                    relatedEntityType,
                    hasMention,
                    viewModel?.comments?.size ?: 0
                )
            })

        viewModel?.commentDeletionEvent?.observe(viewLifecycleOwner, EventObserver<String?> {
            // On deletion, the details holder's comment count is lowered and a confirmation
            // snackbar is shown.
            baseActivityLogViewHolder.decrementCommentsCount()
            SnackbarBuilder(activity)
                .build(
                    R.string.comment_delete_success
                )
                ?.show()
        })

        // The pair holds the attachment name and its response body. The body is written to a file
        // in the cache directory, which is then opened in a preview.
        viewModel?.downloadedFile?.observe(viewLifecycleOwner) {
            val filePath = createPath(it.first)
            val file = File(filePath)
            FileUtil.writeResponseBodyToFile(it.second, file)
            openAttachment(file, filePath)
        }

        viewModel?.inlineImage?.observe(viewLifecycleOwner, Observer(this::cacheTemplateInlineImage))
    }

    /**
     * Caches an inline template image under its numeric id in the cache directory. If the file is
     * already there, the new body is closed unread so its connection is released.
     */
    private fun cacheTemplateInlineImage(result: Pair<BigInteger, ResponseBody?>) {
        val filePath = activity?.let { FileUtil.getCachedFileDirectory(it) } + result.first.toString()
        val imageFile = File(filePath)

        if (!imageFile.exists()) {
            FileUtil.writeResponseBodyToFile(result.second, imageFile)
        } else {
            result.second?.close()
        }
    }

    /**
     * Sets the toolbar title, avatar and type icon. It checks the type in the order email, form,
     * calendar event, then the generic case.
     */
    private fun updateToolbar() {
        val avatarView = toolbar.findViewById<AvatarView>(R.id.avatar)
        val titleText = toolbar.findViewById<TextView>(R.id.tv_toolbar_title)
        val typeIconImageView = toolbar.findViewById<ImageView>(R.id.iv_icon)
        val typeIconContainer = toolbar.findViewById<CardView>(R.id.icon_container)
        val title: CharSequence? = when {
            isEmail() -> {
                val senderName = viewModel?.email?.sender?.displayName
                val recipientNames =
                    (viewModel?.email?.recipients?.map {
                        // Recipients that EmailUtil identifies as the company user are shown as
                        // the localized "you" string.
                        if (EmailUtil.isCompanyUser(it.email)) {
                            this.getString(R.string.you)
                        } else {
                            it.displayName
                        }
                    })?.joinToString(", ")

                // The FROM_HTML_MODE_COMPACT overload of Html.fromHtml needs API 24 or later.
                Html
                    .fromHtml(
                        context?.getString(
                            R.string.activity_log_email_title,
                            senderName,
                            recipientNames
                        ),
                        Html.FROM_HTML_MODE_COMPACT
                    )
            }

            isForm() -> {
                ActivityLogUtil.buildSpan(viewModel?.activityLog).toString()
            }

            isCalendarEvent() -> {
                viewModel?.activityLog?.targetEntity?.displayName
            }
            else -> {
                val actorEntity = viewModel?.activityLog?.actorEntity
                // Company users go through getDisplayName(true), and other actors use their plain
                // displayName.
                val actingUserName = if (actorEntity?.entityType == EntityType.COMPANY_USER) {
                    (actorEntity as CompanyUserModel).getDisplayName(true)
                } else {
                    actorEntity?.displayName
                }
                // SMS entries use their own title string. Other types insert the type name
                // lowercased with Locale.ROOT, so rules of the device locale, such as Turkish
                // dotted i, do not change it.
                val details = if (viewModel?.activityLog?.typeName == "SMS") {
                    context?.getString(
                        R.string.activity_log_sms_title,
                        actingUserName,
                        viewModel?.activityLog?.sourceEntity?.displayName
                    )
                } else {
                    context?.getString(
                        R.string.activity_log_details_title,
                        actingUserName,
                        viewModel?.activityLog?.typeName?.lowercase(Locale.ROOT),
                        viewModel?.activityLog?.sourceEntity?.displayName
                    )
                }
                Html.fromHtml(
                    details,
                    Html.FROM_HTML_MODE_COMPACT
                )
            }
        }
        titleText.text = title

        // The avatar shows the email's sender, the first attendee of a calendar event, or
        // otherwise the actor, with initials taken from that entity's display name.
        val profileImageEntity: IHasDisplayName? = when {
            isEmail() -> {
                (viewModel
                    ?.activityLog
                    ?.targetEntity as EmailModel?)?.sender
            }

            isCalendarEvent() -> {
                (viewModel?.activityLog?.targetEntity as CalendarEventModel?)?.allAttendees?.firstOrNull()
            }

            else -> {
                viewModel?.activityLog?.actorEntity
            }
        }
        val profileImage = profileImageEntity as IHasProfileImage?
        avatarView.show(
            AvatarProvider(
                profileImage?.profileImageUrl,
                StringUtil.getInitialsFromText(profileImageEntity?.displayName)
            )
        )

        viewModel?.activityLog?.icon?.let {
            typeIconImageView.setImageResource(it)
        }

        if (isEmail()) {
            // Only email entries get a white icon on an azalea_pink background.
            typeIconImageView.setTint(R.color.white)
            typeIconContainer.setBackgroundTint(R.color.azalea_pink)
        }
    }

    /**
     * Shows exactly one of the three header containers. The generic header is visible only when
     * neither the email header nor the calendar header is.
     */
    private fun updateHeader() {
        viewModel?.activityLog?.let {
            emailHeader.visibility = if (isEmail()) View.VISIBLE else View.GONE
            calendarEventHeader.visibility =
                if (isCalendarEvent()) View.VISIBLE else View.GONE
            activityLogHeader.visibility =
                if (calendarEventHeader.visibility == View.VISIBLE || emailHeader.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            header = when {
                isEmail() -> {
                    // The email header opens EntityActivity for a tapped contact while a context
                    // is available.
                    ActivityLogEmailHeaderViewHolder(it) { contactModel ->
                        context?.let {
                            EntityActivity.start(it, contactModel)
                        }
                    }
                }
                isCalendarEvent() -> {
                    ActivityLogCalendarHeaderViewHolder(it)
                }

                else -> {
                    ActivityLogHeaderViewHolder(it)
                }
            }
            context?.let {
                // The header binds to the root view first, then refreshes with the context.
                header.bind(root)
                header.refresh(it)
            }
        }
    }

    /**
     * Optionally opens the comment input, optionally collapses the app bar, and then scrolls to
     * the comment whose id matches.
     */
    private fun scrollToComment(
        commentId: String?,
        scrollToComments: Boolean,
        focusAddComment: Boolean
    ) {
        if (focusAddComment) {
            showAddCommentInput()
        }
        if (scrollToComments) {
            appBarLayout.setExpanded(false)
        }
        // The index is -1 when the comments are null or no id matches, and then the list does not
        // scroll.
        val commentIndex = viewModel?.comments?.indexOfFirst {
            it.id == commentId
        } ?: -1
        if (commentIndex != -1) {
            recyclerLayoutManager.scrollTo(commentIndex)
        }
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The adapter shows an offline state whose retry action calls initializeData.
        recyclerAdapter.setOffline {
            initializeData()
        }
    }

    override fun disableLoading() {
        super.disableLoading()
        // Clears both the adapter's loading flag and its fetching indicator.
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
    }

    private fun onCreateComment(text: String) {
        viewModel?.createComment(text)
    }

    private fun onDeleteComment(commentId: String) {
        viewModel?.deleteComment(commentId)
    }

    private fun onReplyToComment(commentId: String, authorName: String?) {
        if (addCommentInputViewHolder.isEmpty()) {
            scrollToComment(commentId, true, true)
            if (!authorName.isNullOrBlank()) {
                addCommentInputViewHolder.insertMention(authorName)
            }
        } else {
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.activity_log_reply_draft_title))
                .setMessage(getString(R.string.activity_log_reply_draft_subtitle))
                .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.activity_log_reply_draft_clear)) { dialog, _ ->
                    appBarLayout.setExpanded(false)
                    addCommentInputViewHolder.reset()
                    addCommentInputViewHolder.requestFocus()
                    if (!authorName.isNullOrBlank()) {
                        addCommentInputViewHolder.insertMention(authorName)
                    }
                    KeyboardUtil.showKeyboard(activity)
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun onEmailReplyButtonClicked() {
        activity?.let {
            ReplyComposerActivity.start(
                it,
                viewModel?.entityId,
                viewModel?.entityType,
                viewModel?.email,
                createSendEmailModel(),
                true
            )
        }
    }

    private fun createSendEmailModel(): EmailComposeModel {
        val sender = viewModel?.email?.sender
        val recipients = viewModel?.email?.recipients ?: emptyList()
        // The true flag is passed to EmailUtil.buildReplyRecipientsEmailList together with the
        // sender and recipients.
        val replyRecipients =
            EmailUtil.buildReplyRecipientsEmailList(sender, recipients, true)

        // Without reply recipients, the cc recipients other than the company user are used.
        var ccRecipients = emptyList<String>()
        if (replyRecipients.isEmpty()) {
            val ccRecipientList = viewModel?.email?.ccRecipients ?: emptyList()
            val filteredList = EmailUtil
                .getRecipientListWithoutCompanyUser(ccRecipientList, Session.getCompanyUser())
            ccRecipients = EmailUtil.getEmailRecipientsAsEmails(filteredList)
        }

        // The body is left null, and the subject comes from the email's reply subject.
        return EmailComposeModel(
            subject = viewModel?.email?.getReplySubject(),
            body = null,
            correspondenceId = viewModel?.email?.id.toString(),
            ccList = ccRecipients,
            toList = replyRecipients
        )
    }

    /**
     * Attachments with an external preview URL open straight away. Otherwise a cached copy is
     * opened if one exists, or a download is started whose result arrives through the
     * downloadedFile observer.
     */
    private fun onEmailAttachmentClicked(attachment: FileDocumentModel) {
        if (attachment.canPreviewExternalUrl()) {
            activity?.let {
                IntentRouter.buildFilePreview(attachment).startActivity(it)
            }
        } else {
            val filePath = createPath(attachment.name)
            val file = File(filePath)
            if (file.exists()) {
                openAttachment(file, filePath)
            } else {
                viewModel?.downloadAttachment(attachment)
            }
        }
    }

    private fun createPath(fileName: String?): String {
        // File(fileName).name removes any directory part, so "docs/report.pdf" is stored as
        // "report.pdf" directly in the cache directory.
        return context?.let { FileUtil.getCachedFileDirectory(it) } + File(fileName).name
    }

    private fun openAttachment(file: File, filePath: String) {
        activity?.let {
            IntentRouter.buildFilePreview(it, file, FileUtil.getMimeType(filePath))
                .startActivity(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isEmail()) {
            createEmailActivityLogOptionsMenu(menu, inflater)
        } else {
            createActivityLogOptionsMenu(menu, inflater)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Editable entries get the edit-and-delete menu and entries that are only deletable get the
     * delete menu. If neither applies, no items are added.
     */
    private fun createActivityLogOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val companyUser = Session.getCompanyUser()
        val activityLog = viewModel?.activityLog
        val isEditable = activityLog?.let { ActivityLogUtil.canEdit(it, companyUser) } ?: false
        val isDeletable = activityLog?.let { ActivityLogUtil.canDelete(it, companyUser) } ?: false

        if (isEditable) {
            inflater.inflate(
                R.menu.menu_activity_log_view_fragment_edit_and_delete,
                menu
            )
        } else if (isDeletable) {
            inflater.inflate(R.menu.menu_activity_log_view_fragment_delete, menu)
        }
    }

    private fun createEmailActivityLogOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (canDeleteEmail()) {
            inflater.inflate(R.menu.menu_email_detail_activity_action_bar, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The visibility item names the state it would switch to: a public email offers the
        // private option, and any other email offers the public one.
        if (isEmail() && canDeleteEmail()) {
            val emailModel = viewModel?.activityLog?.targetEntity as EmailModel
            val visibilityOptionMenuItem =
                menu.findItem(R.id.menu_email_detail_action_visibility)
            visibilityOptionMenuItem.title =
                if (emailModel.isPublic()) {
                    getString(R.string.email_visibility_private_message)
                } else {
                    getString(R.string.email_visibility_public_message)
                }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_activity_log_action_edit -> {
                navigateTo(ActivityLogViewFragmentDirections.actionViewFragmentToEditFragment())
                true
            }

            R.id.menu_activity_log_action_delete -> {
                deleteActivityLog()
                // The screen closes only when the device is online. Offline, deleteActivityLog
                // shows a network error and the screen stays open.
                if (ConnectivityUtil.isDeviceOnline()) activity?.finishAfterTransition()
                true
            }
            R.id.menu_email_detail_action_delete -> {
                deleteActivityLog()
                if (ConnectivityUtil.isDeviceOnline()) activity?.finishAfterTransition()
                true
            }

            R.id.menu_email_detail_action_visibility -> {
                if (!ConnectivityUtil.isDeviceOnline()) {
                    val message = SnackbarBuilder(activity).build(R.string.error_network_connection)
                    message?.show()
                    false
                } else {
                    togglePrivacyVisibility()
                    true
                }
            }
            android.R.id.home -> {
                // Pending changes on the view model bring up the discard dialog instead of closing
                // the screen.
                if (viewModel?.hasPendingChanges == true) {
                    activity?.let { activity -> DialogUtil.showDiscardActivityLogDialog(activity, getString(R.string.entity_type_display_email)) }
                } else {
                    activity?.finishAfterTransition()
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Offline, it shows a network error snackbar. Online, it asks the app's activity log
     * repository to delete the entry, passing null as the second argument.
     */
    private fun deleteActivityLog() {
        if (!ConnectivityUtil.isDeviceOnline()) {
            val message = SnackbarBuilder(activity).build(getString(R.string.error_network_connection))
            message?.show()
        } else {
            viewModel?.activityLog?.let { activityLog ->
                PWApp.get().activityLogDataRepository.deleteActivityLog(activityLog, null)
            }
        }
    }

    /**
     * Switches the email between public and ONLY_ME (public becomes ONLY_ME, anything else becomes
     * EVERYONE), clears its restriction ids, saves it through the entity repository and shows a
     * confirmation.
     */
    private fun togglePrivacyVisibility() {
        val emailModel = viewModel?.activityLog?.targetEntity as EmailModel
        val visibility =
            if (emailModel.isPublic()) Visibility.ONLY_ME else Visibility.EVERYONE
        emailModel.visibility = visibility.value
        emailModel.visibilityRestrictionIds = mutableListOf()
        val entityRepo = PWApp.get().entityRepository
        entityRepo.updateEntity(emailModel, false)

        val message =
            SnackbarBuilder(activity).build(getString(R.string.email_visibility_updated_message))
        message?.show()
    }

    /**
     * Returns false when the target is not an email model or is null.
     */
    private fun canDeleteEmail(): Boolean {
        val emailModel = (viewModel?.activityLog?.targetEntity as EmailModel?)
        return (
            emailModel?.let {
                EmailUtil.canDelete(it, Session.getCompanyUser()!!)
            } ?: false
            )
    }

    /**
     * An Otto bus subscriber. Each LaunchActivityEvent posted while this fragment is registered
     * starts its intent from the attached activity.
     */
    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        activity?.let {
            event.intentBuilder.startActivity(it)
        }
    }

    /**
     * An entry counts as an email when its target entity is a correspondence. Since the title and
     * header checks test isEmail first, email takes precedence.
     */
    private fun isEmail(): Boolean {
        return viewModel
            ?.activityLog
            ?.targetEntity
            ?.entityType == EntityType.CORRESPONDENCE
    }

    private fun isForm(): Boolean {
        return viewModel?.activityLog?.activityLogType == ActivityLogType.FORM
    }

    private fun isCalendarEvent(): Boolean {
        return viewModel?.activityLog?.activityLogType == ActivityLogType.MEETING
    }
}
