package com.nn.common.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import com.nn.common.R

/**
 * Base of the data-bound screens. [onCreate] builds the binding through [dataBinding], then runs
 * the hooks in order: status bar, title bar, [initView], [initData], the listener hooks and
 * [initObserver].
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    /**
     * Set in onCreate before any hook runs; reading it earlier throws.
     */
    lateinit var binding: B

    /** Inflates the screen with DataBindingUtil.setContentView and returns its binding. */
    protected abstract fun dataBinding(): B

    protected open fun initView() {}
    protected open fun initData() {}
    protected open fun initListener() {}
    protected open fun bindListeners() {}
    protected open fun bindClickListeners() {}
    protected open fun initObserver() {}

    /** True when the layout has live data bindings that need this activity as lifecycle owner. */
    protected open fun isDataBound(): Boolean = false
    open fun isFullScreen(): Boolean = false
    open fun isImmersiveStatusBar(): Boolean = false
    open fun isTitleBarEnabled(): Boolean = false
    open fun showTitleBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set before the content view is created by dataBinding.
        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Lets content draw under a transparent status bar, for activity-level immersive mode or
        // when a subclass asks for it.
        if (isImmersive() || isImmersiveStatusBar()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        // Every hook after this line can use binding.
        binding = dataBinding()
        if (isDataBound()) {
            // Without a lifecycle owner, LiveData expressions in the layout would not update.
            binding.lifecycleOwner = this
        }
        // Always dark icons here; a subclass can call setStatusBarDarkMode later to change it.
        initStatusBar(true)
        // The back button is wired only when both flags are true.
        if (isTitleBarEnabled() && showTitleBar()) {
            initTitleBar(true)
        }
        // initView runs before initData, so data loading can rely on views and adapters already
        // set up.
        initView()
        initData()
        initListener()
        bindListeners()
        bindClickListeners()
        initObserver()
    }

    /** Wires the title bar's back view, when the layout has one, to [onBackPressed]. */
    fun initTitleBar(enable: Boolean) {
        if (!enable) return
        // A layout without iv_back leaves findViewById null, so nothing is wired.
        findViewById<View>(R.id.iv_back)?.setOnClickListener { onBackPressed() }
    }

    /** Plain status bar in the page colour, with dark icons when [darkFont] is true. */
    fun initStatusBar(darkFont: Boolean) {
        // Immersive screens keep the transparent bar set in onCreate.
        if (!isImmersive() && !isImmersiveStatusBar()) {
            window.statusBarColor = Color.WHITE
        }
        setStatusBarDarkMode(darkFont)
    }

    /** True gives dark status-bar icons, for light pages. */
    fun setStatusBarDarkMode(dark: Boolean) {
        // A light appearance means dark icons; a null controller leaves the bar unchanged.
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = dark
    }

    /** True marks the status bar as light, which gives it dark icons. */
    fun setStatusBarLight(light: Boolean) {
        setStatusBarDarkMode(light)
    }
}
