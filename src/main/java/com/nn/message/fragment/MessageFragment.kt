package com.nn.message.fragment

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.nn.common.base.BaseFragment
import com.nn.common.bean.message.BaseMessage
import com.nn.common.bean.message.MessageType
import com.nn.common.bean.other.DownloadEvent
import com.nn.common.bean.other.InstallEvent
import com.nn.common.bean.other.JPushReceiverEvent
import com.nn.common.bean.other.MenuClickEvent
import com.nn.common.bean.other.UpdateDownloadEvent
import com.nn.common.db.table.UserBean
import com.nn.message.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.lib.common.bus.MessageBus
import app.lib.common.bus.MessageObserver
import app.lib.common.coroutine.dispatcher.AppDispatchers
import app.lib.common.data.viewmodel.DownloadViewModel
import com.nn.common.data.viewmodel.LoginViewModel
import com.nn.common.module.viewmodel.MessageViewModel
import app.lib.common.dialog.PromptDialog
import app.lib.common.manager.ApkDownloadInfoStatus
import app.lib.common.manager.MessageRefresher
import com.nn.common.factory.RepositoryFactory
import com.nn.common.utils.CommonUtils
import app.lib.common.utils.DeviceUtils
import com.nn.common.utils.PackageUtils
import app.core.common.utils.PreferenceStore
import app.lib.common.utils.TrackHelper
import com.nn.common.utils.ext.gone
import com.nn.common.utils.ext.visible
import app.lib.message.adapter.MessageAdapter
import app.lib.message.databinding.MessageFragmentBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息
 */
class MessageFragment : BaseFragment<MessageFragmentBinding>(), View.OnClickListener {
    private var topClickTime = 0L

    private var hideTabMessageCount = false

    private val messageViewModel: MessageViewModel by viewModels {
        RepositoryFactory.createMessageFactory(requireContext())
    }
    private val apkDownloadInfoStatus = ApkDownloadInfoStatus()

    private val loginViewModel: LoginViewModel by viewModels {
        RepositoryFactory.createLoginFactory(requireContext())
    }
    private val downloadViewModel: DownloadViewModel by viewModels {
        RepositoryFactory.createDownloadFactory(requireContext())
    }

    /**
     * 消息适配器
     */
    private val adapter by lazy {
        MessageAdapter(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MessageFragmentBinding {
        return MessageFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val canDownload = !PreferenceStore.getBoolean("forbid_download", false)
        binding.ivDownloadStatic.visibility = if (canDownload) View.VISIBLE else View.GONE
        showDownloadStatus()

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rv.layoutManager = layoutManager
        binding.rv.itemAnimator = null
        binding.rv.adapter = adapter

        if (CommonUtils.getBoolean(
                "IS_FIRST_CLICK_MESSAGE_TAB",
                true
            )
        ) {
            CommonUtils.putBoolean(
                "IS_FIRST_CLICK_MESSAGE_TAB",
                false
            )
            // 首次进入消息页时提示
            if (!DeviceUtils.isNotificationEnabled(requireContext())) {
                PromptDialog(requireContext()).show()
            }
        }

        if (loginViewModel.isLogin()) {
            refreshMessages()
        } else {
            showLoginView()
        }
    }

    override fun initListener() {
        // 注册EventBus
        EventBus.getDefault().register(this)

        binding.ivMenu.setOnClickListener(this)

        binding.ivDownload.setOnClickListener(this)
        binding.ivDownloadStatic.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.layoutEmpty.errorAction.setOnClickListener(this)

        binding.refreshLayout.setOnRefreshListener {
            if (loginViewModel.isLogin()) {
                refreshMessages(false)
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
        MessageBus.get().observe(object : MessageObserver<Int>("msg_single_or_double_click") {

            override fun onMessage(code: Int?) {
                if (code == 100) {
                    binding.rv.scrollToPosition(0)
                    binding.rv.scrollTo(0, 0)
                    if (loginViewModel.isLogin()) {
                        binding.refreshLayout.autoRefresh()
                    }
                } else if (code == 101) {
                    binding.rv.smoothScrollToPosition(0)
                }
            }
        })
    }

    override fun initObserver() {
        /**
         * 监听用户登录状态
         */
        loginViewModel.userLiveData().observe(this, Observer<UserBean> {
            if (loginViewModel.isLogin()) {
                refreshMessages()
            } else {
                showLoginView()
            }
        })
    }

    override fun isLazyLoad() = false

    /**
     * 刷新消息
     */
    private fun refreshMessages(showPageLoading: Boolean = true) {
        lifecycleScope.launch {
            if (showPageLoading) showLoadingView()

            if (!loginViewModel.isLogin()) {
                showLoginView()
                return@launch
            }

            val messageList = loadJPushMessage()
            binding.rv.stopScroll()
            adapter.submit(messageList)
            if (adapter.isEmpty()) showEmptyView()
            else showMessageList()
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 展示下载状态
     */
    private fun showDownloadStatus() {
        lifecycleScope.launch(AppDispatchers.worker) {
            apkDownloadInfoStatus.initStatus(
                requireContext(),
                downloadViewModel,
                binding.ivDownload,
                binding.ivDownloadStatic,
                binding.tvDownloadCount,
                binding.tvDownloadDot,
            )
        }
    }

    /**
     * JPush消息
     */
    private suspend fun loadJPushMessage(): List<Parcelable> {
        val userId = messageViewModel.loadUserId()

        val appointmentMessages =
            messageViewModel.queryMessages(
                userId,
                MessageType.APPOINTMENT.value.toString()
            )
        val feedbackMessages =
            messageViewModel.queryMessages(
                userId,
                MessageType.FEEDBACK.value.toString()
            )
        val programMessages =
            messageViewModel.queryMessages(userId, MessageType.PROGRAM.value.toString())
        val messageList = mutableListOf<Parcelable>()

        if (!appointmentMessages.isNullOrEmpty()) {
            val appointmentMessage = appointmentMessages[0]
            var unreadCount = 0
            appointmentMessages.forEach {
                if (it.read == 0) {
                    unreadCount++
                }
            }
            val baseMessage = BaseMessage(
                appointmentMessage.noticeId,
                appointmentMessage.title,
                appointmentMessage.subTitle,
                appointmentMessage.read,
                appointmentMessage.publishTime,
                appointmentMessage.messageType
            )
            baseMessage.setUnreadCount(unreadCount)
            messageList.add(baseMessage)
        }
        if (!feedbackMessages.isNullOrEmpty()) {
            val feedbackMessage = feedbackMessages[0]
            var unreadCount = 0
            feedbackMessages.forEach {
                if (it.read == 0) {
                    unreadCount++
                }
            }
            val baseMessage = BaseMessage(
                feedbackMessage.noticeId,
                feedbackMessage.title,
                feedbackMessage.subTitle,
                feedbackMessage.read,
                feedbackMessage.publishTime,
                feedbackMessage.messageType
            )
            baseMessage.setUnreadCount(unreadCount)
            messageList.add(baseMessage)
        }
        if (!programMessages.isNullOrEmpty()) {
            messageList.addAll(programMessages)
        }

        return messageList
    }

    private fun showMessageList() {
        binding.rv.visible()
        binding.layoutLogin.gone()
        binding.layoutLoading.root.gone()
        binding.layoutEmpty.root.gone()
    }

    private fun showEmptyView() {
        binding.layoutEmpty.errorText.text = getString(R.string.common_no_message)
        binding.layoutEmpty.ivEmpty.setImageResource(R.mipmap.message_empty)

        binding.rv.gone()
        binding.layoutLogin.gone()
        binding.layoutLoading.root.gone()
        binding.layoutEmpty.root.visible()
    }

    private fun showLoadingView() {
        binding.rv.gone()
        binding.layoutLogin.gone()
        binding.layoutLoading.root.visible()
        binding.layoutEmpty.root.gone()
    }

    private fun showLoginView() {
        binding.rv.gone()
        binding.layoutLogin.visible()
        binding.layoutLoading.root.gone()
        binding.layoutEmpty.root.gone()
    }

    /**
     * JPush事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: JPushReceiverEvent) {
        lifecycleScope.launch {
            // 刷新消息列表
            reloadLocalMessage()
        }
    }

    /**
     * 下载状态事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadEvent) {
        lifecycleScope.launch(AppDispatchers.worker) {
            apkDownloadInfoStatus.onDownloadEvent(
                requireContext(),
                event.downloadInfo,
                downloadViewModel,
                binding.ivDownload,
                binding.ivDownloadStatic,
                binding.tvDownloadCount,
                binding.tvDownloadDot,
            )
        }
    }

    /**
     * 安装状态事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InstallEvent) {
        lifecycleScope.launch(AppDispatchers.worker) {
            apkDownloadInfoStatus.onInstallEvent(
                requireContext(),
                downloadViewModel,
                binding.ivDownload,
                binding.ivDownloadStatic,
                binding.tvDownloadCount,
                binding.tvDownloadDot,
            )
        }
    }

    /**
     * 更新下载事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateDownloadEvent) {
        showDownloadStatus()
    }

    /**
     * 将所有节目通知都设置为已读
     */
    @Synchronized
    private fun markAllProgramsRead() {
        lifecycleScope.launch {
            // 先将未读的消息都标记为已读
            messageViewModel.markRead(loginViewModel.getUserId(), MessageType.PROGRAM.value.toString())
            messageViewModel.markAllRead(false)
        }
    }

    fun reloadLocalMessage() {
        lifecycleScope.launch {
            if (!loginViewModel.isLogin()) return@launch

            val messageList = loadJPushMessage()
            binding.rv.stopScroll()
            adapter.submit(messageList)
            if (adapter.isEmpty()) showEmptyView()
            else showMessageList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageBus.get().remove("msg_single_or_double_click")
        // 解绑EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * 控制显示隐藏的回调
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 控制fragment的可见性，false表示可见
        if (!hidden) {
            if (hideTabMessageCount) {
                MessageBus.get().post("msg_hide_tab_badge")
            }

            MessageRefresher.refresh(true)

            // 将未读的节目消息都标记为已读
            markAllProgramsRead()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_menu -> {
                EventBus.getDefault().post(MenuClickEvent(false))
            }
            R.id.iv_download, R.id.iv_download_static -> {
                // 1：点击后跳去下载管理页面
                TrackHelper.trackClick(1)
                ARouter.getInstance().build("/download/DownloadManagerActivity")
                    .navigation()
            }
            R.id.iv_search -> {
                // 点击搜索后打开加速页面的搜索
                TrackHelper.trackClick(2)
                ARouter.getInstance().build("/acc/accelerate/GameSearchActivity")
                    .withInt("direct_path", 2).navigation()
            }
            R.id.btn_login -> {
                // 打开登录页面
                PackageUtils.openLogin(requireContext())
            }
            R.id.error_action -> refreshMessages()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onResume() {
        super.onResume()
        refreshMessages(false)
        MessageRefresher.refresh(true)

        // 将未读的节目消息都标记为已读
        markAllProgramsRead()
    }

    fun clickNotice(noticeId: Long) {
        lifecycleScope.launch(AppDispatchers.worker) {
            messageViewModel.clickNotice(noticeId)
        }
    }

    fun noOp() {}

}
