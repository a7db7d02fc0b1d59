/*
 * Draws a game download button as a custom View: a rounded body, an optional left-anchored fill
 * for partial progress, and a centered label. Every onDraw runs drawProgress, which reads the
 * attached GameDLBean, the forbid_download preference and the installed version code of the game's
 * package. From these it picks a label, text color, body style and color, and a fill percentage,
 * then paints. setGameDLBean only stores the bean, so callers follow it with refresh to redraw.
 * The chainable setters store values and update paints, but whenever a bean is present,
 * drawProgress overwrites the text and body paints on every pass.
 */
package com.nn.libdownload.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.nn.libdownload.R
import com.nn.libdownload.bean.GameDLBean

import app.core.common.utils.DensityUtils
import app.core.common.utils.DownloadPathHelper
import com.nn.common.utils.PackageUtils
import app.core.common.utils.PreferenceStore
import app.core.common.utils.ViewClickListener
import app.core.download.mappings.DownloadStatusSwitchMaps

class NNDownloadProgressView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Click hook for the host; the click listener installed in init forwards each click here when
     * a callback is registered.
     */
    interface OnViewClickCallback {
        fun onClick()
    }

    private var onClickListener: OnViewClickCallback? = null
    /**
     * Notified from setProgress only when the clamped value changes; drawProgress reaches it only
     * on the null-bean path, where it calls setProgress(100).
     */
    private var onProgressChangeListener: NNDownloadProgressView.OnProgressChangeListener? = null
    /**
     * Corner radii of the body, set to 4dp in init; the partial fill reuses radiusX for both axes
     * of its left corners.
     */
    private var radiusX = 0f
    private var radiusY = 0f

    /**
     * Backing value for backgroundPaint's color, black after init; setBgColor writes both, but the
     * bean branches in drawProgress set the paint directly, so this field can differ from what is
     * drawn.
     */
    @Keep
    @ColorInt
    private var bgColor: Int = 0

    /**
     * Color of the partial fill; no branch of drawProgress changes it, so it stays at the init
     * value or whatever setForegroundColor last set.
     */
    @Keep
    @ColorInt
    private var foregroundColor: Int = 0

    /**
     * Read by the lazy textPaint when it is first created, so a dl_pv_text_color attribute applied
     * in init takes effect; later changes reach the paint only through setTextColor.
     */
    @Keep
    @ColorInt
    private var contentTextColor: Int = 0
    /**
     * Text size in pixels from the sp_12 dimension; only read when textPaint is built, so changing
     * it afterwards does not resize the text.
     */
    private var contentTextSize = 0
    private var space = 0

    /**
     * Clamped value last given to setProgress or read from dl_pv_progress; the fill on screen
     * comes from the percentage computed inside drawProgress.
     */
    @Keep
    private var mProgress = 0
    /**
     * Source of all drawn state; while null, drawProgress resets the view's properties and returns
     * before painting.
     */
    private var gameDLBean: GameDLBean? = null
    /**
     * Lazy so that contentTextSize and contentTextColor, assigned in init, are already set when
     * the paint is built; drawProgress overwrites its color on every pass that has a bean.
     */
    private val textPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            isDither = true
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            style = Paint.Style.FILL
            textSize = contentTextSize.toFloat()
            color = contentTextColor
        }
    }
    private val bitmapPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
    }
    /**
     * Paint for the rounded body; drawProgress switches it between FILL and STROKE per state, and
     * Paint's default stroke width of zero draws a one-pixel hairline outline in STROKE mode.
     */
    private val backgroundPaint: Paint = Paint()
    private val foregroundPaint: Paint = Paint()

    /**
     * Label from the dl_pv_text attribute or setContentText; the text actually drawn is the
     * buttonText that drawProgress chooses.
     */
    @Keep
    private var contentText: String? = null
    /**
     * Works in three steps: return early on a missing bean, then choose buttonText, curProgress
     * and paint settings from location, the forbid_download flag, the installed version and the
     * download state, then draw the body, the optional fill and the centered label. Both
     * buttonText and curProgress are vals assigned once in each branch, so the compiler rejects a
     * new branch that leaves either one unset.
     */
    private fun drawProgress(canvas: Canvas) {
        // These three colors are used only by the null-bean reset and the outlined update branch;
        // they are resolved again on every draw.
        val installColor = ContextCompat.getColor(context, R.color.white)
        val unpaid = ContextCompat.getColor(context, R.color.common_BBEEF0)
        val glmcDownload = ContextCompat.getColor(context, R.color.common_8fe3c0)
        val bean = gameDLBean
        // With no bean, the setters store a blank label, default colors and full progress, then
        // return before any drawing, so this pass paints nothing; setProgress(100) can fire the
        // progress listener from inside onDraw.
        if (bean == null) {
            setContentText("")
            setBgColor(unpaid)
            setForegroundColor(glmcDownload)
            setTextColor(installColor)
            setProgress(100)
            return
        }
        val buttonText: String
        val curProgress: Int
        // Location 3 is checked before the preference and package lookups, so it shows common_acc
        // on a solid common_1BAB73 body whatever the install or download state.
        if (bean.game?.location == 3) {
            buttonText = context.getString(R.string.common_acc)
            textPaint.color = ContextCompat.getColor(context, R.color.white)
            backgroundPaint.setStyle(Paint.Style.FILL)
            backgroundPaint.setColor(ContextCompat.getColor(context, R.color.common_1BAB73))
            curProgress = 100
        } else {
            // Read on every draw; false when the key has never been stored.
            val downloadForbidden = PreferenceStore.instance.get(
                "forbid_download",
                false
            )
            // Compared with the bean's versionCode below; zero or a negative value takes the
            // not-installed branch.
            val installedVersionCode = PackageUtils.getInstalledVersionCode(
                context,
                bean.game?.packName
            )
            if (installedVersionCode <= 0) {
                // When downloads are forbidden, a game that is not installed shows
                // dl_not_installed on solid common_FE9818, and its download state is not
                // consulted.
                if (downloadForbidden) {
                    buttonText = context.getString(R.string.dl_not_installed)
                    textPaint.color = ContextCompat.getColor(context, R.color.white)
                    backgroundPaint.setStyle(Paint.Style.FILL)
                    backgroundPaint.setColor(ContextCompat.getColor(context, R.color.common_FE9818))
                    curProgress = 100
                } else {
                    // The state enum's ordinal indexes switchMapTwo; a null bean state skips the
                    // lookup and yields null, which falls into the else branch and shows
                    // common_download just like case 1.
                    when (bean.state?.state?.let { DownloadStatusSwitchMaps.switchMapTwo[it.ordinal] }) {
                        1 -> {
                            buttonText = context.getString(R.string.common_download)
                            textPaint.color = ContextCompat.getColor(
                                context,
                                R.color.common_00b96c
                            )
                            backgroundPaint.setStyle(Paint.Style.STROKE)
                            backgroundPaint.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.common_8fe3c0
                                )
                            )
                            curProgress = 100
                        }
                        // Case 3 uses the stored percent as the fill, e.g. 42 draws a fill across
                        // 42% of the width under common_continue_text; a null percent gives 0, so
                        // no fill is drawn.
                        3 -> {
                            buttonText = context.getString(R.string.common_continue_text)
                            curProgress = bean.state?.percent ?: 0
                            textPaint.color = ContextCompat.getColor(
                                context,
                                R.color.common_00b96c
                            )
                            backgroundPaint.setStyle(Paint.Style.STROKE)
                            backgroundPaint.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.common_8fe3c0
                                )
                            )
                        }
                        2 -> {
                            buttonText = context.getString(R.string.common_install)
                            textPaint.color = ContextCompat.getColor(context, R.color.white)
                            backgroundPaint.setStyle(Paint.Style.FILL)
                            backgroundPaint.setColor(ContextCompat.getColor(context, R.color.common_FE9818))
                            curProgress = 100
                        }
                        // Cases 4 and 5 use the percent as both label and fill, e.g. 57 gives the
                        // text 57% and a fill to 57% of the width; 0 or 100 shows the text with no
                        // fill because of the 1..99 check below.
                        4, 5 -> {
                            val percent = bean.state?.percent ?: 0
                            buttonText = "$percent%"
                            curProgress = percent
                            textPaint.color = ContextCompat.getColor(context, R.color.common_00b96c)
                            backgroundPaint.setStyle(Paint.Style.STROKE)
                            backgroundPaint.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.common_8fe3c0
                                )
                            )
                        }
                        else -> {
                            buttonText = context.getString(R.string.common_download)
                            textPaint.color = ContextCompat.getColor(context, R.color.common_00b96c)
                            backgroundPaint.setStyle(Paint.Style.STROKE)
                            backgroundPaint.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.common_8fe3c0
                                )
                            )
                            curProgress = 100
                        }
                    }
                }
            } else if (installedVersionCode < bean.game?.versionCode ?: 0L) {
                // Rebuilds the path this version would be saved to and matches it against the
                // bean's recorded savedPath; on a mismatch the recorded download state is not read
                // at all.
                val formatDownloadPath = DownloadPathHelper.buildSavedPath(
                    bean.game?.gameBaseId ?: "",
                    bean.game?.versionCode,
                    bean.game?.downloadUrl,
                    bean.game?.location
                )
                //先判断保存路径是否相同，相同再按下载状态判断
                if (bean.state?.savedPath == formatDownloadPath) {
                    // This branch maps the ordinal through switchMapOne, not switchMapTwo; a null
                    // state goes to else.
                    when (bean.state?.state?.let { DownloadStatusSwitchMaps.switchMapOne[it.ordinal] }) {
                        1 -> {
                            // In cases 1, 3, 4 and 5, a set forbid_download flag replaces the
                            // normal label with the countTime text or common_acc, the same pair
                            // the else branches use.
                            if (downloadForbidden) {
                                val countTime = bean.game?.countTime
                                // A non-empty countTime becomes the label in common_FF6969 on a
                                // solid common_F2F2F2 body; a null or empty one falls back to
                                // common_acc on solid common_1BAB73.
                                if (!TextUtils.isEmpty(countTime)) {
                                    buttonText = bean.game?.countTime!!
                                    curProgress = 100
                                    textPaint.color =
                                        ContextCompat.getColor(context, R.color.common_FF6969)
                                    backgroundPaint.setStyle(Paint.Style.FILL)
                                    backgroundPaint.setColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.common_F2F2F2
                                        )
                                    )
                                } else {
                                    buttonText = context.getString(R.string.common_acc)
                                    curProgress = 100
                                    textPaint.color = ContextCompat.getColor(context, R.color.white)
                                    backgroundPaint.setStyle(Paint.Style.FILL)
                                    backgroundPaint.setColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.common_1BAB73
                                        )
                                    )
                                }
                            } else {
                                // Without the flag, case 1 shows dl_update as an outlined button
                                // at full progress, so no partial fill.
                                textPaint.color =
                                    ContextCompat.getColor(context, R.color.common_00b96c)
                                backgroundPaint.setStyle(Paint.Style.STROKE)
                                backgroundPaint.setColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.common_8fe3c0
                                    )
                                )
                                buttonText = context.getString(R.string.dl_update)
                                curProgress = 100
                            }
                        }
                        // Case 2 shows common_install on a solid common_FE9818 body whether or not
                        // downloads are forbidden.
                        2 -> {
                            textPaint.color = ContextCompat.getColor(context, R.color.white)
                            backgroundPaint.setStyle(Paint.Style.FILL)
                            backgroundPaint.setColor(ContextCompat.getColor(context, R.color.common_FE9818))
                            buttonText = context.getString(R.string.common_install)
                            curProgress = 100
                        }
                        3 -> {
                            if (downloadForbidden) {
                                val countTime = bean.game?.countTime
                                if (!TextUtils.isEmpty(countTime)) {
                                    buttonText = bean.game?.countTime!!
                                    curProgress = 100
                                    textPaint.color =
                                        ContextCompat.getColor(context, R.color.common_FF6969)
                                    backgroundPaint.setStyle(Paint.Style.FILL)
                                    backgroundPaint.setColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.common_F2F2F2
                                        )
                                    )
                                } else {
                                    buttonText = context.getString(R.string.common_acc)
                                    curProgress = 100
                                    textPaint.color = ContextCompat.getColor(context, R.color.white)
                                    backgroundPaint.setStyle(Paint.Style.FILL)
                                    backgroundPaint.setColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.common_1BAB73
                                        )
                                    )
                                }
                            } else {
                                // Without the flag, case 3 resumes with the stored percent as
                                // fill, matching the not-installed case 3.
                                buttonText =
                                    context.getString(R.string.common_continue_text)
                                curProgress = bean.state?.percent ?: 0
                                textPaint.color =
                                    ContextCompat.getColor(context, R.color.common_00b96c)
                                backgroundPaint.setStyle(Paint.Style.STROKE)
                                backgroundPaint.setColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.common_8fe3c0
                                    )
                                )
                            }
                        }
                        4, 5 -> {
                            if (downloadForbidden) {
                                val countTime = bean.game?.countTime
                                if (!TextUtils.isEmpty(countTime)) {
                                    buttonText = bean.game?.countTime!!
                                    curProgress = 100
                                    textPaint.color =
                                        ContextCompat.getColor(context, R.color.common_FF6969)
                                    backgroundPaint.setStyle(Paint.Style.FILL)
                                    backgroundPaint.setColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.common_F2F2F2
                                        )
                                    )
                                } else {
                                    buttonText = context.getString(R.string.common_acc)
                                    curProgress = 100
                                    textPaint.color = ContextCompat.getColor(context, R.color.white)
                                    backgroundPaint.setStyle(Paint.Style.FILL)
                                    backgroundPaint.setColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.common_1BAB73
                                        )
                                    )
                                }
                            } else {
                                // Same percent label and fill as the not-installed cases 4 and 5.
                                val percent = bean.state?.percent ?: 0
                                buttonText = "$percent%"
                                curProgress = percent
                                textPaint.color =
                                    ContextCompat.getColor(context, R.color.common_00b96c)
                                backgroundPaint.setStyle(Paint.Style.STROKE)
                                backgroundPaint.setColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.common_8fe3c0
                                    )
                                )
                            }
                        }
                        else -> {
                            // Any other state, including a null one, ignores the flag and shows
                            // countTime or common_acc.
                            val countTime = bean.game?.countTime
                            if (!TextUtils.isEmpty(countTime)) {
                                buttonText = bean.game?.countTime!!
                                curProgress = 100
                                textPaint.color =
                                    ContextCompat.getColor(context, R.color.common_FF6969)
                                backgroundPaint.setStyle(Paint.Style.FILL)
                                backgroundPaint.setColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.common_F2F2F2
                                    )
                                )
                            } else {
                                buttonText = context.getString(R.string.common_acc)
                                curProgress = 100
                                textPaint.color = ContextCompat.getColor(context, R.color.white)
                                backgroundPaint.setStyle(Paint.Style.FILL)
                                backgroundPaint.setColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.common_1BAB73
                                    )
                                )
                            }
                        }
                    }
                } else if (downloadForbidden) {
                    // Saved path differs and downloads are forbidden: countTime or common_acc,
                    // without reading the download state.
                    val countTime = bean.game?.countTime
                    if (!TextUtils.isEmpty(countTime)) {
                        buttonText = bean.game?.countTime!!
                        curProgress = 100
                        textPaint.color =
                            ContextCompat.getColor(context, R.color.common_FF6969)
                        backgroundPaint.setStyle(Paint.Style.FILL)
                        backgroundPaint.setColor(
                            ContextCompat.getColor(
                                context,
                                R.color.common_F2F2F2
                            )
                        )
                    } else {
                        buttonText = context.getString(R.string.common_acc)
                        curProgress = 100
                        textPaint.color =
                            ContextCompat.getColor(context, R.color.white)
                        backgroundPaint.setStyle(Paint.Style.FILL)
                        backgroundPaint.setColor(
                            ContextCompat.getColor(
                                context,
                                R.color.common_1BAB73
                            )
                        )
                    }
                } else {
                    // Saved path differs and downloads are allowed: an outlined dl_update button;
                    // glmcDownload holds the same common_8fe3c0 color the other outlined states
                    // resolve separately.
                    buttonText = context.getString(R.string.dl_update)
                    textPaint.color = ContextCompat.getColor(context, R.color.common_00b96c)
                    backgroundPaint.setStyle(Paint.Style.STROKE)
                    backgroundPaint.setColor(glmcDownload)
                    curProgress = 100
                }
            } else {
                // Installed version is at least the bean's versionCode, or the bean has no
                // version: the flag and download state are ignored and countTime or common_acc is
                // shown.
                val countTime = bean.game?.countTime
                if (!TextUtils.isEmpty(countTime)) {
                    buttonText = bean.game?.countTime!!
                    curProgress = 100
                    textPaint.color = ContextCompat.getColor(context, R.color.common_FF6969)
                    backgroundPaint.setStyle(Paint.Style.FILL)
                    backgroundPaint.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.common_F2F2F2
                        )
                    )
                } else {
                    buttonText = context.getString(R.string.common_acc)
                    curProgress = 100
                    textPaint.color = ContextCompat.getColor(context, R.color.white)
                    backgroundPaint.setStyle(Paint.Style.FILL)
                    backgroundPaint.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.common_1BAB73
                        )
                    )
                }
            }
        }
        // The body spans the full view bounds with the 4dp radii; in STROKE mode only its outline
        // is painted, so the fill and label sit on whatever lies behind the view.
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            radiusX,
            radiusY,
            backgroundPaint
        )
        // The fill is skipped at 0 and at 100, so every state forced to 100 shows only the body
        // and label.
        if (1 <= curProgress && 99 >= curProgress) {
            // Fill width scales with the view, e.g. progress 40 on a 200px wide view gives right =
            // 80px, truncated to an int when the Rect is built.
            val right = curProgress / 100f * width
            val top = 0f
            val bottom = height.toFloat()
            val rect = Rect(0, top.toInt(), right.toInt(), bottom.toInt())
            val path = Path()
            val rectF = RectF(rect)
            // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the left
            // corners are rounded and the fill's leading edge stays square.
            val radius = floatArrayOf(
                radiusX, radiusX, 0f, 0f, 0f, 0f, radiusX, radiusX
            )
            path.addRoundRect(rectF, radius, Path.Direction.CW)
            canvas.drawPath(path, foregroundPaint)
        }
        // Horizontally centered from the measured width; a label wider than the view gets a
        // negative x and is clipped on both sides.
        val textWidth = textPaint.measureText(buttonText)
        val mx = (width - textWidth) / 2
        // Baseline that centers the text box vertically, with ascent negative: height 40, ascent
        // -11 and descent 3 give (40 - 3 + 11) / 2 = 24, so the glyphs span 13 to 27 around the
        // midline 20.
        val my = (height - textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) / 2f
        canvas.drawText(buttonText, mx, my, textPaint)
    }

    /**
     * Needed after setGameDLBean, which only stores the bean; invalidate schedules onDraw, where
     * all state is recomputed from it.
     */
    fun refresh() {
        invalidate()
    }

    /**
     * Runs after the property initializers above, so both paints already exist here; textPaint is
     * not touched, so its lazy creation later sees the text size and any dl_pv_text_color from the
     * attributes.
     */
    init {
        radiusX = DensityUtils.dp2px(context, 4f)
        radiusY = DensityUtils.dp2px(context, 4f)
        bgColor = Color.BLACK
        foregroundColor = ContextCompat.getColor(context, R.color.common_8fe3c0)
        contentTextColor = Color.WHITE
        contentTextSize = context.resources.getDimensionPixelSize(R.dimen.sp_12)
        space = context.resources.getDimensionPixelSize(R.dimen.dp_2)
        // Attributes are read only when an AttributeSet is supplied, as in XML inflation; the
        // TypedArray is recycled once the three values are copied out.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.NNDownloadProgressView)
            mProgress = typedArray.getInt(R.styleable.NNDownloadProgressView_dl_pv_progress, 0)
            contentText = typedArray.getString(R.styleable.NNDownloadProgressView_dl_pv_text)
            contentTextColor = typedArray.getColor(
                R.styleable.NNDownloadProgressView_dl_pv_text_color,
                Color.WHITE
            )
            typedArray.recycle()
        }
        // Every click on the view goes through this ViewClickListener to the registered callback;
        // with no callback set, the click does nothing.
        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (onClickListener != null) onClickListener!!.onClick()
            }
        })
        // Starting state only; drawProgress resets this paint's style and color on every pass that
        // has a bean.
        backgroundPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = bgColor
        }
        foregroundPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = foregroundColor
            // SRC_ATOP keeps the destination's alpha, so the fill shows only where pixels already
            // exist beneath it on the canvas, with no separate layer saved.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * 设置downloadPV的背景颜色
     *
     * @param color 要设置的颜色
     * @return DownloadPV
     */
    fun setBgColor(@ColorInt color: Int): NNDownloadProgressView2 {
        // The paint is assigned even when the color is unchanged; the new color lasts only until
        // drawProgress next runs with a bean and sets the paint itself.
        if (this.bgColor != color) {
            bgColor = color
        }
        backgroundPaint.color = bgColor
        return this
    }

    /**
     * 设置downloadPV的前景颜色
     *
     * @param color 要设置的颜色
     * @return DownloadPV
     */
    fun setForegroundColor(@ColorInt color: Int): NNDownloadProgressView2 {
        // No drawProgress branch changes foregroundPaint, so this color persists across redraws;
        // nothing here invalidates, so it appears on the next draw.
        if (foregroundColor != color) {
            foregroundColor = color
        }
        foregroundPaint.color = foregroundColor
        return this
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    fun setOnViewClickCallback(callback: OnViewClickCallback) {
        onClickListener = callback
    }

    /**
     * Replaces any earlier listener; setProgress notifies it synchronously on the calling thread.
     */
    fun setOnProgressChangeListener(listener: NNDownloadProgressView.OnProgressChangeListener) {
        onProgressChangeListener = listener
    }

    /**
     * 设置downloadPV对应的游戏下载信息
     */
    fun setGameDLBean(gameDLBean: GameDLBean): NNDownloadProgressView2 {
        // Stored by reference without invalidating; call refresh so the new state is drawn.
        this.gameDLBean = gameDLBean
        return this
    }

    /**
     * 设置downloadPV的进度
     *
     * @param progress 要设置的进度（0~100）
     * @return DownloadPV
     */
    fun setProgress(progress: Int): NNDownloadProgressView2 {
        // Clamped to 0..100, e.g. -5 becomes 0 and 150 becomes 100.
        val curProgress = if (progress < 0) {
            0
        } else if (progress > 100) {
            100
        } else {
            progress
        }
        // The listener hears only real changes: calling setProgress(100) twice notifies once.
        if (curProgress != mProgress) {
            mProgress = curProgress
            if (onProgressChangeListener != null) onProgressChangeListener!!.onProgressChanged(
                mProgress
            )
        }
        return this
    }

    /**
     * 设置downloadPV的中间文字内容
     *
     * @param content 要设置的内容
     * @return DownloadPV
     */
    fun setContentText(content: String): NNDownloadProgressView2 {
        // Only stored; drawProgress draws its own buttonText, so this does not change the label on
        // screen.
        if (contentText != content) {
            contentText = content
        }
        return this
    }

    /**
     * 设置downloadPV的中间文字颜色
     */
    fun setTextColor(@ColorInt color: Int): NNDownloadProgressView2 {
        if (contentTextColor != color) {
            contentTextColor = color
        }
        // Touching textPaint creates it if needed; with a bean present, the next drawProgress
        // overwrites this color.
        textPaint.color = contentTextColor
        return this
    }

    /**
     * All painting goes through drawProgress, which recomputes the whole state from the bean on
     * every frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
    }
}
