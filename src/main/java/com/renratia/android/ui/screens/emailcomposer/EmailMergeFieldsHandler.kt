package com.renratia.android.ui.screens.emailcomposer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.renratia.android.R
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.extensions.toPx

/**
 * Registers itself on the EditText when constructed. A merge field is an ImageSpan drawn over the
 * field's own text in the editable.
 */
class EmailMergeFieldsHandler(private val editText: EditText) : TextWatcher {

    init {
        editText.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    /**
     * Runs before text is deleted or replaced (count > 0). It drops any image span overlapping the
     * affected range, so an edited field shows as plain text. Overlap is strict: replacing 5..7
     * removes a span at 3..6 but keeps one at 7..10.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (count > 0) {
            val end: Int = start + count
            val spannable: Spannable = editText.editableText
            val spans: Array<ImageSpan> =
                spannable.getSpans(start, end, ImageSpan::class.java)
            for (span in spans) {
                val spanStart: Int = spannable.getSpanStart(span)
                val spanEnd: Int = spannable.getSpanEnd(span)
                if (spanStart < end && spanEnd > start) {
                    spannable.removeSpan(span)
                }
            }
        }
    }

    /**
     * Insert a span in editText actual selection or placement
     * @param cursorStart Start of insertion
     * @param cursorEnd End of insertion
     * @param isBold change style for render the merge fields inside textview
     * @param isForTemplate when false a trailing space is inserted after the field
     */
    fun insertMergeField(
        mergeFieldModel: EmailMergeFieldModel, cursorStart: Int, cursorEnd: Int,
        isBold: Boolean, isForTemplate: Boolean
    ) {

        // A field needs a value or a name to produce any text.
        if (mergeFieldModel.value == null && mergeFieldModel.name == null) {
            return
        }

        val contextLocal = editText.context ?: return

        val span = createMergeFieldImageSpan(contextLocal, mergeFieldModel, isBold)

        // Without a value the text is "#" plus the name. For example, name "first" gives "#first",
        // length 6, so the span covers begin..begin+6.
        val value = mergeFieldModel.value ?: "#${mergeFieldModel.name}"

        val begin = if (isForTemplate) (cursorStart) else cursorStart
        val end = begin + value.length
        val spannable: Editable = editText.editableText ?: return
        try {

            // The trailing space is inserted but lies outside the span, because end counts only
            // value.length.
            if (!isForTemplate) {
                spannable.replace(
                    cursorStart,
                    cursorEnd,
                    "$value ",
                    0,
                    value.length + 1
                )
            } else {
                spannable.replace(
                    cursorStart,
                    cursorEnd,
                    value, 0,
                    value.length
                )
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the chip.
            spannable.setSpan(
                span,
                begin,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            // Failures are only logged. Text already replaced stays in place even if no span was
            // set.
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
    }

    /**
     * Create merge field span for being set in editText selected area
     * @param contextLocal
     * @param mergeFieldModel
     * @param isBold  change style for render the merge fields inside textview
     */
    private fun createMergeFieldImageSpan(
        contextLocal: Context,
        mergeFieldModel: EmailMergeFieldModel,
        isBold: Boolean
    ): ImageSpan {
        val mergeFieldView = createMergeFieldTextView(contextLocal, mergeFieldModel, isBold)
        val mergeFieldDrawable =
            convertViewToDrawable(mergeFieldView)
        val bitmapDrawable = BitmapDrawable(mergeFieldDrawable)
        bitmapDrawable.setBounds(
            0,
            0,
            mergeFieldDrawable.width,
            mergeFieldDrawable.height
        )
        return ImageSpan(bitmapDrawable)
    }

    /**
     * Create a text view for merge field span
     * @param contextLocal
     * @param mergeFieldModel
     * @param isBold  change style for render the merge fields inside textview
     */
    private fun createMergeFieldTextView(
        contextLocal: Context,
        mergeFieldModel: EmailMergeFieldModel,
        isBold: Boolean
    ): TextView {
        val isFieldFromPerson: Boolean =
            mergeFieldModel.scope == AppConstants.EmailMergeFieldScope.RECIPIENT

        // A null value gets the neutral placeholder colours. Otherwise RECIPIENT-scope fields and
        // all other fields get different colour pairs.
        val mergeFieldTextColorRes: Int = when {
            (mergeFieldModel.value == null) -> R.color.nevada
            isFieldFromPerson -> R.color.jacksons_purple
            else -> R.color.green_haze
        }

        val mergeFieldBackgroundRes: Int = when {
            (mergeFieldModel.value == null) -> R.color.catskill_white
            isFieldFromPerson -> R.color.titan_white
            else -> R.color.frosted_mint
        }

        val mergeFieldTextView = TextView(contextLocal)
        mergeFieldTextView.setTextAppearance(R.style.Text_Content)
        mergeFieldTextView.setPadding(
            contextLocal.toPx(8f).toInt(),
            0,
            contextLocal.toPx(8f).toInt(),
            contextLocal.toPx(2f).toInt()
        )

        mergeFieldTextView.setTextColor(
            ContextCompat.getColor(
                contextLocal,
                mergeFieldTextColorRes
            )
        )
        mergeFieldTextView.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        mergeFieldTextView.setBackgroundResource(R.drawable.bg_rectangle_white_radius_40)

        val bgUnwrapped = ContextCompat.getDrawable(
            contextLocal,
            R.drawable.bg_rectangle_white_radius_40
        )
        bgUnwrapped?.let {
            DrawableCompat.setTint(
                it, ContextCompat.getColor(
                    contextLocal, mergeFieldBackgroundRes
                )
            )
            mergeFieldTextView.text =
                mergeFieldModel.value ?: "# ${mergeFieldModel.name}"
            mergeFieldTextView.background = it
        }

        return mergeFieldTextView
    }

    /**
     * Convert a view to bitmap for being set as span in editText
     * @param view  View to convert into bitmap
     */
    private fun convertViewToDrawable(view: View): Bitmap {

        // UNSPECIFIED lets the chip take its natural size: text plus 8dp side padding and 2dp
        // bottom padding.
        val customSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(customSpec, customSpec)

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap: Bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas: Canvas = Canvas(bitmap)
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)

        view.isDrawingCacheEnabled = true

        val cacheBitmap: Bitmap? = view.drawingCache

        // A mutable copy is returned so the image outlives destroyDrawingCache().
        val cloneBitmap: Bitmap = cacheBitmap!!.copy(
            Bitmap.Config.ARGB_8888,
            true
        )

        view.destroyDrawingCache()

        return cloneBitmap
    }

    /**
     * Get final body content, with links written as HTML anchors and fields without a value removed
     * @return final body text
     */
    fun geFinalText(): String {

        val body = editText.editableText.toString()

        // A span whose text starts with '#' is a field without a value. Its characters become
        // marker characters, dropped below, so a '#' typed by the user is kept. Length is
        // unchanged, so later span offsets still match.
        val allMergeFields =
            editText.editableText.getSpans(0, body.length, ImageSpan::class.java)

        var finalBody = body
        for (mergeField in allMergeFields) {

            val start: Int = editText.editableText.getSpanStart(mergeField)
            val end: Int = editText.editableText.getSpanEnd(mergeField)

            val code = editText.editableText[start]

            if (code == '#') {
                val firstPart = finalBody.substring(0, start)
                val middlePart = "\u0000".repeat(end - start)
                val finalPart = finalBody.substring(end, finalBody.length)

                finalBody = "$firstPart$middlePart$finalPart"
            }
        }


        // Each anchor lengthens finalBody. This copy gets the same replacement, so the next span's
        // offsets stay aligned with finalBody.
        val spannableArray =
            Editable.Factory.getInstance().newEditable(editText.editableText)
        val urlSpans = editText.urls

        for (urlSpan in urlSpans) {

            val urlTemplate = urlSpan.url
            val urlSpanStart = spannableArray.getSpanStart(urlSpan)
            val urlSpanEnd = spannableArray.getSpanEnd(urlSpan)
            val editTextWithoutStyle =
                finalBody.substring(urlSpanStart, urlSpanEnd)
            val edtTxtReplacement =
                "<a href=\"$urlTemplate\">$editTextWithoutStyle</a>"
            val prepareEditTextBodyRegex = finalBody.substring(
                0, urlSpanStart
            ) + edtTxtReplacement + finalBody.substring(
                urlSpanEnd, finalBody.length
            )
            finalBody = prepareEditTextBodyRegex

            spannableArray.replace(urlSpanStart, urlSpanEnd, edtTxtReplacement)
        }
        // Only the marked fields are removed; other text is kept as typed.
        return finalBody.replace("\u0000","")
    }

}
