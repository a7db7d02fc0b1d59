/*
 * Tab switching keeps one fragment per TabType, tagged with the enum name, hiding the old one and
 * showing or adding the new one in one synchronous transaction. Links arrive at start and through
 * onNewIntent and are routed by their sub_page value. EventBus events switch tabs, open or close
 * the drawer and run download deletions, and MessageBus drives the message badge. What initView
 * and initObserver register is undone in onDestroy.
 */
package com.nn.accelerator.box.activity

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.lib.common.bus.MessageBus
import app.lib.common.bus.MessageObserver
import app.lib.common.data.viewmodel.DownloadViewModel
import app.lib.common.manager.MessageRefresher
import com.alibaba.android.arouter.launcher.ARouter
import com.nn.accelerator.box.R
import com.nn.box.fragment.BoxFragment
import com.nn.common.base.BaseActivity
import com.nn.common.bean.other.DelDownload
import com.nn.common.bean.other.MainTab
import com.nn.common.bean.other.MenuClickEvent
import com.nn.common.bean.other.TabType
import com.nn.common.factory.RepositoryFactory
import com.nn.libminecenter.fragment.MineFragment
import com.nn.message.fragment.MessageFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shared.app.accelerator.main.databinding.ActivityMainBinding

/**
 * The launcher: the box, message and mine tabs (fragments shown and hidden, each added on its
 * first visit), the side menu, the nnapp://app.example/main?sub_page=... links, and the deletions
 * the download screens ask for.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    val downloadViewModel: DownloadViewModel by viewModels { RepositoryFactory.createDownloadFactory(this) }
    /**
     * Null until the first selectTab, so that first call never returns early.
     */
    private var currentTab: TabType? = null
    /**
     * Zero at start, so the first reselect measures from boot and yields 101 unless the device
     * booted less than half a second ago.
     */
    private var lastMessageReselect = 0L

    override fun dataBinding(): ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.menuSlide.tvMenuTitle.text = getString(R.string.app_name)
        selectTab(TabType.TAB_BOX)
        // Runs after the box tab is selected so a link can replace it; a box link then returns
        // early in selectTab.
        handleLink(intent)
    }

    override fun bindListeners() {
        binding.tabBox.setOnClickListener { selectTab(TabType.TAB_BOX) }
        binding.tabMessage.setOnClickListener {
            // Selecting the shown tab would return early, so a tap on the open message tab is sent
            // as a reselect instead.
            if (currentTab == TabType.TAB_MESSAGE) onMessageTabReselected() else selectTab(TabType.TAB_MESSAGE)
        }
        binding.tabMine.setOnClickListener { selectTab(TabType.TAB_MINE) }
    }

    override fun initObserver() {
        MessageBus.get().observe(object : MessageObserver<Int>(MessageRefresher.KEY_UNREAD_COUNT) {
            override fun onMessage(data: Int?) {
                // Null counts as zero; 150 shows "99+", 7 shows "7", and zero hides the badge.
                val count = data ?: 0
                binding.tvMessageBadge.text = if (count > 99) "99+" else count.toString()
                binding.tvMessageBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
        })
        MessageBus.get().observe(object : MessageObserver<Any>("msg_hide_tab_badge") {
            override fun onMessage(data: Any?) {
                binding.tvMessageBadge.visibility = View.GONE
            }
        })
        MessageRefresher.refresh(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see this link, not the one that started the
        // activity.
        setIntent(intent)
        handleLink(intent)
    }

    /** sub_page=mine or message opens that tab, box the box tab, download_manager the download screen. */
    private fun handleLink(intent: Intent?) {
        // A missing or unknown sub_page matches no branch, so whatever tab is shown stays.
        when (intent?.data?.getQueryParameter("sub_page")) {
            "box" -> selectTab(TabType.TAB_BOX)
            "message" -> selectTab(TabType.TAB_MESSAGE)
            "mine" -> selectTab(TabType.TAB_MINE)
            "download_manager" -> ARouter.getInstance().build("/download/DownloadManagerActivity").navigation()
        }
    }

    private fun selectTab(tab: TabType) {
        if (tab == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        // The old fragment is hidden, not removed, so its views and state survive until its tab is
        // shown again.
        currentTab?.let { old -> supportFragmentManager.findFragmentByTag(old.name)?.let { transaction.hide(it) } }
        val shown = supportFragmentManager.findFragmentByTag(tab.name)
        if (shown == null) {
            // The tab name is the tag, which is how later calls find this fragment again.
            transaction.add(R.id.fragment_container, newTabFragment(tab), tab.name)
        } else {
            transaction.show(shown)
        }
        // commitNow applies the change before returning, so the next selectTab can already find
        // the fragment by tag.
        transaction.commitNow()
        currentTab = tab
        binding.tabBox.isSelected = tab == TabType.TAB_BOX
        binding.tabMessage.isSelected = tab == TabType.TAB_MESSAGE
        binding.tabMine.isSelected = tab == TabType.TAB_MINE
    }

    /**
     * The when has no else branch, so a new TabType value won't compile until it gets a fragment
     * here.
     */
    private fun newTabFragment(tab: TabType): Fragment = when (tab) {
        TabType.TAB_BOX -> BoxFragment()
        TabType.TAB_MESSAGE -> MessageFragment()
        TabType.TAB_MINE -> MineFragment()
    }

    /** A second tap within half a second asks the message list to jump to the top and refresh (100), else to scroll up (101). */
    private fun onMessageTabReselected() {
        val now = SystemClock.elapsedRealtime()
        // Taps at 10000 and 10300 ms give 100; every tap moves the mark, so a third at 10700 gives
        // 100 again.
        val code = if (now - lastMessageReselect < 500) 100 else 101
        lastMessageReselect = now
        MessageBus.get().post("msg_single_or_double_click", code)
    }

    /**
     * Main-thread delivery matters because selectTab commits a fragment transaction synchronously.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainTab) {
        selectTab(event.tab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MenuClickEvent) {
        if (event.close) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DelDownload) {
        // lifecycleScope cancels the deletion if the activity is destroyed first.
        lifecycleScope.launch {
            DeleteDownloadTask(this@MainActivity, event).run()
        }
    }

    override fun onDestroy() {
        // Unregistering stops events reaching a destroyed activity; the two removals drop the keys
        // observed in initObserver.
        EventBus.getDefault().unregister(this)
        MessageBus.get().remove(MessageRefresher.KEY_UNREAD_COUNT)
        MessageBus.get().remove("msg_hide_tab_badge")
        super.onDestroy()
    }
}
