/*
 * Configures an activity's Toolbar from options gathered in a fluent Builder and applies them all
 * in one buildToolbar call. That call installs the support action bar, tints the status bar, sets
 * the navigation icon and its click handler, and reveals the avatar and notification views. It
 * then shows either a plain title or a title that opens a dropdown list. Every setter must run
 * before buildToolbar, which reads the fields once. The object-level helpers change the same
 * toolbar afterwards by finding views by id, so they do nothing on layouts that lack those ids.
 */
package com.renratia.android.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.account.AccountActivity
import com.renratia.android.ui.screens.notifications.NotificationsActivity
import com.renratia.android.ui.views.AvatarView

object CustomActionBarUtil {

    class Builder {
        /**
         * Color resource id used as the default for the title and home icon colors. It is also
         * always the tint of the spinner's drop-down arrow, whatever setHomeIconColor was given.
         */
        val themeColor = R.color.black_3
        private var spinnerItems = listOf<String>()
        private var selectedSpinnerItem: String? = null
        private var homeIcon: ActionBarHomeIconType? = null
        private var title: String? = null
        /**
         * titleColor and backgroundColor are resolved through ContextCompat.getColor, so their
         * setters must receive R.color ids, not ARGB ints.
         */
        private var titleColor: Int = themeColor
        private var homeIconColor: Int = themeColor
        private var backgroundColor: Int = R.color.white
        private var elevation: Float = 0f
        private var onNavigationItemClicked: (() -> Unit)? = null
        /**
         * Returns whether the title should switch to the picked item; returning false keeps the
         * old title.
         */
        private var onSpinnerItemSelected: ((Int) -> Boolean)? = null
        private var isUpEnabled = false
        private var shouldShowAvatar = false
        private var shouldShowNotifications = false

        fun setHomeIcon(homeIcon: ActionBarHomeIconType?): Builder {
            this.homeIcon = homeIcon
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun setHomeIconColor(homeIconColor: Int): Builder {
            this.homeIconColor = homeIconColor
            return this
        }

        fun setBackGroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * The value goes straight to View.elevation, which is in pixels, so setElevation(4) means
         * 4 px and not 4 dp.
         */
        fun setElevation(elevation: Int): Builder {
            this.elevation = elevation.toFloat()
            return this
        }

        fun setNavigationOnClickListener(onNavigationItemClicked: () -> Unit): Builder {
            this.onNavigationItemClicked = onNavigationItemClicked
            return this
        }

        fun hasProfileAvatar(show: Boolean): Builder {
            this.shouldShowAvatar = show
            return this
        }

        fun hasNotificationsIcon(show: Boolean): Builder {
            this.shouldShowNotifications = show
            return this
        }

        /**
         * A non-empty list makes buildToolbar show the dropdown instead of the plain title; an
         * empty list falls back to the title. The default callback accepts every selection.
         */
        fun setSpinner(
            items: List<String>,
            selectedItem: String?,
            onSpinnerItemSelected: (Int) -> Boolean = { true }
        ): Builder {
            spinnerItems = items
            selectedSpinnerItem = selectedItem
            this.onSpinnerItemSelected = onSpinnerItemSelected
            return this
        }

        /**
         * With a null toolbar, every view step is skipped through safe calls, but the action bar
         * flags and status bar color are still applied. Passing setActionBar = false leaves the
         * current support action bar in place.
         */
        fun buildToolbar(activity: AppCompatActivity, toolbar: Toolbar?, setActionBar: Boolean = true) {
            if (setActionBar) activity.setSupportActionBar(toolbar)
            // The built-in title is hidden because the text is drawn in the layout's own
            // tv_toolbar_title view.
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            activity.supportActionBar?.setDisplayShowHomeEnabled(isUpEnabled)
            setStatusBarColor(activity)

            toolbar?.elevation = elevation
            // With no homeIcon the chain yields null, which clears any navigation icon the toolbar
            // had.
            toolbar?.navigationIcon = homeIcon?.getIcon()?.let { DrawableUtil.tintDrawable(activity, it, homeIconColor) }
            // The listener is attached only when a callback was set; otherwise the toolbar keeps
            // its existing navigation listener.
            onNavigationItemClicked?.let { onClick -> toolbar?.setNavigationOnClickListener { onClick() } }

            // These views are only made visible here; with the flag false, their visibility stays
            // as the layout defines it.
            if (shouldShowAvatar) {
                toolbar?.findViewById<AvatarView?>(R.id.iv_avatar)?.run {
                    show()
                    setOnClickListener { AccountActivity.start(activity) }
                    visibility = View.VISIBLE
                }
            }

            if (shouldShowNotifications) {
                toolbar?.findViewById<FrameLayout?>(R.id.fl_notifications)?.run {
                    visibility = View.VISIBLE
                    setOnClickListener { NotificationsActivity.start(activity) }
                }
            }

            when {
                // Spinner mode wins: when items are set, the title shown is the selected item and
                // setTitle is ignored. In title mode, a null title falls back to the activity's
                // title.
                spinnerItems.isNotEmpty() -> initializeSpinner(
                    activity,
                    toolbar,
                    themeColor,
                    selectedSpinnerItem,
                    spinnerItems,
                    onSpinnerItemSelected
                )
                else -> initializeToolbarTitle(
                    activity = activity,
                    title = title ?: activity.title.toString(),
                    titleTextView = toolbar?.findViewById(R.id.tv_toolbar_title)
                )
            }

            toolbar?.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor))
            toolbar?.overflowIcon?.setTint(ContextCompat.getColor(activity, R.color.accent))
            toolbar?.fitsSystemWindows = true
            toolbar?.let { WindowInsetsUtil.setupViewWindowInsets(it, true, false) }
        }

        // The status bar uses a darker shade of the toolbar background
        private fun setStatusBarColor(activity: AppCompatActivity) {
            val hsv = FloatArray(3)
            Color.colorToHSV(ContextCompat.getColor(activity, backgroundColor), hsv)
            // This scales the brightness by 0.8 and keeps hue and saturation, so white (V = 1.0)
            // becomes V = 0.8, a light gray, while black stays black.
            hsv[2] *= 1f - .2f
            val newColor = Color.HSVToColor(hsv)
            activity.window.apply {
                statusBarColor = newColor
                // The translucent flag must be cleared and the system-bar-background flag added,
                // or statusBarColor has no visible effect.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }

        /**
         * Defaults of null for rightDrawable and the listener mean the plain title shows no end
         * drawable.
         */
        private fun initializeToolbarTitle(
            activity: AppCompatActivity,
            title: String?,
            titleTextView: TextView?,
            rightDrawable: Drawable? = null,
            onClickListener: View.OnClickListener? = null
        ) {
            titleTextView?.run {
                text = title
                visibility = View.VISIBLE
                setOnClickListener(onClickListener)
                setTextColor(ContextCompat.getColor(activity, titleColor))
                setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
            }
        }

        private fun initializeSpinner(
            activity: AppCompatActivity,
            toolbar: Toolbar?,
            iconColor: Int,
            selectedItem: String?,
            items: List<String>,
            onSpinnerItemSelected: ((Int) -> Boolean)?
        ) {
            val tvToolbarTitle: TextView? = toolbar?.findViewById(R.id.tv_toolbar_title)
            val adapter = ArrayAdapter(activity, R.layout.view_simple_spinner_dropdown_item, items)
            val listPopupWindow =
                ListPopupWindow(ContextThemeWrapper(activity, R.style.PWListPopupWindow)).apply {
                    anchorView = tvToolbarTitle
                    setAdapter(adapter)
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // A modal popup takes focus, and a touch outside it dismisses the popup.
                    isModal = true
                    verticalOffset = 0

                    setOnItemClickListener(
                        OnItemClickListener { _, _, position: Int, _ ->
                            if (onSpinnerItemSelected?.invoke(position) != false) {
                                tvToolbarTitle?.text = items[position]
                            }
                            dismiss()
                        })
                    // This runs after the WRAP_CONTENT setting so it overrides it. With 5 or more
                    // items on a 2000 px tall screen, the list is capped at 1000 px and scrolls.
                    if (items.size > 4) {
                        height = (activity.resources.displayMetrics.heightPixels * 0.5).toInt()
                    }
                }

            // Tapping the title opens the popup, and the arrow is drawn at the title's end; the
            // initial text is selectedItem, even if it is not in items.
            initializeToolbarTitle(
                activity,
                selectedItem,
                tvToolbarTitle,
                DrawableUtil.tintDrawable(activity, R.drawable.ic_arrow_drop_down_white_24dp, iconColor),
                View.OnClickListener { listPopupWindow.show() })
        }

    }

    /**
     * Counts above 99 read "+99", so 150 shows "+99". A count of zero or less hides the badge
     * entirely.
     */
    fun setUnreadNotifications(toolbar: View?, count: Int) {
        toolbar?.findViewById<TextView>(R.id.tv_unread_count)?.apply {
            text = if (count > 99) "+99" else count.toString()
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the text changes; color, visibility and the spinner popup stay as buildToolbar set
     * them.
     */
    fun updateTitle(toolbar: Toolbar?, title: String) {
        toolbar?.findViewById<TextView>(R.id.tv_toolbar_title)?.text = title
    }

    fun refreshAvatar(toolbar: View?) {
        toolbar?.findViewById<AvatarView>(R.id.iv_avatar)?.show()
    }

    /**
     * The when in getIcon is exhaustive, so any new constant must get a drawable mapping there
     * before the code compiles.
     */
    enum class ActionBarHomeIconType {
        CLOSE,
        SEARCH,
        BACK,
        MORE;

        fun getIcon(): Int {
            return when (this) {
                CLOSE -> R.drawable.ic_close
                SEARCH -> R.drawable.ic_search_outline
                BACK -> R.drawable.ic_arrow_back
                MORE -> R.drawable.ic_menu_outline
            }
        }
    }
}
