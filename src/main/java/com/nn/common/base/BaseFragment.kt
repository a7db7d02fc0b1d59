/*
 * Drives a fragment's view setup through one fixed sequence of hooks. onCreateView builds the
 * binding from createBinding; runInit then sets the title bar's visibility, calls the init hooks
 * in order and finally registers with EventBus when asked. runInit fires from onViewCreated for
 * eager fragments or from the first onResume for lazy ones. The initialized flag is never reset,
 * so the hooks run once per fragment instance even if its view is created again.
 */
package com.nn.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.nn.common.R
import org.greenrobot.eventbus.EventBus

/**
 * Base of the tab and list fragments. The binding comes from [createBinding]; the init hooks run
 * once, on view creation, or on the first resume when [isLazyLoad] is true.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {
    lateinit var binding: B
    private var initialized = false

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    protected open fun initView() {}
    protected open fun initData() {}
    protected open fun initListener() {}
    protected open fun bindListeners() {}
    protected open fun bindClickListeners() {}
    protected open fun initObserver() {}
    protected open fun releaseResources() {}

    open fun isLazyLoad(): Boolean = true
    open fun isTitleBarVisible(): Boolean = true

    /** Subclasses that register with EventBus themselves keep the default. */
    open fun useEventBus(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        (binding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isLazyLoad()) runInit()
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) runInit()
    }

    private fun runInit() {
        initialized = true
        binding.root.findViewById<View>(R.id.layout_title)?.visibility =
            if (isTitleBarVisible()) View.VISIBLE else View.GONE
        initView()
        initData()
        initListener()
        bindListeners()
        bindClickListeners()
        initObserver()
        // Registering last means events arrive only after listeners and observers exist; the
        // isRegistered check keeps a second registration from throwing.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // Runs before super so that subclasses can still reach the binding's views while
        // releasing.
        releaseResources()
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
