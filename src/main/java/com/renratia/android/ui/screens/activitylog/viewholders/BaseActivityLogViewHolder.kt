/*
 * Keeps two matching floating button bars in step for one activity entry: a top bar passed in and
 * a bottom bar found inside the item. setupFloatingButtons must run first. It stores the comment
 * count, wires the reaction, add-comment and count buttons in both bars, and picks which bar
 * shows. After that, incrementCommentsCount and decrementCommentsCount change the shared count and
 * redraw both bars. updateFloatingButtonsVisibility can be called again whenever the positions
 * change.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.views.activityreactions.ReactionsListView
import com.renratia.android.ui.views.activityreactions.ReactionsUtil
import com.renratia.android.utils.extensions.isVisibleOnScreen

open class BaseActivityLogViewHolder constructor(val itemView: View, val topFloatingButtonsView: View) {

    /**
     * Both bars must contain the same child ids, because every lookup below runs against each of
     * them.
     */
    val bottomFloatingButtonsView: FrameLayout = itemView.findViewById(R.id.view_bottom_floating_buttons)
    val reactionsListView: ReactionsListView = itemView.findViewById(R.id.reactions_list)

    /**
     * This one count feeds both bars; their count text and the visibility of the count and strike
     * views come from it.
     */
    var commentsCount: Int = 0

    /**
     * The commentsCount parameter shadows the property, so the text set here comes from the
     * argument, and the property is assigned from it first.
     */
    fun setupFloatingButtons(commentsCount: Int, onCommentsCountClicked: () -> Unit, onAddCommentButtonClicked: () -> Unit) {
        this.commentsCount = commentsCount

        listOf(topFloatingButtonsView, bottomFloatingButtonsView).forEach { containerView ->

            val addReactionButton = containerView.findViewById<ImageView>(R.id.iv_add_reaction)
            val addCommentButton = containerView.findViewById<ImageView>(R.id.iv_add_comment)
            val commentsCountTV = containerView.findViewById<TextView>(R.id.tv_count)
            val strikeView = containerView.findViewById<View>(R.id.view_strike)

            // A chosen reaction goes to this item's reactions list, whichever bar was tapped.
            addReactionButton.setOnClickListener {
                ReactionsUtil.showReactions(itemView.context) { reactionsListView.onReacted(it) }
            }

            addCommentButton.setOnClickListener { onAddCommentButtonClicked() }

            commentsCountTV.text = commentsCount.toString()
            commentsCountTV.setOnClickListener { onCommentsCountClicked() }

            // At a count of zero, the number and its strike view are set to GONE, so they leave
            // the layout rather than just being hidden.
            strikeView.visibility = if (commentsCount > 0) View.VISIBLE else View.GONE
            commentsCountTV.visibility = if (commentsCount > 0) View.VISIBLE else View.GONE

            updateFloatingButtonsVisibility()

            // After a half-second delay, both bars slide back to a vertical offset of zero.
            topFloatingButtonsView.animate().translationY(0f)
                .setStartDelay(500)
            bottomFloatingButtonsView.animate().translationY(0f)
                .setStartDelay(500)
        }
    }

    // Shows the bottom buttons when the reactions list is on screen or the top buttons sit below the bottom ones
    fun updateFloatingButtonsVisibility() {
        val topCoordinates = IntArray(2)
        topFloatingButtonsView.getLocationOnScreen(topCoordinates)

        val bottomCoordinates = IntArray(2)
        bottomFloatingButtonsView.getLocationOnScreen(bottomCoordinates)

        // Index 1 is the on-screen Y. For example, a top bar at y=900 and a bottom bar at y=600
        // make visible true, so the top bar goes INVISIBLE but keeps its space.
        val visible = if (reactionsListView.isVisibleOnScreen()) true else topCoordinates[1] > bottomCoordinates[1]
        topFloatingButtonsView.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        bottomFloatingButtonsView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun incrementCommentsCount() {
        commentsCount++
        updateCommentsCount()
    }

    fun decrementCommentsCount() {
        // Going down from 0 gives -1, and the > 0 checks then hide the count just as they do at
        // zero.
        commentsCount--
        updateCommentsCount()
    }

    private fun updateCommentsCount() {
        listOf(topFloatingButtonsView, bottomFloatingButtonsView).forEach { containerView ->
            containerView.findViewById<TextView>(R.id.tv_count).text = commentsCount.toString()

            val strikeView = containerView.findViewById<View>(R.id.view_strike)
            strikeView.visibility = if (commentsCount > 0) View.VISIBLE else View.GONE

            val commentsCountTV = containerView.findViewById<TextView>(R.id.tv_count)
            commentsCountTV.visibility = if (commentsCount > 0) View.VISIBLE else View.GONE

        }
    }
}
