/*
 * A circular avatar widget that shows at most one of a loaded image, initials, an icon or a
 * checkbox. XML attributes set text, colors and sizes at construction, and callers then pass an
 * AvatarProvider or a CheckboxProvider to show. For an AvatarProvider, show picks the first
 * present value in the order image URL, text, icon, and loadImage fetches the URL with Glide. The
 * last provider passed is kept in shownProvider, so Glide callbacks for an older request are
 * ignored. A failed or tiny image calls show again with a blank URL, which falls through to the
 * text or icon branch.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.extensions.setBackgroundTint

class AvatarView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0):
    FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val imageView: ImageView
    private val iconView: ImageView
    private val checkBox: AnimatedCheckBox
    private val textView: TextView
    private val textViewContainer: FrameLayout
    // The last AvatarProvider passed to show; the Glide listener compares against it by reference
    // to drop results from superseded loads.
    private var shownProvider: AvatarProvider? = null

    init {
        // Inflates directly into this view (attachToRoot true), so the child views exist before
        // applyAttributeSet touches them.
        val view = LayoutInflater.from(context).inflate(R.layout.view_avatar, this, true)
        imageView = view.findViewById(R.id.avatar_image)
        iconView = view.findViewById(R.id.avatar_icon)
        checkBox = view.findViewById(R.id.avatar_checkbox)
        textView = view.findViewById(R.id.avatar_text)
        textViewContainer = view.findViewById(R.id.avatar_text_container)
        applyAttributeSet(context, attributeSet)
    }

    // Runs only when the view is inflated with an attribute set; with a null set nothing is
    // applied and updateInitialsColors is not called.
    private fun applyAttributeSet(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.let {
            val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.AvatarView)
            if (attributes.hasValue(R.styleable.AvatarView_text)) {
                textView.text = attributes.getString(R.styleable.AvatarView_text)
            }
            if (attributes.hasValue(R.styleable.AvatarView_hasBackground)) {
                val hasBackground = attributes.getBoolean(R.styleable.AvatarView_hasBackground, true)
                // Only an explicit false removes the image background; true leaves the layout's
                // background in place.
                if (!hasBackground) {
                    imageView.background = null
                }
            }
            if (attributes.hasValue(R.styleable.AvatarView_iconTintColor)) {
                // Tints iconView, not imageView.
                val iconTintId = attributes.getResourceId(R.styleable.AvatarView_iconTintColor, R.color.white)
                ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(ContextCompat.getColor(context, iconTintId)))
            }

            // Missing color attributes fall back to black_3 and black_3_percent_8, so
            // updateInitialsColors always runs for views inflated from XML.
            val textColorId: Int = if (attributes.hasValue(R.styleable.AvatarView_textColor)) {
                attributes.getResourceId(R.styleable.AvatarView_textColor, R.color.black_3)
            } else {
                R.color.black_3
            }
            val textBackgroundColorId: Int = if (attributes.hasValue(R.styleable.AvatarView_initialsBackgroundTint)) {
                attributes.getResourceId(R.styleable.AvatarView_initialsBackgroundTint, R.color.black_3_percent_8)
            } else {
                R.color.black_3_percent_8
            }

            updateInitialsColors(textColorId, textBackgroundColorId)

            if (attributes.hasValue(R.styleable.AvatarView_textSize)) {
                // The default argument is never used here, because hasValue was checked first.
                setTextSize(attributes.getDimensionPixelSize(R.styleable.AvatarView_textSize, R.dimen.text_16))
            }

            if (attributes.hasValue(R.styleable.AvatarView_avatarSize)) {
                setAvatarSize(attributes.getDimensionPixelSize(R.styleable.AvatarView_avatarSize, R.dimen.dimen_40))
            }

            // Recycled after the last read; the TypedArray must not be used afterwards.
            attributes.recycle()
        }
    }

    // The size is in raw pixels, matching what getDimensionPixelSize returns.
    fun setTextSize(size: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    // Makes the text view and the image view a square of size pixels, while the icon view and the
    // checkbox keep their sizes. Reassigning layoutParams requests a new layout.
    fun setAvatarSize(size: Int) {
        val textParams = textView.layoutParams as FrameLayout.LayoutParams
        val imageParams = imageView.layoutParams as FrameLayout.LayoutParams
        textParams.width = size
        textParams.height = size
        imageParams.width = size
        imageParams.height = size
        textView.layoutParams = textParams
        imageView.layoutParams = imageParams
    }

    // Both arguments are color resource ids, not color values; the text color is resolved here,
    // and the tint id is passed on to setBackgroundTint.
    fun updateInitialsColors(textColor: Int, backgroundTint: Int) {
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        textViewContainer.setBackgroundTint(backgroundTint)
    }

    // A null drawable leaves the current image background unchanged.
    fun setCircledBackground(drawable: Drawable?) {
        drawable?.let {
            imageView.background = it
        }
    }

    // Uses the first non-null of displayName, fullName and firstName as the text. With no session
    // user, both the URL and the text are null, so every child view is hidden.
    fun show() {
        val imageUrl = Session.companyUser?.profileImageUrl
        val name = Session.companyUser?.displayName ?: Session.companyUser?.fullName ?: Session.companyUser?.firstName
        show(AvatarProvider(imageUrl, name))
    }

    // Hides the image, text and icon and shows the checkbox in their place; shownProvider keeps
    // its previous value.
    fun show(provider: CheckboxProvider) {
        ViewUtil.setVisibility(textView, false)
        ViewUtil.setVisibility(imageView, false)
        ViewUtil.setVisibility(iconView, false)
        checkBox.setVisibility(View.VISIBLE)
        checkBox.setEnabled(provider.enabled)
        // The listener is detached before setChecked, so applying provider.checked does not fire a
        // callback; the provider's listener is attached afterwards.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setChecked(provider.checked)
        checkBox.setOnCheckedChangeListener(provider.listener)
    }

    // Branches are tried in priority order, so a provider with both a URL and text shows the
    // image, and shows initials only if the load fails. Example: AvatarProvider("", "ab cd") has a
    // blank URL, so hasImageUrl is false and the text branch shows the initials StringUtil
    // derives.
    fun show(provider: AvatarProvider) {
        checkBox.setVisibility(View.GONE)
        // Stored before loadImage, so the listener created there compares against this provider.
        shownProvider = provider

        if (provider.hasImageUrl()) {
            ViewUtil.setVisibility(textView, false)
            ViewUtil.setVisibility(imageView, true)
            ViewUtil.setVisibility(iconView, false)
            loadImage(provider)
        } else if (provider.hasText()) {
            ViewUtil.setVisibility(textView, true)
            ViewUtil.setVisibility(imageView, false)
            ViewUtil.setVisibility(iconView, false)
            textView.text = StringUtil.getInitialsFromText(provider.avatarText)
            // Without a text color, the color from the attributes or from updateInitialsColors
            // stays in effect.
            if (provider.hasTextColor()) {
                textView.setTextColor(ContextCompat.getColor(context, provider.textColor))
            }
        } else if (provider.hasIcon()) {
            ViewUtil.setVisibility(textView, false)
            ViewUtil.setVisibility(imageView, false)
            ViewUtil.setVisibility(iconView, true)
            iconView.setImageResource(provider.icon)
        } else {
            ViewUtil.setVisibility(textView, false)
            ViewUtil.setVisibility(imageView, false)
            ViewUtil.setVisibility(iconView, false)
        }

        // The circle background is replaced only when a color is given; otherwise the view keeps
        // its last background, even one set by an earlier provider.
        if (provider.hasBackgroundColor()) {
            this.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_white)
            this.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, provider.backgroundColor))
        }
    }

    private fun loadImage(avatarProvider: AvatarProvider) {
        try {
            val myOptions = RequestOptions().circleCrop()
            Glide.with(context).load(avatarProvider.imageUrl).apply(myOptions).listener(object: RequestListener<Drawable> {
                // A blank URL makes show skip the image branch and try the text, then the icon.
                // The colors are not copied, so they stay UNDEFINED.
                private val failureAvatarProvider = AvatarProvider("", avatarProvider.avatarText, avatarProvider.icon)

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean): Boolean {
                    // A load for a provider shown before the current one is dropped.
                    if (shownProvider !== avatarProvider) return true
                    // Returning true tells Glide the failure is handled, so Glide does not set its
                    // own error drawable on the target.
                    show(failureAvatarProvider)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean): Boolean {
                    // Returning true for a stale result stops Glide from setting the drawable, so
                    // an older image never replaces the current avatar.
                    if (shownProvider !== avatarProvider) return true
                    if (!isImageValid(resource)) {
                        show(failureAvatarProvider)
                        return true
                    }
                    // False lets Glide place the drawable into imageView.
                    return false
                }
            }).into(imageView)
        } catch (exception: Exception) {
            // Exceptions thrown while building or starting the request are only logged, and the
            // views stay as show left them.
            LogUtil.log(LogUtil.LogLevel.Assert, "Exception while loading image: ${exception.message}")
        }
    }

    @VisibleForTesting
    fun isImageValid(image: Drawable?): Boolean {
        image?.let {
            //Check if there is no image or image is placeholder image
            if (it.intrinsicHeight <= 1 || it.intrinsicWidth <= 1) {
                return false
            }
            return true
        }
        return false
    }
}
