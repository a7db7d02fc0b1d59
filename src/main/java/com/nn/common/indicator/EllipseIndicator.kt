/*
 * Draws the banner's page indicator as one row of shapes. onMeasure sizes the view to fit them
 * exactly, and onDraw paints them left to right from the same config values, so the two methods
 * must change together.
 */
package com.nn.common.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import com.youth.banner.indicator.BaseIndicator

/**
 * Banner page dots drawn as ellipses: the current page as a wide ellipse in the selected colour,
 * the others as round dots in the normal colour. Nothing is drawn for a single page.
 */
class EllipseIndicator(context: Context) : BaseIndicator(context) {
    private val oval = RectF()

    init {
        // Sizes are written in dp and converted to pixels here. At density 2.0 the dots are 12 px
        // wide and high, the selected shape is 28 px wide, and the gap is 10 px.
        val density = resources.displayMetrics.density
        config.normalWidth = (6 * density).toInt()
        config.selectedWidth = (14 * density).toInt()
        config.height = (6 * density).toInt()
        config.indicatorSpace = (5 * density).toInt()
        config.normalColor = 0x88FFFFFF.toInt()
        config.selectedColor = 0xFFFFFFFF.toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        // For zero or one page, the size measured by the base class is kept.
        if (count <= 1) return
        // One selected width plus count-1 dots, each with its gap, and no gap after the last
        // shape. For example, 3 pages at density 2.0 give 28 + 2*(12+10) = 72 px.
        val width = config.selectedWidth + (count - 1) * (config.normalWidth + config.indicatorSpace)
        setMeasuredDimension(width, config.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        var left = 0f
        for (i in 0 until count) {
            val selected = i == config.currentPosition
            val width = if (selected) config.selectedWidth else config.normalWidth
            mPaint.color = if (selected) config.selectedColor else config.normalColor
            oval.set(left, 0f, left + width, config.height.toFloat())
            canvas.drawOval(oval, mPaint)
            // Moves past this shape and one gap. With page 1 selected at density 2.0, the shapes
            // start at 0, 22 and 60, and the last ends at 72, which matches the measured width.
            left += width + config.indicatorSpace
        }
    }
}
