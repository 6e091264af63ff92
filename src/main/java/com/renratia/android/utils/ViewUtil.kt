package com.renratia.android.utils

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.validators.interfaces.IValidator
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object ViewUtil {

    /**
     * Read once when the object first loads. Later display changes are not reflected.
     */
    val density = PWApp.getContext().resources.displayMetrics.density

    @JvmStatic
    fun getListPreferredItemPaddingLeft(): Int {
        val t = TypedValue()
        PWApp.getContext().theme.resolveAttribute(android.R.attr.listPreferredItemPaddingLeft, t, true)
        return t.getDimension(PWApp.getContext().resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun getListPreferredItemPaddingRight(): Int {
        val t = TypedValue()
        PWApp.getContext().theme.resolveAttribute(android.R.attr.listPreferredItemPaddingRight, t, true)
        return t.getDimension(PWApp.getContext().resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun getScreenWidthInPixels(): Int = PWApp.getContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeightInPixels(): Int = PWApp.getContext().resources.displayMetrics.heightPixels

    /**
     * These are color resource ids, not color values, and must be resolved before use.
     */
    @JvmField
    val refreshLoadingColorScheme: IntArray = intArrayOf(R.color.pink_5, R.color.indigo_6, R.color.purple_8)

    fun getRefreshLoadingColorScheme(): IntArray = refreshLoadingColorScheme

    fun getViewWidth(view: View): Int {
        // Width is capped at the screen width. A height spec of 0 is UNSPECIFIED, so the height
        // never limits the measured width.
        view.measure(View.MeasureSpec.makeMeasureSpec(PWApp.getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), 0)
        return view.getMeasuredWidth()
    }

    /**
     * For example, 16dp at density 3.0 gives 48f.
     */
    fun getPixelsFromDip(dip: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), PWApp.getContext().resources.displayMetrics)
    }

    fun getDimensionAttribute(dimenId: Int): Int {
        // The pixel size is truncated toward zero, so 10.7px becomes 10.
        return PWApp.get().resources.getDimension(dimenId).toInt()
    }

    fun setVisibility(v: View?, visible: Boolean) {
        if (v == null) {
            return
        }
        if (visible) {
            v.visibility = View.VISIBLE
        } else {
            // GONE takes no layout space, unlike setInvisible, which keeps the space.
            v.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setInvisible(v: View, invisible: Boolean) {
        if (invisible) {
            v.visibility = View.INVISIBLE
        } else {
            v.visibility = View.VISIBLE
        }
    }

    fun isVisible(v: View): Boolean {
        // Both INVISIBLE and GONE count as not visible.
        return v.visibility == View.VISIBLE
    }

    fun applyPaintFlag(textView: TextView, flag: Int) {
        textView.paintFlags = textView.paintFlags or flag
    }

    fun removePaintFlag(textView: TextView, flag: Int) {
        // `or` and `xor` are infix calls of equal precedence, so this is (flags or flag) xor flag:
        // set the bit, then toggle it off. For example, 0b1010 with flag 0b0010 gives 0b1010, then
        // 0b1000. A bit already clear is also left clear.
        textView.paintFlags = textView.paintFlags or flag xor flag
    }

    /**
     * Apply a [IValidator] to a TextInputLayout. If the validation passes, the TextInputLayout's
     * error is cleared, else we set it to errorMessage. If errorMessage is omitted and there is a
     * failed validation the message will be defaulted to the validator's.
     *
     * @param validator A validator to execute
     * @param textInputLayout The TextInputLayout to apply the failed validation's message to
     * @param errorMessage An optional String error message to display on a failed validation
     * @return Returns the boolean value of the validation performed
     */
    fun validateTextInputLayout(
        validator: IValidator,
        textInputLayout: TextInputLayout,
        errorMessage: String? = validator.validationFailedMessage
    ): Boolean {
        // isValid is read once, so the returned value always matches the error state set here.
        val isValid = validator.isValid
        if (!isValid) {
            textInputLayout.error = errorMessage
        } else {
            textInputLayout.error = ""
        }
        return isValid
    }

    @JvmOverloads
    fun updateSpinnerDropdownIcon(view: View?, context: Context, padding: Int = 0): View? {
        if (view is TextView) {
            // The arrow takes the current text color. A later color change does not retint it. A
            // null arrow removes any end drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSpinnerArrow(view, context), null)
            view.compoundDrawablePadding = padding
        }
        return view
    }

    /**
     * Retrieves and tint the default Spinner down arrow drawable from [R.drawable.ic_arrow_drop_down_white_24dp]
     * based on the [TextView] color features.
     *
     * @param textView TextView to get color features from and apply them to down arrow drawable
     * @param context Context used to retrieve the drawable.
     * @return a tinted Drawable who's color reflects the [TextView]
     */
    private fun getSpinnerArrow(textView: TextView, context: Context): Drawable? {
        val spinnerArrow = DrawableUtil.getDrawable(context, R.drawable.ic_arrow_drop_down_white_24dp)
                ?: return null
        val textColor = textView.currentTextColor
        return DrawableUtil.tintDrawable(spinnerArrow, textColor)
    }

    /**
     * Sets the cursor in the provided edit text to the end of the input.
     *
     * @param editText EditText to move cursor on.
     */
    fun moveCursorToEnd(editText: EditText?) {
        // A null EditText is ignored.
        editText?.setSelection(editText.text.length)
    }

    /**
     * Initializes a button on the TopToolbar
     *
     * @param menuItem the initialized MenuItem
     * @param onClickListener ClickListener to use on the MenuItem's action view.
     * @param enabled whether or not the button is enabled
     */
    @JvmOverloads
    fun configureMenuItemButton(menuItem: MenuItem, onClickListener: View.OnClickListener?, enabled: Boolean = true) {
        menuItem.isVisible = true
        // A fresh action view replaces any previous one on every call. The listener goes on the
        // whole action view, not just the inner TextView.
        menuItem.setActionView(R.layout.view_toolbar_menu_item)
        val button = menuItem.actionView?.findViewById<TextView>(R.id.toolbar_menu_item_tv)
        button?.text = menuItem.title
        button?.isEnabled = enabled
        menuItem.actionView?.setOnClickListener(onClickListener)
    }

    fun addLayerToDrawable(baseLayer: Drawable?, topLayer: Drawable?, topLayerInsetInDp: Int): LayerDrawable {
        val drawables = arrayOf(baseLayer, topLayer)
        val layerInset = getPixelsFromDip(topLayerInsetInDp).toInt()

        val drawable = LayerDrawable(drawables)
        // Index 1 is topLayer. The dp inset becomes pixels, so 4dp at density 2.0 is 8px on each
        // side.
        drawable.setLayerInset(1, layerInset, layerInset, layerInset, layerInset)
        return drawable
    }

    fun addClickableSpanToSSB(ssb: SpannableStringBuilder?, text: String?, clickableSpan: HyperlinkSpan? = null, pillSpan: EntityPillSpan? = null) {
        // Null or empty text appends nothing and sets no span.
        if (text.isNullOrEmpty()) {
            return
        }
        ssb?.let {
            val start = it.length
            it.append(text)
            val end = it.length
            // Both spans cover exactly the appended range. Text already in the builder is never
            // touched.
            pillSpan?.let { span -> it.setSpan(span, start, end, 0) }
            clickableSpan?.let { span -> it.setSpan(span, start, end, 0) }
        }
    }

    /**
     * NormalSpan extends StyleSpan, so this delegates unchanged.
     */
    fun addNormalSpanToSSB(ssb: SpannableStringBuilder?, text: String?, styleSpan: NormalSpan?) = addStyleSpanToSSB(ssb, text, styleSpan)

    fun addStyleSpanToSSB(ssb: SpannableStringBuilder?, text: String?, styleSpan: StyleSpan?) {
        if (text.isNullOrEmpty()) {
            return
        }
        ssb?.let {
            val start = it.length
            it.append(text)
            it.setSpan(styleSpan, start, it.length, 0)
        }
    }

    fun addColorSpanToSSB(ssb: SpannableStringBuilder?, text: String?, color: Int) {
        if (text.isNullOrEmpty()) {
            return
        }
        ssb?.let {
            val start = it.length
            it.append(text)
            it.setSpan(ForegroundColorSpan(color), start, it.length, 0)
        }
    }

    fun addFontSpanToSSB(ssb: SpannableStringBuilder?, text: String?, typeface: Typeface) {
        if (text.isNullOrEmpty()) {
            return
        }
        ssb?.let {
            val start = it.length
            it.append(text)
            it.setSpan(CustomTypefaceSpan(typeface), start, it.length, 0)
        }
    }

    fun boldSubstring(textView: TextView, text: String?, boldTerm: String) {
        // Null text clears the view instead of leaving the previous text showing.
        if (text == null) {
            textView.text = null
            return
        }

        val spannableText = SpannableString(text)
        // A blank term is skipped, so empty or whitespace-only terms never produce spans.
        if (boldTerm.isNotBlank()) {
            // Quoting makes regex metacharacters in the term match literally, so "a.b" matches
            // only "a.b". Every case-insensitive occurrence gets its own bold span.
            val pattern = Pattern.quote(boldTerm)
            val m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text)

            while (m.find()) {
                spannableText.setSpan(StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannableText
    }

    abstract class HyperlinkSpan : ClickableSpan() {
        var hasUnderline: Boolean = false
        /**
         * The color is resolved from the app context when each span is constructed.
         */
        var textColor: Int = ContextCompat.getColor(PWApp.getContext(), R.color.accent)
        var typeface: Typeface = Typeface.DEFAULT

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = hasUnderline
            ds.typeface = typeface
            ds.color = textColor
        }
    }

    open class NormalSpan(style: Int = Typeface.NORMAL) : StyleSpan(style) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(PWApp.getContext(), R.color.black_3)
        }
    }

}
