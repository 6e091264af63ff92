/*
 * Custom FrameLayout that shows an entity's reactions as a wrapping row of items, with an optional
 * hint text while the list is empty. One of the setup overloads supplies the parent id and type,
 * the callbacks and the initial list, and that list decides which of the hint and the list are
 * visible. Taps on items or on the emoji picker go through onReacted or the adapter's click lambda
 * to addNewReaction or deleteReaction. Those launch repository calls in a coroutine scope that
 * exists only while the view is attached. On success, each call updates the adapter, toggles
 * visibility, fires the caller's callback and tracks analytics.
 */
package com.renratia.android.ui.views.activityreactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.data.repositories.ReactionsRepository
import com.renratia.android.ui.views.recyclerview.itemdecoration.HorizontalSpacingItemDecoration
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackReactions
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ReactionsListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private lateinit var hintTV: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: ReactionsRecyclerAdapter
    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow; launches made outside
     * that window are skipped by the safe call.
     */
    private var scope: CoroutineScope? = null

    private var hintMessage: String? = null
    /**
     * Comes from XML and is overwritten only by the setup overloads that take showActions.
     */
    private var showActionButtons: Boolean = false
    private var parentType: EntityType? = null
    /**
     * When this or parentType is null, addNewReaction returns before any request is made.
     */
    private var parentId: BigInteger? = null
    private var sourceView: String? = null
    private var origin: String? = null
    private var activityLog: ActivityLogEntityModel? = null
    /**
     * No-op defaults let the view handle clicks before any setup call.
     */
    private var onReactionAdded: (ReactionModel) -> Unit = {}
    private var onReactionDeleted: (ReactionModel) -> Unit = {}

    private var onCommentButtonClicked: () -> Unit = {}

    @Inject
    lateinit var reactionsRepository: ReactionsRepository

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    init {
        // Must run before any reaction request, because the repository and tracker are lateinit
        // and would throw if read before injection.
        PWApp.get().inject(this)
        // attachToRoot is true, so the layout's children are added directly into this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_reaction_list, this, true)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ReactionsListView)
            // The hasValue checks keep the field defaults when an attribute is absent from XML.
            if (typedArray.hasValue(R.styleable.ReactionsListView_hintMessage)) {
                hintMessage = typedArray.getString(R.styleable.ReactionsListView_hintMessage)
            }
            if (typedArray.hasValue(R.styleable.ReactionsListView_showActionButtons)) {
                showActionButtons =
                    typedArray.getBoolean(R.styleable.ReactionsListView_showActionButtons, false)
            }
            typedArray.recycle()
        }
        // bind must run first, because initRecyclerView and initHintMessage read the lateinit
        // views it assigns.
        bind(view)
        initRecyclerView()
        initHintMessage()
    }

    private fun bind(view: View) {
        hintTV = view.findViewById(R.id.tv_no_reactions_hint)
        recyclerView = view.findViewById(R.id.rv_reactions)
    }

    private fun initHintMessage() {
        hintTV.text = hintMessage
    }

    private fun initRecyclerView() {
        // If the item has no id and no emoji, the return exits the lambda and nothing happens. The
        // elvis works because deleteReaction returns non-null Unit, so addNewReaction runs only
        // when the id is null.
        recyclerAdapter = ReactionsRecyclerAdapter {
            // On recycler item clicked: unreaction on existing reaction or reaction to new emoji
            it.id?.let { reactionId ->
                deleteReaction(reactionId)
            } ?: addNewReaction(it.reaction ?: return@ReactionsRecyclerAdapter)
        }
        recyclerView.adapter = recyclerAdapter

        // Until this first layout pass, the RecyclerView has no layout manager and lays out no
        // items.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so that the layout manager and spacing decoration
                // are installed exactly once.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
                recyclerView.layoutManager = layoutManager
                recyclerView.addItemDecoration(
                        HorizontalSpacingItemDecoration(R.dimen.listItemHorizontalPaddingMicro)
                )
            }
        })
    }

    /**
     * The picker's chosen emoji goes through onReacted, so picking an emoji you already used
     * removes it instead of duplicating it.
     */
    private fun onReactButtonClicked() {
        ReactionsUtil.showReactions(context) {
            onReacted(it)
        }
    }

    private fun addNewReaction(emoji: String) {
        scope?.launch(Dispatchers.Main) {
            // A null parent id or type ends the coroutine silently, and the adapter is left
            // unchanged.
            val response = reactionsRepository.addReaction(emoji, parentId ?: return@launch, parentType ?: return@launch)
            if (response is Resource.Success) {
                val addedEmoji = response.data?.data?.attributes?.emoji
                val reactionIdString = response.data?.data?.id
                // The returned id string is converted to a BigInteger so that a later tap on this
                // item can delete it by id.
                recyclerAdapter.addReaction(addedEmoji, StringUtil.getBigInteger(reactionIdString)) { position, reactionModel ->
                    onReactionAdded(reactionModel)
                    recyclerView.scrollToPosition(position)
                    hintTV.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
                // Tracked only on success, after the adapter update has been requested.
                analyticsTracker.trackReactions("reaction_create", activityLog, origin, sourceView)
            }
        }
    }

    private fun deleteReaction(userReactionId: BigInteger) {
        scope?.launch(Dispatchers.Main) {
            val response = reactionsRepository.deleteReaction(userReactionId)
            if (response is Resource.Success) {
                // These rules mirror setReactions, with position 0 in place of an empty list. For
                // example, with no action buttons and a non-blank hint, position 0 shows the hint
                // and hides the list.
                recyclerAdapter.deleteReaction(userReactionId) { reaction, position ->
                    onReactionDeleted(reaction)
                    hintTV.visibility = if (position == 0 && !hintMessage.isNullOrBlank()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    recyclerView.visibility = if (showActionButtons || position != 0) {
                        View.VISIBLE
                    } else {
                        // INVISIBLE, unlike GONE, keeps the list's space in the layout.
                        View.INVISIBLE
                    }
                }
                analyticsTracker.trackReactions("reaction_delete", activityLog, origin, sourceView)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The SupervisorJob keeps one failed request from cancelling the scope for later launches.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling drops in-flight requests, so their success callbacks never touch the view
        // after detach; reattaching creates a fresh scope.
        scope?.cancel()
        scope = null
    }

    /**
     * Parent id and type come from the activity log, origin is fixed to "ActivityLog", and
     * showActionButtons keeps its XML value.
     */
    fun setup(activityLog: ActivityLogEntityModel?,
              sourceView: String?,
              onReactionAdded: (ReactionModel) -> Unit,
              onReactionDeleted: (ReactionModel) -> Unit = {}) {
        parentId = activityLog?.id
        parentType = activityLog?.entityType
        this.activityLog = activityLog
        this.sourceView = sourceView
        this.onReactionAdded = onReactionAdded
        this.onReactionDeleted = onReactionDeleted
        origin = "ActivityLog"

        setReactions(activityLog?.reactions ?: emptyList(), activityLog?.commentCount ?: 0)
    }

    /**
     * Same as the previous overload, but it also sets showActionButtons and the comment button
     * callback.
     */
    fun setup(activityLog: ActivityLogEntityModel?,
              sourceView: String?,
              showActions: Boolean,
              onCommentButtonClicked: () -> Unit,
              onReactionAdded: (ReactionModel) -> Unit,
              onReactionDeleted: (ReactionModel) -> Unit = {}) {

        parentId = activityLog?.id
        parentType = activityLog?.entityType
        this.activityLog = activityLog
        this.sourceView = sourceView
        showActionButtons = showActions
        this.onReactionAdded = onReactionAdded
        this.onReactionDeleted = onReactionDeleted
        this.onCommentButtonClicked = onCommentButtonClicked
        origin = "ActivityLog"

        setReactions(activityLog?.reactions ?: emptyList(), activityLog?.commentCount ?: 0)
    }

    /**
     * The caller supplies the parent id and type directly, and the comment count is 0. sourceView
     * keeps whatever an earlier setup assigned.
     */
    fun setup(parentId: BigInteger?, parentType: EntityType?, activityLog: ActivityLogEntityModel?, reactions: List<ReactionModel>, origin: String?, showActions: Boolean, onCommentButtonClicked: () -> Unit, onReactionAdded: (ReactionModel) -> Unit, onReactionDeleted: (ReactionModel) -> Unit = {}) {
        this.parentId = parentId
        this.parentType = parentType
        this.activityLog = activityLog
        this.origin = origin
        showActionButtons = showActions
        this.onCommentButtonClicked = onCommentButtonClicked
        this.onReactionAdded = onReactionAdded
        this.onReactionDeleted = onReactionDeleted

        setReactions(reactions, 0)
    }

    /**
     * This overload leaves activityLog, sourceView, showActionButtons and onCommentButtonClicked
     * at their previous values.
     */
    fun setup(parentId: BigInteger?, parentType: EntityType?, reactions: List<ReactionModel>, origin: String?,
              onReactionAdded: (ReactionModel) -> Unit,
              onReactionDeleted: (ReactionModel) -> Unit = {}) {
        this.parentId = parentId
        this.parentType = parentType
        this.origin = origin
        this.onReactionAdded = onReactionAdded
        this.onReactionDeleted = onReactionDeleted

        setReactions(reactions, 0)
    }

    private fun setReactions(reactions: List<ReactionModel>, numberOfComments: Int) {
        // Worked example: an empty list with a blank hint leaves the hint GONE, and the list is
        // INVISIBLE unless showActionButtons is true.
        hintTV.visibility = if (reactions.isEmpty() && !hintMessage.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        recyclerView.visibility = if (showActionButtons || reactions.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // The react button opens the picker through onReactButtonClicked, while the comment button
        // calls the caller's callback directly.
        recyclerAdapter.setReactions(reactions, numberOfComments, showActionButtons, ::onReactButtonClicked, onCommentButtonClicked)
    }

    /**
     * The toggle applies to emoji already on the list. If the current user has a reaction with
     * this emoji, that reaction is deleted by id. Otherwise a new reaction is added, including
     * when others used the emoji but the user did not.
     */
    fun onReacted(emoji: String?) {
        if (emoji == null) return
        if (recyclerAdapter.checkIfReactionExists(emoji)) {
            val id = recyclerAdapter.checkIfUserReactedWithEmoji(emoji)
            id?.let {
                deleteReaction(it)
            } ?: addNewReaction(emoji)
        } else {
            addNewReaction(emoji)
        }
    }
}
