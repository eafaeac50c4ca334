/*
 * View helpers for visibility and for the point icon, which PointIconDrawable paints in code as a
 * circle with a centered bold P. The filled variant goes before a TextView's text and is sized
 * from its text size; the outlined one fills an ImageView.
 */
package com.zenrovel.sdk.cashbutton.core.extension

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** VISIBLE when visible, else GONE */
fun View.toVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** VISIBLE when visible, else INVISIBLE (the view keeps its space) */
fun View.toInVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Puts a filled point icon (a disc with "P") before the text; its size is the text size times scale.
 */
fun TextView.setFillPointIcon(@ColorRes fillColorResID: Int, @ColorRes textColorResID: Int, scale: Float = 1f) {
    // For example, textSize 42px with scale 1.2 gives a 50px icon; setCompoundDrawables needs
    // these bounds set, or the icon takes no space.
    val size = (textSize * scale).toInt()
    val icon = PointIconDrawable(
        fillColor = ContextCompat.getColor(context, fillColorResID),
        markColor = ContextCompat.getColor(context, textColorResID),
        filled = true
    ).apply { setBounds(0, 0, size, size) }
    setCompoundDrawables(icon, null, null, null)
}

/**
 * Shows an outlined point icon (a ring with "P") in the given colour.
 */
fun ImageView.setStrokePointIcon(@ColorRes colorResID: Int) {
    val color = ContextCompat.getColor(context, colorResID)
    // No bounds are set here; the ImageView sets them, and the drawable reports no intrinsic size
    // of its own.
    setImageDrawable(PointIconDrawable(fillColor = color, markColor = color, filled = false))
}

private class PointIconDrawable(
    private val fillColor: Int,
    private val markColor: Int,
    private val filled: Boolean
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        // Taking the radius from the shorter side keeps the circle inside bounds that are not
        // square; empty bounds draw nothing.
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        if (radius <= 0f) return
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        paint.color = fillColor
        paint.style = if (filled) Paint.Style.FILL else Paint.Style.STROKE
        // For example, radius 24 gives a 4px ring; the stroke is centered on the path, so the
        // ring's radius is pulled in by half of it to stay inside the bounds.
        paint.strokeWidth = radius / 6f
        canvas.drawCircle(centerX, centerY, if (filled) radius else radius - paint.strokeWidth / 2f, paint)
        paint.style = Paint.Style.FILL
        paint.color = markColor
        paint.textSize = radius * 1.2f
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.textAlign = Paint.Align.CENTER
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyph is centered on centerY.
        canvas.drawText("P", centerX, centerY - (paint.descent() + paint.ascent()) / 2f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * TRANSLUCENT because the corners outside the circle stay transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
