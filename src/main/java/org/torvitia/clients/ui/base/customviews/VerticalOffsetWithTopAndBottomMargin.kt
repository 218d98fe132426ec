/*
 * RecyclerView decoration that adds vertical spacing around list items. The first item gets
 * topMargin above it, and the last item gets bottomMargin below it. Every other item side gets
 * verticalOffsetBetweenItems, so the gap between two neighbours is twice that value. All three
 * dimensions are converted to pixels once, in the constructor.
 */
package org.torvitia.clients.ui.base.customviews

import android.content.Context
import android.graphics.Rect
import android.support.annotation.DimenRes
import android.support.v7.widget.RecyclerView
import android.view.View
import org.torvitia.clients.R

class VerticalOffsetWithTopAndBottomMargin @JvmOverloads constructor(
        context: Context,
        @DimenRes verticalOffsetResId: Int,
        @DimenRes topMarginResId: Int = R.dimen.default_0_dp_margin,
        @DimenRes bottomMarginResId: Int = R.dimen.default_0_dp_margin) : RecyclerView.ItemDecoration() {

    private val verticalOffsetBetweenItems = context.resources.getDimensionPixelSize(verticalOffsetResId)
    private val topMargin = context.resources.getDimensionPixelSize(topMarginResId)
    private val bottomMargin = context.resources.getDimensionPixelSize(bottomMarginResId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // Views being removed or not yet bound have no adapter position, so no offsets are added
        // for them.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        
        val itemCount = state.itemCount

        // Example with 3 items, offset 8px, top 16px, bottom 0px: item 0 gets 16 above and 8
        // below, item 1 gets 8 and 8, item 2 gets 8 and 0. A single-item list takes the position-0
        // branch, so its bottom is the offset, not bottomMargin.
        when (itemPosition) {
            0 ->
                outRect.set(0, topMargin, 0, verticalOffsetBetweenItems)
            else ->
                when {
                    (itemCount > 0) and (itemPosition == itemCount - 1) ->
                        outRect.set(0, verticalOffsetBetweenItems, 0, bottomMargin)
                    else -> 
                        outRect.set(0, verticalOffsetBetweenItems, 0, verticalOffsetBetweenItems)
                }
        }


    }
}
