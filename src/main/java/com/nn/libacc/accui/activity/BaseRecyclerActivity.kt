/*
 * A base for list screens: initView puts mAdapter on a vertical list, initData then starts the
 * subclass's suspend loadData, and the subclass calls showContent or showEmpty to swap the list
 * and the empty view. onGameVerified installs a game's saved file.
 */
package com.nn.libacc.accui.activity

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.acc.databinding.MoreListBinding
import com.nn.common.base.BaseActivity
import com.nn.common.db.table.GameBean
import com.nn.common.utils.ext.gone
import com.nn.common.utils.ext.visible
import com.nn.libacc.R
import kotlinx.coroutines.launch
import lib.core.common.download.ApkInstaller
import shared.core.acc.ui.adapter.MoreListAdapter

/**
 * A list screen of items [T] shown by adapter [A] on layout acc_more_list. The list kind [code]
 * comes from the launching intent's extra "code"; [loadData] runs once the screen is built.
 */
abstract class BaseRecyclerActivity<T, A : RecyclerView.Adapter<*>> : BaseActivity<MoreListBinding>() {

    /** The list kind from the extra "code"; -1 when the intent has none. */
    val code: Int by lazy { intent.getIntExtra("code", -1) }

    /** The games adapter, the one adapter this screen family shows. */
    @Suppress("UNCHECKED_CAST")
    val mAdapter: A = MoreListAdapter() as A

    override fun dataBinding(): MoreListBinding = DataBindingUtil.setContentView(this, R.layout.acc_more_list)

    override fun isTitleBarEnabled(): Boolean = true

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
    }

    override fun initData() {
        // Runs on lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadData() }
    }

    /** Fills [mAdapter] for [code] and shows the list or the empty view. */
    protected abstract suspend fun loadData()

    fun showEmpty() {
        // After either call exactly one of the list and the empty text is visible.
        binding.rvList.gone()
        binding.tvEmpty.visible()
    }

    fun showContent() {
        binding.tvEmpty.gone()
        binding.rvList.visible()
    }

    /** A downloaded game's file passed its check: install it. */
    open fun onGameVerified(game: GameBean) {
        // Without a state or a saved path there is nothing to install, so it returns quietly.
        val path = game.state?.savedPath ?: return
        ApkInstaller.getInstance().install(this, path)
    }
}
