/*
 * Shows the comments of the activity log held by the activity-scoped details view model, and lets
 * the user post, refresh and delete them. bind finds the views, delegate gets the comments view
 * model from the same activity, observe connects its LiveData results to the list, snackbars and
 * input, and initViews sets up the listeners. commentViewModel is lateinit, so delegate has to run
 * before observe and before any listener fires. Each activityLog emission rebuilds the mention
 * input for that log's source entity and loads its comments. Pressing send moves the input to
 * SENDING, and the create result moves it back to EDITABLE.
 */
package com.renratia.android.ui.fragments

import android.text.Editable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.activitylog.adapters.CommentsRecyclerAdapter
import com.renratia.android.ui.fragments.delegates.AutoSuggestionMentionDelegate
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.viewmodels.CommentDeleteClickListener
import com.renratia.android.ui.viewmodels.CommentItemViewModel
import com.renratia.android.ui.viewmodels.controllers.ActivityLogCommentsControllerViewModel
import com.renratia.android.ui.viewmodels.controllers.ActivityLogDetailsControllerViewModel
import com.renratia.android.ui.views.DotProgressBar
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.TouchableConstraintLayout
import com.renratia.android.ui.views.autosuggestmentions.AutoSuggestMentionsView
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackCommentCreate
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher
import java.math.BigInteger
import javax.inject.Inject

class ActivityLogCommentsFragment : BaseFragment<ActivityLogDetailsControllerViewModel>(),
    CommentDeleteClickListener {

    /**
     * Set by the inject adapter's injectMembers and passed to AutoSuggestionMentionDelegate to
     * fetch mention suggestions.
     */
    @Inject
    lateinit var networkDataAccessor: NetworkDataAccessor

    enum class AddCommentState {
        SENDING, EDITABLE
    }

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance.
     * lazy caches the first result, so if the fragment is not attached at first access, this stays
     * null.
     */
    override val viewModel: ActivityLogDetailsControllerViewModel? by lazy {
        activity?.let {
            ViewModelProviders.of(it)
                .get(ActivityLogDetailsControllerViewModel::class.java)
        }
    }

    private lateinit var commentViewModel: ActivityLogCommentsControllerViewModel

    override val layoutId: Int
        get() = R.layout.fragment_activity_log_comments


    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var avatar: AvatarView
    private lateinit var addCommentBodyMentionsView: AutoSuggestMentionsView
    private lateinit var sendButton: MaterialButton
    private lateinit var sendProgressBar: DotProgressBar
    private lateinit var addCommentContainer: TouchableConstraintLayout

    companion object {
        /**
         * Passed to the mention delegate as the line limit of the comment input.
         */
        const val COMMENTS_MAX_LINES = 5
    }

    override fun bind(view: View) {
        swipeToRefresh = view.findViewById(R.id.swipe_container)
        recyclerView = view.findViewById(R.id.comments_rv)
        avatar = view.findViewById(R.id.add_comment_avatar)
        addCommentBodyMentionsView = view.findViewById(R.id.comment_add_body_et)
        addCommentContainer = view.findViewById(R.id.comment_add_container)
        sendButton = view.findViewById(R.id.comment_send_button)
        sendProgressBar = view.findViewById(R.id.send_progress_bar)
    }

    override fun delegate() {
        activity?.let {
            commentViewModel =
                ViewModelProviders.of(it).get(ActivityLogCommentsControllerViewModel::class.java)
        }
    }

    override fun observe() {
        super.observe()
        viewModel?.apply {
            // Each emission rebuilds the input and loads comments with false. Refresh and retry
            // pass true instead. The container is shown only once the details view model reports
            // the log as loaded.
            activityLog?.observe(viewLifecycleOwner, Observer {
                initAddCommentBody(it.sourceEntityType, it.sourceEntityId)
                addCommentContainer.isVisible = viewModel?.isActivityLogLoaded == true
                commentViewModel.loadComments(it.id.toString(), false)
            })
        }

        // The cast expects initRecyclerView to have installed a CommentsRecyclerAdapter before any
        // list or result arrives.
        commentViewModel.comments.observe(viewLifecycleOwner, Observer {
            (recyclerView.adapter as CommentsRecyclerAdapter).setComments(it)
        })

        // Every outcome, including an error, returns the input to EDITABLE. Only a posted comment
        // clears the typed text.
        commentViewModel.commentCreateResult.observe(viewLifecycleOwner, Observer {
            // This when has no else branch, so Success, Error and NetworkError must cover every
            // Resource, and a new subtype needs a branch here.
            val messageId = when (it) {
                is Resource.Success -> {
                    // Reads the log shown when the result arrives, not when send was pressed. If
                    // no log is held, nulls go to analytics.
                    val currentlyShownActivityLog: ActivityLogEntityModel? =
                        viewModel?.activityLog?.value
                    trackCommentCreate(
                        analyticsTracker,
                        currentlyShownActivityLog?.sourceEntityType,
                        currentlyShownActivityLog?.activityLogType == ActivityLogType.NOTE_ADDED
                    )
                    // Clearing the text fires the text watcher, which hides the send button and
                    // clears the pending-changes flag.
                    addCommentBodyMentionsView.mentionsTextEditor.setText("")
                    R.string.comment_add_success
                }
                is Resource.Error -> R.string.comment_add_error
                is Resource.NetworkError -> R.string.error_network_connection
            }
            // The snackbar is shown only while the fragment is attached, and build may return
            // null.
            activity?.let { it1 -> SnackbarBuilder(it1).build(messageId)?.show() }
            // Runs after setText, so EDITABLE sees an empty editor after a success and leaves the
            // send button hidden.
            updateAddCommentView(AddCommentState.EDITABLE)
        })

        // The deleted row was already removed in onCommentDeleteClicked, so this observer only
        // reports the outcome and leaves the list as it is.
        commentViewModel.commentDeleteResult.observe(viewLifecycleOwner, Observer {
            val messageId = when (it) {
                is Resource.Success -> R.string.comment_delete_success
                is Resource.Error -> R.string.comment_delete_error
                is Resource.NetworkError -> R.string.error_network_connection
            }
            activity?.let { it1 -> SnackbarBuilder(it1).build(messageId)?.show() }
        })

        // Any result stops the refresh spinner. A Success does nothing more here, because the list
        // itself arrives through comments.
        commentViewModel.commentGetResult.observe(viewLifecycleOwner, Observer {
            swipeToRefresh.isRefreshing = false
            if (it is Resource.Error) {
                activity?.let {
                    val snackbar = SnackbarBuilder(it)
                        .build(R.string.error_something_went_wrong)
                    snackbar
                        ?.setAction(R.string.retry) { onReloadComments() }
                        ?.show()
                }
            } else if (it is Resource.NetworkError) {
                activity?.let {
                    SnackbarBuilder(it)
                        .build(R.string.error_network_connection)
                        ?.show()
                }
                (recyclerView.adapter as CommentsRecyclerAdapter).let { adapter ->
                    activity?.run {
                        adapter.setOffline { onReloadComments() }
                    }
                }
            }
        })
    }

    /**
     * Forces a reload of the current log's comments. If no log is held yet, the id is null and
     * toString() turns it into the text "null".
     */
    internal fun onReloadComments() {
        val id = viewModel?.activityLog?.value?.id
        commentViewModel.loadComments(id.toString(), true)
    }

    override fun initViews() {
        initSwipeToRefresh()
        initRecyclerView()
        initAvatar()
        initSendButton()
        initAddCommentContainer()
    }

    /**
     * Pull to refresh forces a reload (true) by the current log's id, with the same null-to-"null"
     * conversion as onReloadComments.
     */
    private fun initSwipeToRefresh() {
        swipeToRefresh.setOnRefreshListener {
            commentViewModel.loadComments(viewModel?.activityLog?.value?.id.toString(), true)
        }
        swipeToRefresh
            .setColorSchemeResources(*ViewUtil.refreshLoadingColorScheme)
    }

    private fun initRecyclerView() {
        activity?.let {
            // Passing this fragment as the listener routes each row's delete back to
            // onCommentDeleteClicked, and the adapter starts in its loading state. No adapter is
            // set if the fragment is detached.
            val adapter = CommentsRecyclerAdapter(
                this@ActivityLogCommentsFragment,
                CommentItemViewModel.CommentTimeFormatter(),
                Session.companyUserId.toString()
            )
            adapter.setLoading()
            recyclerView.layoutManager = LinearLayoutManager(it)
            recyclerView.adapter = adapter
        }
    }

    private fun initAvatar() {
        // Session.companyUser may be null, and then AvatarProvider gets a null image url and null
        // initials.
        Session.companyUser.run {
            avatar.show(
                AvatarProvider(
                    this?.profileImageUrl,
                    this?.initials
                )
            )
        }
    }

    /**
     * A "commentText" argument, if given, seeds the input; otherwise it starts empty. Suggestions
     * are scoped by the source entity type and id of the log.
     */
    private fun initAddCommentBody(sourceEntityType: EntityType, sourceEntityId: BigInteger) {
        val commentText = arguments?.getString("commentText") ?: ""
        val autoSuggestionDelegate = AutoSuggestionMentionDelegate(networkDataAccessor)
        autoSuggestionDelegate.
            initialize(commentText,
                getString(R.string.comment_body_hint), sourceEntityType,
                sourceEntityId, addCommentBodyMentionsView, COMMENTS_MAX_LINES,
                object : NetworkDataAccessor.ISuggestWithVisibilityCallback {
                    override fun onSuggestionsLoaded(
                        visibleResults: MutableList<out BaseEntityModel>,
                        nonVisibleResults: MutableList<out BaseEntityModel>?
                    ) {
                        addCommentBodyMentionsView.loadSuggestions(visibleResults, nonVisibleResults)
                    }

                    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse?) {
                        // Suggestion errors are ignored
                    }
                })

        addCommentBodyMentionsView.mentionsTextEditor.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Blank means whitespace only, so "  " keeps the send button hidden and the
                // pending flag false.
                sendButton.isVisible = !s.isBlank()
                commentViewModel.setHasPendingChanges(!s.isBlank())
            }
        })
    }

    private fun initSendButton() {
        // The keyboard is hidden and the input disabled before the request, so a second send
        // cannot start until commentCreateResult returns the view to EDITABLE.
        sendButton.setOnClickListener {
            KeyboardUtil.hideKeyboard(addCommentBodyMentionsView, addCommentBodyMentionsView.context)
            updateAddCommentView(AddCommentState.SENDING)
            val activityLogId = viewModel?.activityLog?.value?.id.toString()
            commentViewModel.createComment(
                addCommentBodyMentionsView.getFormattedMentionsText(),
                activityLogId
            )
        }
    }

    private fun initAddCommentContainer() {
        // This is the starting visibility; each activityLog emission sets it again.
        addCommentContainer.isVisible = viewModel?.isActivityLogLoaded == true
        val simpleOnGesture = GestureDetectorCompat(addCommentContainer.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                KeyboardUtil.hideKeyboard(addCommentBodyMentionsView, context)
                return true
            }
        })
        // Returning true consumes every touch on the container. ACTION_UP still fires
        // performClick, and a fling hides the keyboard.
        addCommentContainer.setOnTouchListener { view: View, event: MotionEvent ->
            if(event.action == MotionEvent.ACTION_UP) {
                addCommentContainer.performClick()
            }
            simpleOnGesture.onTouchEvent(event)
            true
        }
    }

    /**
     * SENDING and EDITABLE are the only two states. EDITABLE keeps the text, so the send button
     * shows again for text that a failed post left.
     */
    private fun updateAddCommentView(state: AddCommentState) {
       when(state) {
            AddCommentState.SENDING -> {
                    addCommentBodyMentionsView.setMentionsViewEnabled(false)
                    sendProgressBar.visibility = View.VISIBLE
                    sendButton.isVisible = false
            }
           AddCommentState.EDITABLE -> {
                    sendButton.isVisible = !addCommentBodyMentionsView.mentionsTextEditor.text.isBlank()
                    addCommentBodyMentionsView.setMentionsViewEnabled(true)
                    sendProgressBar.visibility = View.GONE
           }
       }
    }

    override fun onCommentDeleteClicked(viewModel: CommentItemViewModel) {
        // When offline, nothing is removed and no request is sent. The check runs only while
        // attached.
        if(activity != null && !PWApp.get().connectivityUtil.isDeviceOnline()) {
            SnackbarBuilder(requireActivity()).build(getString(R.string.error_network_connection))?.show()
            return
        }

        (recyclerView.adapter as CommentsRecyclerAdapter).removeComment(viewModel)
        commentViewModel.deleteComment(viewModel.commentId)
    }
}
