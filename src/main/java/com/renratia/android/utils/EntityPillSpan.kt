/*
 * Draws a display name and optional avatar as an inline pill in place of a range of text. The pill
 * layout is inflated, filled, measured and laid out once at construction. getSize reports its
 * measured width and adjusts the line metrics to fit its height, and draw snapshots the view into
 * a bitmap placed at the text's vertical centre.
 */
package com.renratia.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView

class EntityPillSpan(context: Context, displayName: String?, imageUrl: String?) : ReplacementSpan() {

    private var view: View =
            LayoutInflater.from(context).inflate(R.layout.view_entity_pill, null)

    init {

        val avatarView = view.findViewById<AvatarView>(R.id.avatar_view)

        if (imageUrl.isNullOrBlank()) {
            avatarView.visibility = View.GONE
        } else {
            avatarView.show(AvatarProvider(imageUrl, ""))
            avatarView.visibility = View.VISIBLE
        }

        val entityName = view.findViewById<TextView>(R.id.tv_entity_name)
        entityName.text = displayName

        // Unspecified specs let the view take its natural size. Layout must follow so the view has
        // bounds before it is drawn.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
    ): Int {
        val height = view.measuredHeight
        // Example: a 50px view gives offset 10, ascent -35 and descent 25, so the line is 60px
        // tall with the extra space above the pill.
        val offset = height / 5

        if(fm != null) {
            fm.ascent = -height/2 - offset
            fm.descent = height/2
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }

        return view.measuredWidth
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        // The midpoint of ascent and descent around the baseline y is the text's vertical centre,
        // and subtracting half the view height centres the pill on it.
        canvas.drawBitmap(
                getBitmapFromView(view),
                x,
                ((y + paint.descent() + y + paint.ascent()) / 2 - view.measuredHeight / 2),
                paint
        )
    }

    private fun getBitmapFromView(view: View): Bitmap {
        // A new bitmap is created on every draw call.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
