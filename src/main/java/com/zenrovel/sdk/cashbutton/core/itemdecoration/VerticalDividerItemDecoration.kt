/*
 * Item decoration for vertical RecyclerViews: getItemOffsets reserves decoSize pixels under each
 * row that gets a divider, and onDraw paints the drawable in that gap between the parent's left
 * and right padding. Both use hasDivider, so the reserved space and the drawing agree.
 */
package com.zenrovel.sdk.cashbutton.core.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable, decoSize pixels high, below each row of a vertical list; below the last row only with
 * isLastShow.
 */
class VerticalDividerItemDecoration(
    context: Context,
    drawableResId: Int,
    private val decoSize: Int,
    private val isLastShow: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Null if the resource cannot be loaded; space is then still reserved but nothing is drawn.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableResId)

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // For example, with 5 items and no isLastShow, positions 0 to 3 get a divider and 4 does
        // not; a child being removed has NO_POSITION and gets none.
        return position != RecyclerView.NO_POSITION && (isLastShow || position < lastPosition)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) decoSize else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!hasDivider(child, parent)) continue
            // Starts below the child's bottom margin, where the reserved offset begins.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + decoSize)
            divider.draw(canvas)
        }
    }
}
