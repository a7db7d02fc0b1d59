/*
 * Shows a scrolling list of one kind of message, picked by an integer fragment argument, and opens
 * the target of a tapped message. initView sets up the RecyclerView and starts the first load, and
 * bindListeners connects scroll-to-end paging, pull-to-refresh and the empty-view retry button,
 * all of which call loadData. loadData runs on lifecycleScope behind the isLoading flag, and it
 * shares currentPage, pageCount and the adapter contents with the scroll listener that decides
 * whether to fetch another page. After each load it shows the list, the empty layout or the
 * loading layout, and sets the adapter's footer state. EventBus registration happens in
 * bindListeners and is undone in onDestroy.
 */
package com.nn.message.fragment

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.nn.common.base.BaseFragment
import com.nn.common.bean.message.MessageType
import com.nn.common.bean.other.OnNetChanged
import com.nn.common.db.table.JPushMessage
import com.nn.common.db.table.SystemMessage
import com.nn.message.R
import com.nn.message.activity.MessageListActivity
import com.nn.common.module.viewmodel.MessageViewModel
import lib.core.common.provider.FeedbackLinkBuilder
import com.nn.common.factory.ViewModelFactories
import com.nn.common.utils.CommonUtils
import com.nn.common.utils.FeedbackUrlHelper
import app.lib.common.utils.TrackHelper
import com.nn.common.utils.ToastUtils
import com.nn.common.utils.LogUtils
import app.shared.common.util.ext.hide
import app.shared.common.util.ext.show
import lib.core.message.adapter.MessageListAdapter
import lib.core.message.databinding.MessageListBinding
import lib.core.message.listener.MessageClickListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own MessageClickListener and is handed to the adapter, so taps on rows
 * arrive in onMessageClick.
 */
class MessageListFragment : BaseFragment<MessageListBinding>(), MessageClickListener {

    // 创建 ViewModel
    private val messageViewModel: MessageViewModel by viewModels {
        ViewModelFactories.createFactory(requireContext())
    }

    /**
     * Built on first access in initView, and both arguments are this fragment.
     */
    private val messageAdapter by lazy {
        MessageListAdapter(this, this@MessageListFragment)
    }

    /**
     * Holds SYSTEM only until initView reads the real type from the arguments, before the first
     * load.
     */
    private var messageType = MessageType.SYSTEM.value
    private var currentPage = 1 // 当前页数
    private var pageCount = 0   // 总页数

    private var isLoading = false // 是否正在加载

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in bindListeners.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnNetChanged) {
        // Only connect events are passed on; disconnects are ignored.
        if (event.isConnected()) {
            onNetworkConnected()
        }
    }

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext()).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        // With no animator, rows removed by clear and added by addAll appear at once, without
        // animation.
        binding.rv.itemAnimator = null
        binding.rv.adapter = messageAdapter

        // The elvis default applies only when there is no arguments bundle at all; a bundle
        // without the key makes getInt return 0, not SYSTEM.
        messageType = arguments?.getInt(MessageListActivity.messageTypeKey()) ?: MessageType.SYSTEM.value
        // The first load shows the loading layout and starts paging again from page 1.
        loadData(showLoading = true, reset = true, nextPage = false)
    }

    override fun bindListeners() {
        EventBus.getDefault().register(this)

        //添加底部loadMore
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll state change, idle included. For example, with currentPage 2
            // and pageCount 5, reaching the last item asks for page 3, and repeated triggers are
            // dropped by the isLoading guard in loadData.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                if (lastItemPosition == (messageAdapter.itemCount - 1)) {
                    if (currentPage < pageCount) {
                        loadData(showLoading = false, reset = false, nextPage = true)
                    } else {
                        messageAdapter.setLoadMore(false, true)
                    }
                }
            }
        })

        // Reloads from page 1 without the loading layout; loadData ends the spinner by calling
        // finishRefresh.
        binding.refresh.setOnRefreshListener {
            loadData(showLoading = false, reset = true, nextPage = false)
        }

        binding.layoutEmpty.retry.setOnClickListener {
            loadData(showLoading = true, reset = true, nextPage = false)
        }
    }

    /**
     * showLoading swaps in the loading layout first, reset puts paging back to page 1 before the
     * system fetch, and nextPage requests currentPage + 1 with a loading footer. Every caller
     * passes either reset or nextPage, never both.
     */
    private fun loadData(showLoading: Boolean, reset: Boolean, nextPage: Boolean) {
        // A call made while another load is running is dropped, not queued, so a refresh during
        // paging does nothing.
        if (isLoading) return
        isLoading = true
        if (showLoading) displayLoading()

        lifecycleScope.launch {
            if (messageType == MessageType.SYSTEM.value) {
                if (nextPage) {
                    messageAdapter.setLoadMore(true, false)
                }

                if (reset) {
                    currentPage = 1
                    pageCount = 0
                }

                // For example, currentPage 2 gives pageIndex 3 when nextPage is true and 2
                // otherwise; after a reset it is 1.
                val pageIndex = if (nextPage) currentPage + 1 else currentPage
                val systemMessages = messageViewModel.loadSystemMessages(pageIndex)

                val data = mutableListOf<Parcelable>()
                val recordList = systemMessages?.records

                // Paging state only advances when the server returns records. On the local
                // fallback, currentPage and pageCount keep their previous values, and after a
                // reset pageCount stays 0, so the footer shows no more pages. A load-more that
                // gets no records adds nothing.
                if (systemMessages != null && !recordList.isNullOrEmpty()) {
                    // The server's page numbers replace the local ones, so the next scroll asks
                    // for current + 1.
                    currentPage = systemMessages.current
                    pageCount = systemMessages.pages
                    data.addAll(recordList)
                } else if (!nextPage) {
                    // 接口无数据时按用户查询
                    val localMessages = messageViewModel.getSystemMessages(messageViewModel.getUserId())
                    data.addAll(localMessages)
                }

                if (data.isNotEmpty()) {
                    val idList = data.filterIsInstance<SystemMessage>().map { it.noticeId.toString() }
                    messageViewModel.markNoticesRead(idList)
                    messageViewModel.syncUnread()
                    // Halts any fling before the rows change under it.
                    binding.rv.stopScroll()
                    // Only a load that ends on page 1 replaces the rows; later pages append. When
                    // data is empty nothing is cleared, so a refresh that returns nothing leaves
                    // the old rows on screen.
                    if (currentPage == 1) messageAdapter.clear()
                    messageAdapter.addAll(data)
                }
            } else {
                // Program, appointment and feedback messages are not paged. They are read whole from
                // local storage, marked read, and always replace the list. currentPage and pageCount
                // are left untouched, so the footer usually shows no more pages.
                if (messageType == MessageType.PROGRAM.value || messageType == MessageType.FEEDBACK.value || messageType == MessageType.APPOINTMENT.value) {
                    val userId = messageViewModel.getUserId()
                    val typeStr = messageType.toString()
                    // Messages are marked read before they are read back, and syncUnread then
                    // updates the unread count.
                    messageViewModel.markJPushRead(userId, typeStr)
                    messageViewModel.syncUnread()

                    val listData = messageViewModel.getJPushMessages(userId, typeStr)
                    val tmpData = mutableListOf<Parcelable>()
                    // A null result leaves tmpData empty, which clears the list.
                    listData?.let { tmpData.addAll(it) }

                    binding.rv.stopScroll()
                    messageAdapter.clear()
                    messageAdapter.addAll(tmpData)
                }
            }

            // The flag is cleared only after the adapter has been updated, so the scroll listener
            // never sees a half-filled list.
            isLoading = false
            binding.refresh.finishRefresh()

            if (messageAdapter.isEmpty()) {
                displayEmpty()
            } else {
                displayList()
                // For example, currentPage 2 of pageCount 5 shows the loading footer, and 5 of 5
                // shows the end footer.
                if (currentPage < pageCount) {
                    messageAdapter.setLoadMore(true, false)
                } else {
                    messageAdapter.setLoadMore(false, true)
                }
            }
        }
    }

    /**
     * The three display helpers each show exactly one of the list, the empty layout and the
     * loading layout.
     */
    private fun displayList() {
        binding.rv.show()
        binding.layoutLoading.root.hide()
        binding.layoutEmpty.root.hide()
    }

    private fun displayEmpty() {
        // The empty text and image are set each time, just before the empty layout is shown.
        binding.layoutEmpty.errorText.text = getString(R.string.common_no_message)
        binding.layoutEmpty.imgEmpty.setImageResource(R.mipmap.message_empty)

        binding.rv.hide()
        binding.layoutLoading.root.hide()
        binding.layoutEmpty.root.show()
    }

    private fun displayLoading() {
        binding.rv.hide()
        binding.layoutLoading.root.show()
        binding.layoutEmpty.root.hide()
    }

    private fun onNetworkConnected() {

    }

    override fun onMessageClick(bean: Parcelable, view: View?) {
        lifecycleScope.launch {
            // When the device is offline, a toast is shown and nothing is opened for any message
            // type.
            if (!CommonUtils.isNetworkConnected(requireContext())) {
                ToastUtils.show(R.string.common_check_network)
                return@launch
            }

            when (bean) {
                is SystemMessage -> {
                    // Type 1 shows the message content in WebActivity, type 2 loads tagetUrl
                    // there, and type 3 passes tagetUrl to CommonUtils.openUrl; any other type
                    // does nothing.
                    when (bean.noticeType) {
                        1 -> {
                            ARouter.getInstance().build("/common/WebActivity")
                                .withString("WEB_TITLE", bean.title)
                                .withString("web_content_smart", bean.content)
                                .navigation()
                        }
                        2 -> {
                            ARouter.getInstance().build("/common/WebActivity")
                                .withString("WEB_TITLE", bean.title)
                                .withString("WEB_URL", bean.tagetUrl)
                                .navigation()
                        }
                        3 -> {
                            CommonUtils.openUrl(requireContext(), bean.tagetUrl)
                        }
                    }
                }
                is JPushMessage -> {
                    if (bean.messageType != MessageType.FEEDBACK) {
                        // Target type 1 opens target as a web URL, 2 opens the game screen with
                        // target as its id, and 3 shows the content; any other value does nothing.
                        when (bean.targetType) {
                            "1" -> {
                                // A target that is empty or is the literal text "null" is skipped,
                                // so the tap opens nothing.
                                bean.target?.takeIf { it.isNotEmpty() && it != "null" }?.let {
                                    ARouter.getInstance().build("/common/WebActivity")
                                        .withString("WEB_TITLE", bean.title)
                                        .withString("WEB_URL", bean.target)
                                        .navigation()
                                }
                            }
                            "2" -> {
                                bean.target?.takeIf { it.isNotEmpty() && it != "null" }?.let {
                                    ARouter.getInstance().build("/acc/accelerate/GameAccActivity")
                                        .withString("GAME_BASE_ID", bean.target)
                                        .navigation()
                                }
                            }
                            "3" -> {
                                ARouter.getInstance().build("/common/WebActivity")
                                    .withString("WEB_TITLE", bean.title)
                                    .withString("web_content_smart", bean.content)
                                    .navigation()
                            }
                        }
                    } else {
                        // The two tracking calls surround building the feedback URL and navigating
                        // to it.
                        TrackHelper.trackFeedbackStart()
                        val target = bean.target
                        // A target that already carries a feedId= parameter goes through
                        // FeedbackUrlHelper, while any other target, null included, is built from
                        // the user key.
                        val feedbackUrl = if (target != null && target.contains("feedId=")) {
                            FeedbackUrlHelper.getUrl(target)
                        } else {
                            FeedbackLinkBuilder.build(messageViewModel.getUserKey(), bean.target)
                        }
                        LogUtils.d("FeedbackUtil", feedbackUrl)
                        ARouter.getInstance().build("/common/WebActivity")
                            .withString("WEB_TITLE", getString(R.string.common_my_feedback))
                            .withString("WEB_URL", feedbackUrl)
                            .navigation()
                        TrackHelper.trackFeedbackEnd()
                    }
                }
            }
        }
    }

    /**
     * This fragment hides BaseFragment's title bar.
     */
    override fun isTitleBarVisible(): Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MessageListBinding {
        // attachToParent is false because the fragment manager attaches the view itself.
        return MessageListBinding.inflate(inflater, container, false)
    }
}
