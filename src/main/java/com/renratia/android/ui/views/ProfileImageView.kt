/*
 * Shows one of four round avatar states: a remote picture loaded through ImageUtil, text or an
 * icon-font glyph over a circle background, a drawable icon, or a task-completion checkbox. In the
 * newer path, showEntity picks a case and calls showImage, showText, showIcon,
 * showIconWithBackground or showCheckbox. Each of those sets currentViewType and ends in
 * updateView, which sets child visibility and cancels image loads that no longer apply. The
 * deprecated setImage and setIcon methods instead set visibility directly and keep their own state
 * in profileImageUrl and icon, which the newer methods never read.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EmailContactModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.FontsUtil
import com.renratia.android.utils.ImageUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import java.util.Locale

@Deprecated("Use AvatarView instead")
class ProfileImageView : FrameLayout {
    private lateinit var initialsTV: TextView
    private lateinit var iconIV: ImageView
    private lateinit var imageIV: ImageView
    private lateinit var checkBox: AnimatedCheckBox

    /**
     * Written and read only by the deprecated set/reset methods, isEmpty and setIconDebug; the
     * show* path leaves both untouched.
     */
    private var profileImageUrl: String? = null
    private var icon: String? = null

    /**
     * Set by each show* method before updateView; it stays null when only the deprecated methods
     * have run.
     */
    private var currentViewType: ViewType? = null

    /**
     * Marks the latest load started by showImage; listeners compare against it by identity and
     * ignore callbacks once it has been replaced or cleared.
     */
    private var imageRequest: Any? = null

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // With attachToRoot true the returned view is this frame itself, so the lookups search the
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_profile_image_frame, this, true)

        initialsTV = view.findViewById(R.id.profile_image_view_header_icon_tv)
        iconIV = view.findViewById(R.id.profile_image_view_header_icon_iv)
        imageIV = view.findViewById(R.id.profile_image_view_header_picture_iv)
        checkBox = view.findViewById(R.id.entity_detail_header_checkbox)

        // Must come after the lookups, because attribute handling writes to initialsTV, iconIV and
        // imageIV.
        applyAttributeSet(context, attrs)
    }

    private fun applyAttributeSet(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProfileImageView)

        if(a.hasValue(R.styleable.ProfileImageView_iconText)) {
            val iconText = a.getString(R.styleable.ProfileImageView_iconText)

            // In the layout editor, setIconDebug sets the text and visibility directly, instead of
            // going through setIcon and its font and image-loader calls.
            if (isInEditMode) {
                setIconDebug(iconText)
            } else {
                setIcon(iconText)
            }
        }

        if(a.hasValue(R.styleable.ProfileImageView_showBackground)) {
            setBackgroundVisibility(a.getBoolean(R.styleable.ProfileImageView_showBackground, true))
        }

        if(a.hasValue(R.styleable.ProfileImageView_iconColor)) {
            // iconColor is read as a resource id and resolved for both children; the defaults
            // white and black_2 apply only when the value is not a resource reference.
            initialsTV.setTextColor(ContextCompat.getColor(context, a.getResourceId(R.styleable.ProfileImageView_iconColor,
                R.color.white)
            ))
            iconIV.setColorFilter(ContextCompat.getColor(context, a.getResourceId(R.styleable.ProfileImageView_iconColor,
                R.color.black_2)
            ))
        }

        a.recycle()
    }

    @Suppress("unused")
    fun showEntity(entity: BaseEntityModel?) {
        // A null entity reaches the else branch with a null icon string, which showText turns into
        // an empty label.
        when (entity?.entityType) {
            EntityType.TASK -> {
                val isCompleted = (entity as TaskModel).isCompleted
                // The listener writes the new state into the TaskModel and posts a
                // TaskCompletedStateChangedEvent on the app's activity bus.
                showCheckbox(isCompleted) { button, isChecked ->
                    entity.isCompleted = isChecked
                    PWApp.get().activityBus.post(TaskCompletedStateChangedEvent(entity))
                }
            }

            EntityType.CONTACT, EntityType.LEAD, EntityType.COMPANY_USER, EntityType.CONTACT_SUGGESTION, EntityType.MEETING_ATTENDEE -> {
                val initials = (entity as IHasPersonName).initials
                showEntity((entity as IHasProfileImage).profileImageUrl, entity.entityType, initials)
            }

            EntityType.ORGANIZATION -> {
                // An empty fallback means an organization without a picture gets its type's icon
                // glyph rather than initials.
                showEntity((entity as IHasProfileImage).profileImageUrl, entity.entityType, "")
            }

            EntityType.DEAL -> {
                // A null pipeline subtype or icon id leaves the current display unchanged, because
                // showIconWithBackground returns early on null.
                showIconWithBackground((entity as DealModel).pipelineSubtype?.iconResId)
            }

            else -> {
                showIcon(entity?.entityType?.icon)
            }
        }
    }

    @Suppress("unused")
    fun showEntity(emailContactModel: EmailContactModel) {
        // Shown as CORRESPONDENCE, so that type's icon is the last fallback when there is neither
        // a picture URL nor name initials.
        val initials = StringUtil.getInitialsFromText(emailContactModel.name)
        showEntity(emailContactModel.profileImageUrl, EntityType.CORRESPONDENCE, initials)
    }

    /**
     * Priority is a non-blank URL, then non-blank fallback text, then the type's icon glyph; for
     * example, a blank URL with text "jd" shows "JD".
     */
    fun showEntity(imageUrl: String?, entityType: EntityType?, fallbackText: String?) {
        when {
            !imageUrl.isNullOrBlank() -> {
                showImage(imageUrl, entityType)
            }

            !StringUtil.isBlank(fallbackText) -> {
                showText(fallbackText!!)
            }

            else -> {
                showIcon(entityType?.icon)
            }
        }
    }

    private fun showImage(imageUrl: String, entityType: EntityType?) {
        if (imageUrl.isEmpty()) {
            showIcon(entityType?.icon)
            return
        }

        // Type and a fresh token are set before the load starts, so callbacks from any earlier
        // load see a different token and return.
        currentViewType = ViewType.IMAGE
        val request = Any()
        imageRequest = request
        ImageUtil.displayRoundedImage(
                imageIV, imageUrl,
                object : SimpleImageLoadingListener() {
                    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                        // A stale callback from a superseded request must not change what is shown
                        // now.
                        if (imageRequest !== request) return
                        // a 1x1 bitmap is a placeholder, not a real picture
                        if (loadedImage.height == 1 && loadedImage.width == 1) {
                            // showIcon switches to TEXT, and its updateView cancels this display
                            // task and clears the token.
                            showIcon(entityType?.icon)
                        }
                    }

                    override fun onLoadingCancelled(imageUri: String, view: View) {
                        if (imageRequest !== request) return
                        // Puts the plain circle back in place of the cancelled image before the
                        // glyph is drawn on top of it.
                        imageIV.setImageResource(R.drawable.bg_circle_black_3_percent_8)
                        @Suppress("Deprecation")
                        showIcon(entityType?.icon)
                    }

                    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                        if (imageRequest !== request) return
                        // Same fallback as cancellation: plain circle background plus the type's
                        // icon glyph.
                        imageIV.setImageResource(R.drawable.bg_circle_black_3_percent_8)
                        @Suppress("Deprecation")
                        showIcon(entityType?.icon)
                    }
                })

        // The argument has no effect here, because IMAGE already keeps imageIV visible.
        updateView(true)
    }

    /**
     * Drawable-icon variant with no circle background, because updateView(false) hides imageIV.
     */
    fun showIcon(iconResId: Int) {
        currentViewType = ViewType.ICON
        iconIV.setImageDrawable(DrawableUtil.getDrawable(context, iconResId))
        updateView(false)
    }

    @Suppress("SameParameterValue")
    private fun showIconWithBackground(iconResId: Int?) {
        // Returns without changing any state, so whatever was shown before stays.
        if (iconResId == null) return

        currentViewType = ViewType.ICON
        iconIV.setImageDrawable(DrawableUtil.getDrawable(context, iconResId))
        // The circle drawable in imageIV serves as the background behind the icon.
        imageIV.setImageResource(R.drawable.bg_circle_black_3_percent_8)
        updateView(true)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun showIcon(icon: String?) {
        // Icon strings are glyphs drawn with the Material Design icon font at 24 sp.
        showText(icon, FontsUtil.getMaterialDesignTypeface(), ICON_FONT_SIZE)
    }

    fun showText(text: String) {
        showText(text, FontsUtil.getRobotoRegularTypeface(), TEXT_FONT_SIZE)
    }

    private fun showText(text: String?, font: Typeface, textSize: Int) {
        var text = text ?: ""

        currentViewType = ViewType.TEXT

        // Longer text is cut to its first and last characters, so "ABC" becomes "AC"; two
        // characters or fewer pass unchanged.
        if (text.length > MAX_TEXT_LENGTH) {
            LogUtil.log(LogUtil.LogLevel.Debug, "Profile image text exceeds max length: $text")
            text = "${text[0]}${text[text.length - 1]}"
        }

        imageIV.setImageResource(R.drawable.bg_circle_black_3_percent_8)
        initialsTV.typeface = font
        initialsTV.textSize = textSize.toFloat()
        // Uppercased with the device's default locale, so the result can vary by locale.
        initialsTV.text = text.uppercase(Locale.getDefault())

        updateView(true)
    }

    private fun showCheckbox(isChecked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
        currentViewType = ViewType.CHECKBOX
        // Detaching the listener before setChecked stops the programmatic state change from firing
        // it and posting an event.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setChecked(isChecked)
        checkBox.setOnCheckedChangeListener(listener)
        updateView(false)
    }

    private fun updateView(showBackground: Boolean) {
        // Any state other than IMAGE drops the token and cancels the pending display, so a late
        // image can't replace the new content.
        if (currentViewType != ViewType.IMAGE) {
            imageRequest = null
            ImageUtil.cancelDisplayTask(imageIV)
        }
        ViewUtil.setVisibility(initialsTV, currentViewType == ViewType.TEXT)
        ViewUtil.setVisibility(iconIV, currentViewType == ViewType.ICON)
        ViewUtil.setVisibility(checkBox, currentViewType == ViewType.CHECKBOX)
        // The circle background is visible for images and otherwise only when the caller asks for
        // it.
        ViewUtil.setVisibility(imageIV, currentViewType == ViewType.IMAGE || showBackground)
    }

    @Deprecated("")
    fun setImage(entity: BaseEntityModel) {
        // The type's icon is cached first so that the fallbacks in setImage(String) and the else
        // branch below can use it.
        icon = entity.entityType.icon

        // Tasks are skipped entirely; this path never shows the checkbox.
        if (entity.entityType != EntityType.TASK) {
            if (entity is IHasProfileImage && !StringUtil.isBlank(entity.profileImageUrl)) {
                setImage(entity.profileImageUrl)
            } else if (entity.entityType == EntityType.CONTACT || entity.entityType == EntityType.LEAD
                    || entity.entityType == EntityType.COMPANY_USER || entity.entityType == EntityType.CONTACT_SUGGESTION
                    || entity.entityType === EntityType.MEETING_ATTENDEE) {
                setIcon((entity as IHasPersonName).initials)
            } else {
                if (!StringUtil.isBlank(icon)) {
                    setIcon(icon)
                } else {
                    // With no picture, no person name and no icon, both image and icon views are
                    // cleared.
                    resetProfilePictureView()
                    resetProfileIconView()
                    icon = null
                }
            }
        }
    }

    /**
     * True when neither deprecated field holds non-blank text; because the show* methods never
     * update them, only the deprecated path affects this value.
     */
    @Deprecated("")
    val isEmpty: Boolean
        get() = StringUtil.isBlank(icon) && StringUtil.isBlank(profileImageUrl)

    @Deprecated("")
    private fun setIconDebug(userName: String?) {
        icon = userName
        initialsTV.text = userName
        imageIV.setImageResource(R.drawable.bg_circle_black_3_percent_8)
        initialsTV.visibility = VISIBLE
        iconIV.visibility = INVISIBLE
        checkBox.visibility = GONE
    }

    @Deprecated("")
    fun setImage(imageUrl: String?) {
        // The same URL, compared without case, skips reloading; a failed or cancelled load nulls
        // profileImageUrl so that the same URL can be tried again.
        if(profileImageUrl != null && profileImageUrl!!.equals(imageUrl, ignoreCase = true)) return

        profileImageUrl = imageUrl

        ImageUtil.displayRoundedImage(
                imageIV, profileImageUrl,
                object : SimpleImageLoadingListener() {
                    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                        // Ignores callbacks for a URL that has since been replaced, comparing
                        // without case.
                        if (!imageUri.equals(profileImageUrl, ignoreCase = true)) return
                        if (loadedImage.height == 1 && loadedImage.width == 1) {
                            setIcon(icon)
                        } else {
                            showProfilePictureView()
                        }
                    }

                    override fun onLoadingCancelled(imageUri: String, view: View) {
                        // Cancellation only clears the URL and background; unlike failure, it does
                        // not fall back to the icon.
                        profileImageUrl = null
                        imageIV.setImageResource(R.drawable.bg_circle_black_3_percent_8)
                    }

                    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                        profileImageUrl = null
                        imageIV.setImageResource(R.drawable.bg_circle_black_3_percent_8)

                        setIcon(icon)
                    }
                })
    }

    @Suppress("unused")
    @Deprecated("")
    fun setIcon(icon: String?, bgColor: Int, iconColor: Int, showBackground: Boolean) {
        setIcon(icon, bgColor, showBackground)
        initialsTV.setTextColor(iconColor)
    }

    @Suppress("unused")
    @Deprecated("")
    fun setIcon(icon: String?, bgColor: Int, showBackground: Boolean) {
        setIcon(icon, showBackground)
        // Tints whatever drawable imageIV currently holds by multiplying it with bgColor.
        imageIV.drawable.colorFilter = PorterDuffColorFilter(bgColor, PorterDuff.Mode.MULTIPLY)
    }

    @Deprecated("")
    @Suppress("unused")
    fun setIcon(icon: String?, showBackground: Boolean) {
        setIcon(icon)
        setBackgroundVisibility(showBackground)
    }

    @Deprecated("")
    fun setIcon(icon: String?) {
        if (StringUtil.isBlank(icon)) return
        this.icon = icon

        // if the icon is one character and is one of our icons then assign as a drawable icon text
        if (icon!!.length == 1 && Character.getType(icon[0]) > Character.SPACE_SEPARATOR) {
            initialsTV.typeface = FontsUtil.getMaterialDesignTypeface()
            initialsTV.textSize = ICON_FONT_SIZE.toFloat()
        } else {
            initialsTV.typeface = FontsUtil.getRobotoRegularTypeface()
            initialsTV.textSize = TEXT_FONT_SIZE.toFloat()
        }

        initialsTV.text = icon

        // showIconView also cancels any picture load and nulls profileImageUrl, so a later
        // setImage with the same URL reloads.
        showIconView()
    }

    @Deprecated("")
    private fun setBackgroundVisibility(showBackground: Boolean) {
        if (!showBackground) {
            // INVISIBLE keeps the background's space in the layout, while the text is centred only
            // horizontally.
            imageIV.visibility = INVISIBLE
            initialsTV.gravity = Gravity.CENTER_HORIZONTAL

        } else {
            initialsTV.gravity = Gravity.CENTER
        }
    }

    @Deprecated("")
    private fun resetProfilePictureView() {
        profileImageUrl = null
        ImageUtil.cancelDisplayTask(imageIV)
        imageIV.setImageResource(R.drawable.bg_circle_black_3_percent_8)
    }

    @Deprecated("")
    private fun resetProfileIconView() {
        iconIV.visibility = GONE
    }

    @Deprecated("")
    private fun resetIconView() {
        icon = null
        checkBox.visibility = GONE
        initialsTV.text = ""
        initialsTV.visibility = INVISIBLE
    }

    @Deprecated("")
    private fun showProfilePictureView() {
        // Clears the icon field and hides the text and checkbox, so a later setImage failure has
        // no icon to fall back to.
        resetIconView()
        resetProfileIconView()
        imageIV.visibility = VISIBLE
    }

    @Deprecated("")
    private fun showIconView() {
        resetProfilePictureView()
        resetProfileIconView()
        initialsTV.visibility = VISIBLE
        checkBox.visibility = GONE
    }

    private enum class ViewType {
        IMAGE, ICON, TEXT, CHECKBOX
    }

    companion object {
        /**
         * Text longer than this is cut to two characters in showText.
         */
        private const val MAX_TEXT_LENGTH = 2

        private const val ICON_FONT_SIZE = 24
        private const val TEXT_FONT_SIZE = 18
    }
}
