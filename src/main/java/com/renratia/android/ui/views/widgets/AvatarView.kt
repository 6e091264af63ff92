/*
 * Draws a round avatar from four inflated child views: a Glide-loaded image, initials text over a
 * circle drawable, an icon, or a checkbox. The constructor inflates the layout and applies the XML
 * attributes once. After that, callers switch content with one of the two show overloads.
 * show(AvatarProvider) records the provider in shownProvider. The asynchronous image callbacks
 * compare against it, so a late result for an earlier AvatarProvider is dropped. A failed or
 * degenerate image falls back to the same provider's text or icon.
 */
package com.renratia.android.ui.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renratia.android.R
import com.renratia.android.utils.PWLogUtil

class AvatarView : FrameLayout {
    private val imageView: ImageView
    private val iconView: ImageView
    private val textView: TextView
    private val checkBox: CheckBox
    private var shownProvider: AvatarProvider? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Inflating with attachToRoot true makes the children part of this FrameLayout. The
        // lookups below must follow it, and they must run before applyAttributeSet, which writes
        // to those views.
        val root = LayoutInflater.from(context).inflate(R.layout.widget_avatar, this, true)
        imageView = root.findViewById(R.id.avatar_image)
        iconView = root.findViewById(R.id.avatar_icon)
        textView = root.findViewById(R.id.avatar_text)
        checkBox = root.findViewById(R.id.avatar_checkbox)
        applyAttributeSet(context, attrs)
    }

    private fun applyAttributeSet(context: Context, attrs: AttributeSet?) {
        // Only attributes present in XML are applied. A view created without an AttributeSet keeps
        // the layout defaults.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.AvatarView)
            // Avatar text
            if (a.hasValue(R.styleable.AvatarView_text)) {
                textView.text = a.getString(R.styleable.AvatarView_text)
            }
            // Background flag, removes the background when false
            if (a.hasValue(R.styleable.AvatarView_hasBackground) &&
                !a.getBoolean(R.styleable.AvatarView_hasBackground, true)) {
                imageView.background = null
            }
            // Image tint color
            if (a.hasValue(R.styleable.AvatarView_iconTintColor)) {
                // getResourceId yields a colour resource, which ContextCompat resolves to a
                // colour. The white fallback applies only when the value is not a resource
                // reference.
                val color = a.getResourceId(R.styleable.AvatarView_iconTintColor, R.color.white)
                ImageViewCompat.setImageTintList(
                    iconView,
                    ColorStateList.valueOf(ContextCompat.getColor(context, color))
                )
            }
            // Text color
            if (a.hasValue(R.styleable.AvatarView_textColor)) {
                val textColor = a.getResourceId(R.styleable.AvatarView_textColor, R.color.woodsmoke)
                textView.setTextColor(ContextCompat.getColor(context, textColor))
            }
            // Recycles the TypedArray, so it must not be read after this.
            a.recycle()
        }
    }

    fun setCircledBackground(background: Drawable?) {
        // A null drawable is ignored and the current background stays. This is the same imageView
        // background that hasBackground=false clears.
        background?.let { imageView!!.background = background }
    }

    /**
     * Switches to checkbox mode by hiding the three avatar views. shownProvider is left unchanged.
     */
    fun show(provider: CheckboxProvider) {
        imageView.visibility = View.GONE
        textView.visibility = View.GONE
        iconView.visibility = View.GONE
        checkBox.visibility = View.VISIBLE
        checkBox.isEnabled = provider.enabled
        // Clearing the listener first keeps the programmatic isChecked change from firing the new
        // listener or a previous one. Only later checked changes reach provider.listener.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = provider.checked
        checkBox.setOnCheckedChangeListener(provider.listener)
    }

    /**
     * Sets the view's contents based on an avatar provider
     * @param provider provides the parameters for this view to apply.
     * Only one type is displayed at a time depending on what content the provider has.
     * Priority for avatar model content: imageUrl > avatar initials text > icon
     */
    fun show(provider: AvatarProvider) {
        checkBox.visibility = View.GONE
        // Stored before the load starts so the Glide callbacks can tell whether this provider is
        // still the current one.
        shownProvider = provider
        // The branches follow the documented priority. If none applies, the visibilities from the
        // previous call remain, except the checkbox, which was hidden above.
        if (provider.hasImageUrl()) {
            imageView.visibility = VISIBLE
            textView.visibility = GONE
            iconView.visibility = GONE
            loadImage(provider)
        } else if (provider.hasText()) {
            textView.visibility = VISIBLE
            imageView.visibility = VISIBLE
            iconView.visibility = GONE
            // Text mode reuses imageView as the circular backdrop behind the initials.
            imageView.setImageResource(R.drawable.bg_circle_woodsmoke8)
            textView.text = provider.avatarText
        } else if (provider.hasIcon()) {
            iconView.visibility = VISIBLE
            textView.visibility = GONE
            imageView.visibility = GONE
            iconView.setImageResource(provider.icon)
        }
    }

    /**
     * Starts an asynchronous circle-cropped load into imageView, and the results are handled later
     * in the listener. Exceptions thrown while building or starting the request are only logged.
     */
    private fun loadImage(provider: AvatarProvider) {
        try {
            Glide.with(context)
                .load(provider.imageUrl)
                .apply(RequestOptions().circleCrop())
                .listener(object : RequestListener<Drawable?> {
                    // Keeps the same text and icon with an empty URL, so show() on it skips the
                    // image branch and picks text, then icon. For example, text "AB" plus an icon
                    // shows the initials.
                    private val failureAvatarProvider = AvatarProvider("", provider.avatarText, provider.icon)
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A load for a provider shown before the current one is dropped.
                        if (shownProvider !== provider) return true
                        // Falls back to text or icon. Returning true tells Glide the failure is
                        // handled, so the target's own failure handling is not called.
                        show(failureAvatarProvider)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any, target: Target<Drawable?>,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        // Returning true for a stale result stops Glide from putting that drawable
                        // into imageView.
                        if (shownProvider !== provider) return true
                        if (!isImageValid(resource)) { // Revert back to other options
                            show(failureAvatarProvider)
                            return true
                        }
                        // Returning false lets Glide set the drawable on imageView as usual.
                        return false
                    }
                })
                .into(imageView)
        } catch (e: Exception) {
            PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Exception while loading image: ${e.message}")
        }
    }

    /**
     * Helper method which checks if the retrieved image is actually valid.
     * Rejects very small (<= 1px) images
     */
    fun isImageValid(image: Drawable?): Boolean {
        // Both intrinsic dimensions must exceed 1. A 1x1 image, a drawable with no intrinsic size
        // (reported as -1) and null are all rejected.
        return image != null && image.intrinsicHeight > 1 && image.intrinsicWidth > 1
    }
}
