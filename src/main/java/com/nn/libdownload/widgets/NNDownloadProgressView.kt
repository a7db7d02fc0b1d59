/*
 * Draws a horizontal progress bar with centered text on top. The bar is a full-size background
 * rectangle plus a foreground rectangle whose width is the progress share of the view width. XML
 * attributes seed the colors, progress, text and text size in init, and the lazy paints copy those
 * values on first use. setProgress clamps the value to 0..100, notifies the one progress listener
 * and redraws. The animations drive the "progress" property, which ObjectAnimator resolves to
 * setProgress. Every click is forwarded to the single clickListener, which may debounce.
 */
package com.nn.libdownload.widgets

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import app.core.common.utils.ViewClickListener
import com.nn.libdownload.R

class NNDownloadProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    //背景色
    @Keep
    @ColorInt
    private var barBackgroundColor: Int = Color.BLACK

    //前景色
    @Keep
    @ColorInt
    private var barForegroundColor: Int = Color.RED

    //当前进度
    @Keep
    private var progress: Int = 0

    //内容
    @Keep
    private var contentText: String? = null

    //内容文字颜色
    @Keep
    @ColorInt
    private var contentTextColor = Color.WHITE

    //内容文字大小
    private var contentTextSize = 14f

    //背景画笔
    private val backgroundPaint: Paint by lazy {
        // Lazy, so the color is read on first draw or setter call, after init has applied any XML
        // color.
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = barBackgroundColor
        }
    }

    //前景画笔
    private val foregroundPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = barForegroundColor
            // SRC_ATOP keeps foreground pixels only where the background already covers the layer,
            // and they take on its alpha.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
    }

    //内容文字画笔
    private val textPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            isDither = true
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD) //设置字体加粗
            style = Paint.Style.FILL
            // getDimension returns pixels, so the 14f fallback here is 14 raw pixels, not sp.
            textSize = contentTextSize
            color = contentTextColor
        }
    }

    //背景矩形区域
    private val backgroundRectF = RectF()

    //前景矩形区域
    private val foregroundRectF = RectF()

    //进度动画
    private var animator: ObjectAnimator? = null

    private var progressListener: OnProgressChangeListener? = null

    private var clickListener: OnViewClickListener? = null

    /**
     * Set only when a debounced click is accepted in setOnProgressClickListener.
     */
    private var lastClickTime = 0L

    init {
        if (null != attrs) {
            //获取自定义属性
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.NNDownloadProgressView
            )
            barBackgroundColor =
                typedArray.getColor(R.styleable.NNDownloadProgressView_dl_pv_background_color, Color.BLACK)
            barForegroundColor =
                typedArray.getColor(R.styleable.NNDownloadProgressView_dl_pv_foreground_color, Color.RED)
            // Read as-is; the 0..100 clamp applies only when the value goes through setProgress.
            progress = typedArray.getInt(R.styleable.NNDownloadProgressView_dl_pv_progress, 0)
            contentText = typedArray.getString(R.styleable.NNDownloadProgressView_dl_pv_text)
            contentTextColor =
                typedArray.getColor(R.styleable.NNDownloadProgressView_dl_pv_text_color, Color.WHITE)
            contentTextSize =
                typedArray.getDimension(R.styleable.NNDownloadProgressView_dl_pv_text_size, 14f)
            // The TypedArray must be recycled after the last read.
            typedArray.recycle()
        }
        // Each click goes to whatever clickListener holds at that moment; nothing happens if none
        // is set.
        setOnClickListener(object: ViewClickListener() {
            override fun onViewClick(view: View?) {
                clickListener?.onViewClick()
            }

        })
    }

    interface OnProgressChangeListener {
        fun onProgressChanged(progress: Int)
    }

    interface OnViewClickListener {
        fun onViewClick()
    }

    /**
     * 将 Lambda 适配为进度变化监听
     */
    private class BlockProgressListener(val block: (Int) -> Unit) : OnProgressChangeListener {
        override fun onProgressChanged(progress: Int) {
            block(progress)
        }
    }

    /**
     * Only one progress listener is kept; each call replaces the previous one, including a lambda
     * adapter.
     */
    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        progressListener = listener
    }

    // 支持 Lambda
    fun setOnProgressChangeListener(block: (Int) -> Unit) {
        progressListener = BlockProgressListener(block)
    }

    /**
     * Clicks at 1000 ms and 1400 ms give a gap of 400, which is ≤ 500, so the second is ignored. A
     * click at 1600 ms gives 600 from the last accepted click and runs block.
     */
    fun setOnProgressClickListener(block: () -> Unit) {
        clickListener = object : OnViewClickListener{
            override fun onViewClick() {
                // 500ms 内的重复点击被忽略
                if (System.currentTimeMillis() - lastClickTime > 500L) {
                    lastClickTime = System.currentTimeMillis()
                    block.invoke()
                }
            }
        }
    }

    /**
     * Replaces any debounced listener, so clicks then reach this listener without the 500 ms
     * filter.
     */
    fun setViewClickListener(listener: OnViewClickListener) {
        clickListener = listener
    }

    /**
     * 启动进度动画 支持自定义插值器和时长
     * @param interpolator 插值器（默认 AccelerateInterpolator）
     * @param duration 动画时长（默认 2000ms）
     */
    @JvmOverloads
    fun startProgressAnimation(
        interpolator: TimeInterpolator? = AccelerateInterpolator(),
        duration: Long = 2000L
    ) {
        // Animates from 0 up to the current progress; kept so cancelProgressAnimation can stop it.
        ObjectAnimator.ofInt(this, "progress", 0, progress).apply {
            // Only the newest animator is kept; starting another animation does not cancel one
            // already running. The first frame sets progress to 0, which fires the listener.
            animator = this
            setInterpolator(interpolator)
            setDuration(duration)
            start()
        }
    }

    /**
     * Uses AccelerateInterpolator and a 2000 ms duration.
     */
    fun startDefaultProgressAnimation() {
        startProgressAnimation()
    }

    /**
     * Keeps the 2000 ms default duration.
     */
    fun startProgressAnimationWithInterpolator(interpolator: TimeInterpolator?) {
        startProgressAnimation(interpolator)
    }

    /**
     * Stops the stored animator wherever it has reached; progress keeps the last animated value.
     */
    fun cancelProgressAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * Same 0-to-current animation as startProgressAnimation, but with a fixed
     * AccelerateDecelerateInterpolator.
     */
    fun startTimedProgressAnimation(duration: Long) {
        ObjectAnimator.ofInt(this, "progress", 0, progress).apply {
            animator = this
            interpolator = AccelerateDecelerateInterpolator()
            setDuration(duration)
            start()
        }
    }

    fun refresh() {
        invalidate()
    }

    /**
     * The paint color is updated even when the field is unchanged. Nothing is invalidated, so call
     * refresh to redraw.
     */
    fun setBarBackgroundColor(@ColorInt color: Int): NNDownloadProgressView {
        if (barBackgroundColor != color) {
            barBackgroundColor = color
        }
        backgroundPaint.color = barBackgroundColor
        return this
    }

    fun setBarForegroundColor(@ColorInt color: Int): NNDownloadProgressView {
        if (barForegroundColor != color) {
            barForegroundColor = color
        }
        foregroundPaint.color = barForegroundColor
        return this
    }

    /**
     * 150 becomes 100 and -5 becomes 0. The listener and redraw happen only when the clamped value
     * differs from the current one.
     */
    fun setProgress(value: Int): NNDownloadProgressView {
        val result: Int = when {
            value < 0 -> 0
            value > 100 -> 100
            else -> value
        }
        if (result != progress) {
            progress = result
            progressListener?.onProgressChanged(progress)
            invalidate()
        }
        return this
    }

    /**
     * Does not invalidate; the new text shows on the next draw.
     */
    fun setContentText(text: String): NNDownloadProgressView {
        if (contentText != text) {
            contentText = text
        }
        return this
    }

    fun applyContentTextColor(@ColorInt color: Int): NNDownloadProgressView {
        if (contentTextColor != color) {
            contentTextColor = color
        }
        textPaint.color = contentTextColor
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY: Float = height / 2f
        // The offscreen layer limits SRC_ATOP to the background drawn inside it, not to whatever
        // is already under the view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        backgroundRectF.apply {
            left = 0f
            top = 0f
            right = width.toFloat()
            bottom = height.toFloat()
        }
        canvas.drawRect(backgroundRectF, backgroundPaint)
        foregroundRectF.apply {
            left = backgroundRectF.left
            top = backgroundRectF.top
            // With width 300 and progress 40, right = 0 + 0.4 × 300 = 120.
            right = left + (progress / 100f * backgroundRectF.width())
            bottom = backgroundRectF.bottom
        }
        canvas.drawRect(foregroundRectF, foregroundPaint)
        canvas.restoreToCount(layer)
        // Only the exact template "%d%%" is formatted, so progress 40 gives "40%". Any other text
        // is drawn literally, and null draws as empty.
        val text = if (contentText == "%d%%") {
            String.format(contentText ?: "", progress)
        } else {
            contentText ?: ""
        }

        // This reduces to centerY − (ascent + descent) / 2. With ascent −40 and descent 10 the
        // baseline is centerY + 15, which centers the glyph box vertically.
        val baseline =
            centerY - textPaint.fontMetrics.descent +
                    (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) / 2f

        // x is the half width minus half the measured text width, so the text is centered
        // horizontally.
        canvas.drawText(
            text,
            width / 2f - textPaint.measureText(text) / 2,
            baseline,
            textPaint
        )
    }
}
