/*
 * Shows the account page: the user's profile, the remaining PC, super and CDKey acceleration time,
 * an interest list, and a button to pause or resume PC timing. initObserver binds LiveData from a
 * LoginViewModel shared with the host activity. Each new pcUserInfo goes through updateUserInfo
 * and applyPcUserInfo, which choose which time and labels to show. The countdown LiveData then
 * update the digits on every tick and trigger a refresh when they reach zero. The pcTimePause
 * flag, kept in step with the labels by showPcRunning and showPcStopped, decides whether the
 * toggle dialog offers start or stop. hasPcResponse blocks that dialog while a start or stop
 * request is still running.
 */
package com.nn.libminecenter.fragment

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.modules.account.adapter.InterestAdapter
import app.module.minecenter.databinding.MineFragmentBinding
import app.modules.account.dialog.PcTimeDialog
import app.modules.account.dialog.RemainTimeMoreDialog
import app.modules.account.dialog.TimeAllDetailDialog
import app.lib.common.bus.MessageBus
import com.nn.common.data.viewmodel.LoginViewModel
import app.modules.common.net.result.NetCoroutineContext
import app.modules.common.net.result.ResponseStatus
import app.modules.common.provider.AppStateHelper
import com.nn.common.factory.RepositoryFactory
import app.modules.common.util.ClickUtils
import com.nn.common.utils.CommonUtils
import com.nn.common.utils.DialogHelper
import com.nn.common.utils.LogUtils
import app.modules.common.util.LoginHelper
import app.modules.common.util.TimeFormatUtils
import com.nn.common.utils.ToastUtils
import app.lib.common.utils.TrackHelper
import app.modules.common.util.TypefaceUtils
import app.modules.common.widget.SpaceItemDecoration
import com.nn.common.base.BaseFragment
import com.nn.common.bean.other.MenuClickEvent
import com.nn.common.bean.other.NResponse
import com.nn.common.bean.other.PCResponse
import com.nn.common.db.table.PCUserInfo
import com.nn.libminecenter.R
import com.nn.libminecenter.activity.MemberCenterActivity
import com.nn.libminecenter.activity.MemberUpdateActivity
import com.nn.libminecenter.activity.ProfileActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * A single onClick handles every view registered in initListener, dispatching on the view id.
 */
class MineFragment : BaseFragment<MineFragmentBinding>(), View.OnClickListener {

    /**
     * Scoped to requireActivity(), so other fragments of the same activity that use the activity
     * scope get this same instance and its LiveData.
     */
    private val loginViewModel: LoginViewModel by viewModels({ requireActivity() }, {
        RepositoryFactory.getViewModelFactory(requireContext())
    })

    /**
     * Created on first use and then reused; its callback reports the auto-switch state and
     * triggers setAutoSwitchTime.
     */
    private var remainTimeMoreDialog: RemainTimeMoreDialog? = null
    /**
     * Created on first use; once created it receives every countdown tick, even while it is not
     * showing.
     */
    private var timeAllDetailDialog: TimeAllDetailDialog? = null
    /**
     * Total expiry time minus CDKey time, e.g. expiry 7200 and cdKeyTime 1800 give 5400. It is
     * null until the first pcUserInfo update and is reset to 0 on each update.
     */
    private var remainCommonTime: Long? = null
    private val mainTypeface: Typeface = TypefaceUtils.getTypeface()
    /**
     * True while the UI shows PC timing as stopped, so the toggle button offers start; it is
     * changed only by showPcRunning and showPcStopped.
     */
    private var pcTimePause = true
    /**
     * False while a start or stop request is in flight; showPcToggleDialog refuses to open until
     * it is set back to true.
     */
    private var hasPcResponse = true

    private val interestAdapter = InterestAdapter()

    /**
     * A logged-in user triggers a fetch, and the result arrives through the pcUserInfo observer. A
     * logged-out user gets the dashed, stopped PC display instead.
     */
    override fun initData() {
        if (loginViewModel.isLoggedIn()) {
            lifecycleScope.launch {
                loginViewModel.fetchPcUserInfo()
            }
        } else {
            resetPcTimeDisplay()
        }
        binding.rcvInterests.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rcvInterests.adapter = interestAdapter
        val topPx: Int = resources.getDimensionPixelOffset(R.dimen.dp_8)
        val rightPx: Int = resources.getDimensionPixelOffset(R.dimen.dp_8)
        // The same dp_8 offset is passed for all three spacing arguments.
        binding.rcvInterests.addItemDecoration(SpaceItemDecoration(rightPx, topPx, topPx))
        interestAdapter.loadInterests()
    }

    override fun initListener() {
        binding.ivMenu.setOnClickListener(this)
        binding.tvStateButtonPc.setOnClickListener(this)
        binding.tvUserName.setOnClickListener(this)
        binding.tvUnLoginTips.setOnClickListener(this)
        binding.tvEdit.setOnClickListener(this)
        binding.ivEdit.setOnClickListener(this)
        binding.ivUserIcon.setOnClickListener(this)
        binding.viewVipBg.setOnClickListener(this)
        binding.viewRefreshPc.setOnClickListener(this)
        binding.tvStatusSuperValue.setOnClickListener(this)
        binding.tvStatusPcMore.setOnClickListener(this)
        binding.ivPcMore.setOnClickListener(this)
        binding.tvMemberUpdate.setOnClickListener(this)
        binding.ivMemberUpdate.setOnClickListener(this)
        binding.ivTimingSuper.setOnClickListener(this)
        binding.ivSuperMore.setOnClickListener(this)
        binding.srlRefresh.setOnRefreshListener { refreshData() }
    }

    override fun initObserver() {
        // The current LiveData values are bound before the observers are attached, so the layout
        // shows them right away.
        binding.vm = loginViewModel
        binding.userInfo = loginViewModel.pcUserInfo.value
        binding.user = loginViewModel.userBean.value
        // A user change (login or logout) swaps the avatar or resets the PC panel through
        // refreshPcState.
        loginViewModel.userBean.observe(this) { userBean ->
            binding.user = userBean
            refreshPcState()
        }
        loginViewModel.pcUserInfo.observe(this) { info ->
            binding.userInfo = info
            updateUserInfo(info)
        }
        // Null countdown values are skipped, so only real tick values reach the update methods.
        loginViewModel.superCountdown.observe(this) { t ->
            if (t == null) return@observe
            updateSuperCountdown(t)
        }
        loginViewModel.pcCountdown.observe(this) { t ->
            if (t == null) return@observe
            updatePcCountdown(t)
        }
        loginViewModel.cdKeyCountdown.observe(this) { t ->
            if (t == null) return@observe
            updateCdKeyCountdown(t)
        }
    }

    fun onEmptyHook() {

    }

    /**
     * remainCommonTime is cleared to 0 first. A null info therefore leaves it at 0, and
     * showNoTimeDialog then shows the recharge prompt.
     */
    private fun updateUserInfo(pcUserInfo: PCUserInfo?) {
        remainCommonTime = 0L
        if (pcUserInfo == null) {
            LogUtils.log("pcUserInfo=null")
        } else {
            LogUtils.log("pcUserInfo!=null")
            applyPcUserInfo(pcUserInfo)
        }
    }

    /**
     * Chooses one display in priority order: CDKey time, then super time, then ordinary PC time
     * with its pause state. remainCommonTime is computed before any branch, so it is set whichever
     * branch returns.
     */
    private fun applyPcUserInfo(pcUserInfo: PCUserInfo) {
        val timeTotal = pcUserInfo.expiry_time_samp ?: 0L
        remainCommonTime = timeTotal - pcUserInfo.cdKeyTime
        // Both the flag and a positive value are needed. For example, hasCDKeyTime with cdKeyTime
        // 600 shows 0:10:00 with the no-pause labels and skips the later branches.
        if (pcUserInfo.hasCDKeyTime && pcUserInfo.cdKeyTime > 0) {
            updatePcTimeDisplay(pcUserInfo.cdKeyTime)
            binding.tvTypePc.text = resources.getString(R.string.common_type_time_no_pause)
            binding.tvAccPcType.text = resources.getString(R.string.common_cdkey_time)
            //显示CDKey时间
            return
        }
        // This branch writes only the super time views; the PC labels and running state keep
        // whatever they showed before.
        if (pcUserInfo.hasSuperTime && pcUserInfo.superTime > 0L) {
            updateSuperTimeDisplayFromInfo(pcUserInfo)
            return
        }

        binding.tvTypePc.text = resources.getString(R.string.common_type_time_can_pause)
        binding.tvAccPcType.text = resources.getString(R.string.common_timing_acc)
        // Status id 1 shows the time as stopped; any other id, or a null id, shows it as running.
        // For example, expiry 3600 with status 1 shows one hour and the start button.
        if ((pcUserInfo.expiry_time_samp != null) && (pcUserInfo.expiry_time_samp!! > 0)) {
            pcUserInfo.pause_status_id?.let {
                when (it) {
                    1 -> {
                        updatePcTimeDisplay(pcUserInfo.expiry_time_samp)
                        showPcStopped()
                    }
                    else -> {
                        updatePcTimeDisplay(pcUserInfo.expiry_time_samp)
                        showPcRunning()
                    }
                }
            } ?: run {
                updatePcTimeDisplay(pcUserInfo.expiry_time_samp)
                showPcRunning()
            }
        } else {
            // A null or non-positive expiry shows zero and the stopped state, which makes the
            // toggle dialog answer with the charge-time toast.
            updatePcTimeDisplay(0L)
            showPcStopped()
        }

    }

    /**
     * Splits the remaining time into the hour, minute and second views of the PC panel.
     */
    private fun updatePcTimeDisplay(time: Long?) {
        TimeFormatUtils.showRemainTime(time, binding.tvTimePcHourValue, binding.tvTimePcMinValue, binding.tvTimePcSecValue)
    }

    private fun updateSuperTimeDisplayFromInfo(pcUserInfo: PCUserInfo) {
        updateSuperTimeDisplay(pcUserInfo.superTime)
    }

    private fun updateSuperTimeDisplay(time: Long?) {
        TimeFormatUtils.showRemainTime(time, binding.tvTimeSuperHourValue, binding.tvTimeSuperMinValue, binding.tvTimeSuperSecValue)
    }

    /**
     * Each tick updates the PC digits and any created detail dialog. At zero the countdown is
     * stopped, the panel shows stopped, and a refetch rebuilds the state through the pcUserInfo
     * observer.
     */
    private fun updatePcCountdown(t: Long) {
        updatePcTimeDisplay(t)
        timeAllDetailDialog?.onPcCountdown(t)
        if (t <= 0L) {
            loginViewModel.stopPcCountdown()
            showPcStopped()
            refreshData()
        }
    }

    /**
     * At zero this also switches the PC panel to stopped, not only the super display.
     */
    private fun updateSuperCountdown(t: Long) {
        updateSuperTimeDisplay(t)
        timeAllDetailDialog?.onSuperCountdown(t)
        if (t <= 0L) {
            loginViewModel.stopSuperCountdown()
            showPcStopped()
            refreshData()
        }
    }

    /**
     * CDKey ticks use the PC digit views, matching the CDKey branch of applyPcUserInfo. At zero
     * the running state is left unchanged and only a refetch is made.
     */
    private fun updateCdKeyCountdown(t: Long) {
        updatePcTimeDisplay(t)
        timeAllDetailDialog?.onCdKeyCountdown(t)
        if (t <= 0L) {
            loginViewModel.stopCdKeyCountdown()
            refreshData()
        }
    }

    private fun resetTimeDisplay() {
        binding.tvTimePcHourValue.text = "-"
        binding.tvTimePcMinValue.text = "-"
        binding.tvTimePcSecValue.text = "-"
        binding.tvTimePcHourValue.typeface = TypefaceUtils.getTypeface()
        binding.tvTimePcMinValue.typeface = TypefaceUtils.getTypeface()
        binding.tvTimePcSecValue.typeface = TypefaceUtils.getTypeface()
    }

    /**
     * Checks in order: a request is pending, then info has loaded, then expiry is above 0. Only
     * then does it open PcTimeDialog with START when paused or STOP when running. The dialog is
     * given this fragment, which exposes startPcTime and stopPcTime.
     */
    private fun showPcToggleDialog() {
        if (!hasPcResponse) {
            ToastUtils.showResource(R.string.common_requesting)
            return
        }
        loginViewModel.pcUserInfo.value?.let { info ->
            val allTime = info.expiry_time_samp ?: 0L
            if (allTime > 0) {
                if (pcTimePause) {
                    PcTimeDialog(this).setAction(PcTimeDialog.Action.PC_START).show()
                } else {
                    PcTimeDialog(this).setAction(PcTimeDialog.Action.PC_STOP).show()
                }
            } else {
                ToastUtils.showResource(R.string.mine_charge_time)
            }
        }?: run {
            ToastUtils.showResource(R.string.mine_unsync_status)
        }
    }

    /**
     * The dialog is shown first, then filled. Common time is expiry minus CDKey with missing
     * values read as 0, e.g. 5000 minus 2000 gives 3000. Super and CDKey time are passed through
     * as they are, null included.
     */
    private fun showTimeAllDetailDialog() {
        if (timeAllDetailDialog == null) {
            timeAllDetailDialog = TimeAllDetailDialog(requireContext())
        }
        timeAllDetailDialog?.show()
        val superTime = loginViewModel.pcUserInfo.value?.superTime
        timeAllDetailDialog?.setSuperTime(superTime)
        val totalTime = loginViewModel.pcUserInfo.value?.expiry_time_samp ?: 0L
        val cdKeyTime = loginViewModel.pcUserInfo.value?.cdKeyTime ?: 0L
        timeAllDetailDialog?.setCommonTime(totalTime - cdKeyTime)
        timeAllDetailDialog?.setCdKeyTime(loginViewModel.pcUserInfo.value?.cdKeyTime)
    }

    /**
     * Runs in NetCoroutineContext. It shows the dialog with the remaining common time, then loads
     * the user setting to set the auto-switch state. Responses that are not a PCResponse are
     * ignored.
     */
    private fun showRemainTimeMoreDialog() {
        lifecycleScope.launch(NetCoroutineContext) {
            if (remainTimeMoreDialog == null) {
                // The callback sends the opposite of the value it receives, so setAutoSwitchTime
                // requests the flipped state.
                remainTimeMoreDialog = RemainTimeMoreDialog(requireContext()) { autoSwitchTime ->
                    //更新 更多 对话框内自动切换时间段按钮状态
                    setAutoSwitchTime(!autoSwitchTime)
                }
            }
            remainTimeMoreDialog?.show()
            loginViewModel.pcUserInfo.value?.let { pcUserInfo ->
                val totalTime = pcUserInfo.expiry_time_samp ?: 0L
                val cdKeyTime = pcUserInfo.cdKeyTime
                mainTypeface.let { remainTimeMoreDialog?.setRemainTime(it, totalTime - cdKeyTime) }
            }

            when (val pcUserSettingInfo = loginViewModel.getPcUserSetting()) {
                is PCResponse -> {
                    when (pcUserSettingInfo.status) {
                        ResponseStatus.SUCCESS -> {
                            // The switch is shown as on only when is_use_pause_time() returns 1; a
                            // null data counts as off.
                            val autoSwitchOpen = pcUserSettingInfo.data?.is_use_pause_time() == 1
                            remainTimeMoreDialog?.setAutoSwitch(autoSwitchOpen)
                        }
                        ResponseStatus.TOKEN_EXPIRE -> {
                            ToastUtils.showMessage(pcUserSettingInfo.msg)
                        }
                        else -> {
                            // Any other status shows a tip dialog with the error code and message
                            // on separate lines.
                            DialogHelper.showTipDialog(
                                requireContext(),
                                getString(R.string.mine_get_setting_info_failure),
                                getString(R.string.common_error_code, "${pcUserSettingInfo.code}\n${pcUserSettingInfo.msg}"),
                                false,
                                null,
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This fragment is not registered as an event subscriber, but it still posts MenuClickEvent to
     * the default EventBus.
     */
    override fun useEventBus(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragmentBinding {
        return MineFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Clicks that ClickUtils flags as too fast are dropped before any branch runs.
     */
    override fun onClick(view: View?) {
        if (ClickUtils.isFastClick()) return
        when (view?.id) {
            // Profile-related views send a logged-out user to login and open the profile screen
            // otherwise.
            R.id.tv_user_name,
            R.id.tv_un_login_tips,
            R.id.tv_edit,
            R.id.iv_edit,
            R.id.iv_user_icon -> {
                if (loginViewModel.isLoggedIn().not()) {
                    LoginHelper(requireContext()).toLogin()
                } else {
                    TrackHelper.trackClick(1)
                    startActivity(Intent(requireContext(), ProfileActivity::class.java))
                }
            }
            // Needs login and either a network or a Wi-Fi connection before the member center
            // opens.
            R.id.view_vip_bg -> {
                if (loginViewModel.isLoggedIn().not()) {
                    LoginHelper(requireContext()).toLogin()
                    return
                }

                val validNetWork = CommonUtils.isNetworkConnected(requireContext())
                val validWifi = CommonUtils.isWifiConnected(requireContext())

                if (!validNetWork && !validWifi) {
                    ToastUtils.showMessage(getString(R.string.common_net_unable))
                    return
                }

                TrackHelper.trackClick(2)
                Intent(requireContext(), MemberCenterActivity::class.java).apply {
                    // -1 is sent when remainCommonTime has never been computed; openMemberUpdate
                    // uses 0 as its fallback instead.
                    putExtra("remain_time", remainCommonTime ?: -1L)
                }.run {
                    startActivity(this)
                }
            }
            // Starts a refetch and plays the icon animation when the view's drawable is an
            // AnimatedVectorDrawable.
            R.id.view_refresh_pc -> {
                refreshData()
                (view as? ImageView)?.drawable?.let {
                    if (it is AnimatedVectorDrawable) {
                        it.start()
                    }
                }
            }
            R.id.tv_status_super_value,
            R.id.tv_status_pc_more,
            R.id.iv_pc_more,
            R.id.iv_super_more -> showTimeAllDetailDialog()
            R.id.tv_member_update, R.id.iv_member_update -> showNoTimeDialog()
            R.id.iv_timing_super -> openMemberUpdate()
            R.id.iv_menu -> EventBus.getDefault().post(MenuClickEvent(false))
            // Login is required before the pause and resume dialog can open.
            R.id.tv_state_button_pc -> {
                if (!loginViewModel.isLoggedIn()) {
                    LoginHelper(requireContext()).toLogin()
                    return
                }
                showPcToggleDialog()
            }
        }
    }

    /**
     * finishRefresh runs after fetchPcUserInfo returns inside the coroutine. When logged out, the
     * display is reset and the refresh ends at once.
     */
    private fun refreshData() {
        if (loginViewModel.isLoggedIn()) {
            lifecycleScope.launch {
                loginViewModel.fetchPcUserInfo()
                binding.srlRefresh.finishRefresh()
            }
        } else {
            resetPcTimeDisplay()
            binding.srlRefresh.finishRefresh()
        }
    }

    /**
     * Runs on each userBean change. Logged-in users get their avatar reloaded; logged-out users
     * get dashes and the default pause-capable labels.
     */
    private fun refreshPcState() {
        if (loginViewModel.isLoggedIn()) {
            binding.ivUserIcon.refreshIcon()
        } else {
            resetPcTimeDisplay()
            binding.tvAccPcType.text = resources.getString(R.string.common_timing_acc)
            binding.tvTypePc.text = resources.getString(R.string.common_type_time_can_pause)
        }
    }

    /**
     * Besides the dashes, this sets pcTimePause to true through showPcStopped.
     */
    private fun resetPcTimeDisplay() {
        binding.tvTimePcHourValue.text = "-"
        binding.tvTimePcMinValue.text = "-"
        binding.tvTimePcSecValue.text = "-"
        showPcStopped()
    }

    /**
     * Opens the upgrade screen only when info has loaded and remainCommonTime is above 0.
     * Otherwise it asks to recharge and opens the member center without the remain_time extra.
     */
    private fun showNoTimeDialog() {
        if (loginViewModel.pcUserInfo.value != null && (remainCommonTime ?: 0L) > 0) {
            openMemberUpdate()
        } else {
            DialogHelper.showConfirmDialog(
                requireContext(),
                getString(R.string.common_no_time),
                getString(R.string.common_buy_time_tips),
                getString(R.string.common_recharge),
                false,
            ) { confirm ->
                if (confirm) {
                    startActivity(Intent(requireContext(), MemberCenterActivity::class.java))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun openMemberUpdate() {
        startActivity(Intent(requireContext(), MemberUpdateActivity::class.java).apply {
            putExtra("remain_time", remainCommonTime ?: 0L)
        })
    }

    /**
     * Posts a plain string message on MessageBus for whichever listener stops the PC accelerator.
     */
    private fun stopAccelerationPc() {
        LogUtils.logWithTag("SHOULD_STOP_ACCELERATOR", "MineFragment, stopAccelerationPc")
        MessageBus.getInstance().post("should_stop_accelerator")
    }

    private fun stopBoxAccelerator() {
        MessageBus.getInstance().post("should_stop_box_accelerator")
    }

    /**
     * hasPcResponse stays false until the response is handled. On success the accelerator is told
     * to stop, the panel shows stopped and the super countdown ends. Failures show retMsg, or a
     * generic network error when it is null. The click is tracked at once, whatever the result.
     */
    fun stopPcTime() {
        hasPcResponse = false
        lifecycleScope.launch {
            when (val result = loginViewModel.requestStopPcTime()) {
                is NResponse -> {
                    when (result.status) {
                        ResponseStatus.SUCCESS -> {
                            stopAccelerationPc()
                            showPcStopped()
                            loginViewModel.stopSuperCountdown()
                            ToastUtils.showResource(R.string.mine_pause_success)
                        }
                        else -> {
                            val msg = result.retMsg ?: getString(R.string.common_net_error)
                            ToastUtils.showMessage(msg)
                        }
                    }
                }
            }
            hasPcResponse = true
        }
        TrackHelper.trackClick(4)
    }

    /**
     * On success this only switches the labels to running; no countdown is started here.
     */
    fun startPcTime() {
        hasPcResponse = false
        lifecycleScope.launch {
            when(val result = loginViewModel.requestStartPcTime()) {
                is NResponse -> {
                    when(result.status) {
                        ResponseStatus.SUCCESS -> {
                            showPcRunning()
                            ToastUtils.showResource(R.string.mine_recover_success)
                        }
                        else -> {
                            val msg = result.retMsg ?: getString(R.string.common_net_error)
                            ToastUtils.showMessage(msg)
                        }
                    }
                }
            }
            hasPcResponse = true
        }
        TrackHelper.trackClick(4)
    }

    /**
     * Keeps the status text, button text and pcTimePause consistent, so the next toggle offers
     * stop.
     */
    private fun showPcRunning() {
        binding.tvStatusPcValue.text = TimeFormatUtils.getRunningText(requireContext())
        binding.tvStateButtonPc.text = resources.getString(R.string.common_stop)
        pcTimePause = false
    }

    /**
     * After this, pcTimePause is true, so the next toggle offers start.
     */
    private fun showPcStopped() {
        binding.tvStatusPcValue.text = resources.getString(R.string.mine_state_stop)
        binding.tvStateButtonPc.text = resources.getString(R.string.mine_start)
        pcTimePause = true
    }

    /**
     * onResume and onHiddenChanged both mark the app visible, because showing a hidden fragment
     * does not call onResume.
     */
    override fun onResume() {
        super.onResume()
        AppStateHelper.setVisible(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            AppStateHelper.setVisible(true)
        }
    }

    /**
     * The dialog switch changes only after the server confirms; on failure the server message is
     * shown and the switch keeps its old state.
     */
    private fun setAutoSwitchTime(autoSwitch: Boolean) {
        lifecycleScope.launch (NetCoroutineContext) {
            when(val pcRetInfo = loginViewModel.updateAutoSwitch(autoSwitch)) {
                is PCResponse -> {
                    when (pcRetInfo.status) {
                        ResponseStatus.SUCCESS -> {
                            remainTimeMoreDialog?.setAutoSwitch(autoSwitch)
                        }
                        else -> {
                            ToastUtils.showMessage(pcRetInfo.msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same handling as setAutoSwitchTime, but it suspends in the caller's coroutine instead of
     * launching its own.
     */
    suspend fun setAutoSwitchTime2(autoSwitch: Boolean) {
        when(val pcRetInfo = loginViewModel.updateAutoSwitch(autoSwitch)) {
            is PCResponse -> {
                when (pcRetInfo.status) {
                    ResponseStatus.SUCCESS -> {
                        remainTimeMoreDialog?.setAutoSwitch(autoSwitch)
                    }
                    else -> {
                        ToastUtils.showMessage(pcRetInfo.msg)
                    }
                }
            }
        }
    }

    /**
     * Returns true only for SUCCESS and tracks only then. Unlike stopPcTime, it leaves the UI, the
     * countdowns and hasPcResponse untouched.
     */
    suspend fun stopPcByActTimeEnd(): Boolean {
        val result = loginViewModel.requestStopPcTime()
        when (result.status) {
            ResponseStatus.SUCCESS -> {
                TrackHelper.trackClick(4)
                return true
            }
            else -> {
                return false
            }
        }
    }
}
