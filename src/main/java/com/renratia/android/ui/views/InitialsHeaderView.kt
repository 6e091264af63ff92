/*
 * Shows up to five letter badges in a header row, each a TextView inside its own FrameLayout
 * container. The constructor inflates the layout into this view, binds the ten child views, and
 * then records them in initialsMap so that slot index 0 to 4 maps to a list holding the text view
 * first and the container second. createInitials fills those slots in order from the last five
 * models, setting each badge's text colour, first letter and background tint. It then passes each
 * filled slot's container to ViewUtil.setVisibility.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.utils.ViewUtil
import java.util.Locale

class InitialsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    // Must be initialized before the init block fills it
    private val initialsMap = mutableMapOf<Int, List<View>>()

    /**
     * bind must run before initInitialsMap, because the map reads the lateinit fields, and reading
     * them before assignment throws UninitializedPropertyAccessException.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_initials_header, this@InitialsHeaderView, true)
        bind(view)
        initInitialsMap()
    }

    /**
     * These have no initializer, so declaring them after the init block is fine; bind assigns all
     * ten during construction.
     */
    private lateinit var firstInitial: TextView
    private lateinit var secondInitial: TextView
    private lateinit var thirdInitial: TextView
    private lateinit var fourthInitial: TextView
    private lateinit var fifthInitial: TextView
    private lateinit var firstInitialContainer: FrameLayout
    private lateinit var secondInitialContainer: FrameLayout
    private lateinit var thirdInitialContainer: FrameLayout
    private lateinit var fourthInitialContainer: FrameLayout
    private lateinit var fifthInitialContainer: FrameLayout

    private fun bind(view: View) {
        firstInitial = view.findViewById(R.id.tv_first_initial)
        secondInitial = view.findViewById(R.id.tv_second_initial)
        thirdInitial = view.findViewById(R.id.tv_third_initial)
        fourthInitial = view.findViewById(R.id.tv_fourth_initial)
        fifthInitial = view.findViewById(R.id.tv_fifth_initial)
        firstInitialContainer = view.findViewById(R.id.first_initial_container)
        secondInitialContainer = view.findViewById(R.id.second_initial_container)
        thirdInitialContainer = view.findViewById(R.id.third_initial_container)
        fourthInitialContainer = view.findViewById(R.id.fourth_initial_container)
        fifthInitialContainer = view.findViewById(R.id.fifth_initial_container)
    }

    private fun initInitialsMap() {
        // createInitials reads get(0) as the TextView and get(1) as the container, so each list
        // must keep this order.
        initialsMap[0] = listOf(firstInitial, firstInitialContainer)
        initialsMap[1] = listOf(secondInitial, secondInitialContainer)
        initialsMap[2] = listOf(thirdInitial, thirdInitialContainer)
        initialsMap[3] = listOf(fourthInitial, fourthInitialContainer)
        initialsMap[4] = listOf(fifthInitial, fifthInitialContainer)
    }

    fun createInitials(data: List<InitialsHeaderModel>) {
        // Only the newest five models are used. With seven models, models 2 to 6 go to slots 0 to
        // 4. With three models, only slots 0 to 2 are touched and slots 3 and 4 keep their current
        // state.
        data.takeLast(5).forEachIndexed { index, model ->
            initialsMap[index]?.get(0)?.let { textView ->
                (textView as TextView).setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        model.initialColor
                    )
                )
                // A title of "ada" shows "A". A null or empty title sets the text to null.
                textView.text = model.title?.firstOrNull()?.toString()?.uppercase(Locale.ROOT)
                textView.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(textView.context, model.initialBackgroundColor)
                )
            }
            ViewUtil.setVisibility(initialsMap[index]?.get(1), true)
        }
    }

    /**
     * The two colour fields are colour resource ids, resolved through ContextCompat.getColor, not
     * packed colour values.
     */
    data class InitialsHeaderModel(
        val title: String?,
        @ColorRes val initialColor: Int,
        @ColorRes val initialBackgroundColor: Int
    )
}
