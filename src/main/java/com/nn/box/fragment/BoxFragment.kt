/*
 * Runs the box screen, which switches between an add-device pitch, a no-device layout, a no-Wi-Fi
 * layout and the bound-device list by toggling view visibility. initData creates deviceListAdapter
 * and starts a timer that calls setDisplay every 5000 ms; onResume and the network, bind and
 * acceleration events also call setDisplay. setDisplay shows the disconnected layout unless a
 * token exists and the user is logged in; otherwise showBinded refreshes deviceNetList and runs
 * BindedDeviceLoader. Binding goes through a login check and a location-permission flow into
 * BindNBoxActivity, while picking a game goes through GameSelectActivity and returns in
 * onActivityResult.
 */
package com.nn.box.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nn.box.R
import com.nn.box.activity.BindNBoxActivity
import com.nn.box.activity.GameSelectActivity
import com.nn.box.activity.NBoxSettingsActivity
import com.nn.box.activity.ToolsActivity
import com.nn.box.adapter.BoxBannerAdapter
import com.nn.box.adapter.DeviceListAdapter
import com.nn.box.adapter.FunAdapter
import com.nn.box.bean.BoxFunBean
import com.nn.box.bean.DeviceBean
import com.nn.box.databinding.FragmentBoxBinding
import com.nn.common.activity.VideoPlayActivity
import com.nn.common.base.BaseFragment
import com.nn.common.bean.box.DeviceNetBean
import com.nn.common.bean.other.AccStatusEvent
import com.nn.common.bean.other.MenuClickEvent
import com.nn.common.bean.other.OnBindNboxStatus
import com.nn.common.bean.other.OnNboxAccStopped
import com.nn.common.bean.other.OnNetChanged
import com.nn.common.config.AppConfig
import com.nn.common.config.UserConfig
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.common.data.viewmodel.LoginViewModel
import com.nn.common.db.table.DeviceGameBean
import com.nn.common.db.table.GameBean
import com.nn.common.factory.RepositoryFactory
import com.nn.common.factory.ViewModelFactories
import com.nn.common.indicator.EllipseIndicator
import com.nn.common.utils.CommonUtils
import com.nn.common.utils.DialogHelper
import com.nn.common.utils.EventUtils
import com.nn.common.utils.LogUtils
import com.nn.common.utils.PackageUtils
import com.nn.common.utils.PermissionUtils
import com.nn.common.utils.SpUtils
import com.nn.common.utils.ToastUtils
import com.nn.common.utils.view.ViewVisibilityUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class BoxFragment : BaseFragment<FragmentBoxBinding>(), View.OnClickListener {
    /**
     * Set when the user chooses to open system settings from the permission dialog; onResume reads
     * it once, clears it and opens binding if location permission is now held.
     */
    private var gotoSettings = false
    /**
     * Created in initData; the timer, the click handlers and the event handlers all use it, so it
     * must be set before any of them run.
     */
    internal lateinit var deviceListAdapter: DeviceListAdapter
    /**
     * Created by startStatusCheck and cancelled in onDestroy.
     */
    private var timer: Timer? = null
    /**
     * Guards loadBanner against starting a second request while one is running; it is set inside
     * the coroutine and cleared once getBanners returns.
     */
    private var loadingBanner = false
    /**
     * Request code that the device-item callback passes to startActivityForResult and that
     * onActivityResult matches.
     */
    private val SELECT_GAME = 1

    /**
     * Replaced, not appended to, by each requestDevicesNetInfo call in showBinded; internal
     * visibility lets code in the same module read it.
     */
    internal var deviceNetList: MutableList<DeviceNetBean> = ArrayList()

    // 是否是第一次加载
    private var isFirstLoading = true

    /**
     * The factories need requireContext, so the first access must come after the fragment is
     * attached.
     */
    private val loginViewModel by viewModels<LoginViewModel> { ViewModelFactories.createLoginFactory(requireContext()) }
    internal val boxViewModel by viewModels<BoxRepository> { ViewModelFactories.createBoxFactory(requireContext()) }

    // 在 Fragment 中初始化
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 处理返回结果
                showBinded(true)
            }
        }

    /**
     * A logged-out user is sent to login and nothing else happens. If the user is logged in, every
     * branch except choosing system settings ends in onLocationGranted, so the binding screen
     * opens whether or not permission was granted. The stored flag picks the path: after a
     * recorded refusal the system request runs directly, and a further denial offers settings;
     * with no refusal recorded, an in-app confirm dialog comes first.
     */
    private fun requestLocationPermission() {
        if (!loginViewModel.isLoggedIn()) {
            PackageUtils.gotoLogin(requireContext())
            return
        }
        if (PermissionUtils.hasPermissions(requireActivity(), PermissionUtils.LOCATION_PERMISSIONS)) {
            onLocationGranted()
        } else {
            // True once a denial has been recorded, so the in-app explanation dialog is skipped.
            if (SpUtils.getBoolean("is_loc_permission_refuse", false)) {
                PermissionUtils.requestPermissions(requireActivity(), PermissionUtils.LOCATION_PERMISSIONS, 1) { granted ->
                    if (granted) {
                        onLocationGranted()
                    } else {
                        SpUtils.putBoolean("is_loc_permission_refuse", true)
                        PermissionUtils.showSettingsDialog(
                            requireActivity(),
                            getString(R.string.box_location_title),
                            getString(R.string.box_location_content)
                        ) { gotoSetting ->
                            if (gotoSetting) {
                                // No launch here; onResume picks this up when the user comes back
                                // from settings.
                                gotoSettings = true
                            } else {
                                onLocationGranted()
                            }
                        }
                    }
                }
            } else {
                // 弹dialog弹窗
                DialogHelper.showConfirmDialog(
                    requireContext(),
                    getString(R.string.box_location_title),
                    getString(R.string.box_location_content),
                    false,
                    getString(R.string.cancel),
                    getString(R.string.box_allow), true
                ) { isOk ->
                    if (isOk) {
                        PermissionUtils.requestPermissions(requireActivity(), PermissionUtils.LOCATION_PERMISSIONS, 1) { granted ->
                            if (granted) {
                                onLocationGranted()
                            } else {
                                // Recording the denial makes the next attempt skip the in-app
                                // dialog and take the system-request path above.
                                SpUtils.putBoolean("is_loc_permission_refuse", true)
                                onLocationGranted()
                            }
                        }
                    } else {
                        onLocationGranted()
                    }
                }
            }
        }
    }

    /**
     * Launches through activityResultLauncher, so a RESULT_OK return from the binding screen calls
     * showBinded(true). The launcher is registered at field initialisation because the Activity
     * Result API requires registration before the fragment is created.
     */
    private fun onLocationGranted() {
        activityResultLauncher.launch(Intent(requireContext(), BindNBoxActivity::class.java))
    }

    /**
     * Loads the config only when no buy link is stored yet, then reads it again, so both purchase
     * views end up visible exactly when a link exists after that optional load.
     */
    private fun checkBuyLink() {
        lifecycleScope.launch {
            if (UserConfig.getBuyLink().isNullOrEmpty()) {
                boxViewModel.loadConfig()
            }
            if (UserConfig.getBuyLink().isNullOrEmpty()) {
                ViewVisibilityUtils.gone(binding.layoutAddDevice.tvGotoBuy)
                ViewVisibilityUtils.gone(binding.layoutAddDevice.tvNoBox)
            } else {
                ViewVisibilityUtils.visible(binding.layoutAddDevice.tvGotoBuy)
                ViewVisibilityUtils.visible(binding.layoutAddDevice.tvNoBox)
            }
        }
    }

    /**
     * Copies the identity fields, always starts as not connected and picks a device image from the
     * type. For example, type "XBOX" lowercases to "xbox" and gets the Xbox icon, while a null or
     * unrecognised type falls to the PS5 icon.
     */
    internal fun convertToDeviceBean(bean: DeviceGameBean): DeviceBean {
        val deviceBean = DeviceBean()
        deviceBean.ip = bean.ip
        deviceBean.mac = bean.mac
        deviceBean.currentGame = bean.game
        deviceBean.type = bean.type
        deviceBean.name = bean.name

        deviceBean.isConnected = false
        // Both sides are lowercased, so the match ignores case.
        val imgResId = when (bean.type?.lowercase()) {
            "Switch".lowercase() -> R.mipmap.ic_game_device_switch
            "XBox".lowercase() -> R.mipmap.ic_game_device_xbox
            "PS5".lowercase() -> R.mipmap.ic_game_device_ps5
            else -> R.mipmap.ic_game_device_ps5
        }
        deviceBean.imgResId = imgResId

        return deviceBean
    }

    /**
     * Fills the add-device layout with five fixed feature cards in a horizontal list; every item
     * is non-null, so listOfNotNull keeps all five.
     */
    private fun initFunctionList() {
        binding.layoutAddDevice.recyclerView.apply {
            val funList = listOfNotNull(
                BoxFunBean(
                    this.context.getString(R.string.box_fun_title1),
                    this.context.getString(R.string.box_fun_tip1),
                    R.mipmap.ic_support_all_game,
                ),
                BoxFunBean(
                    this.context.getString(R.string.box_fun_title2),
                    this.context.getString(R.string.box_fun_tip2),
                    R.mipmap.ic_box_stable_opti,
                ),
                BoxFunBean(
                    this.context.getString(R.string.box_fun_title3),
                    this.context.getString(R.string.box_fun_tip3),
                    R.mipmap.ic_ai_node,
                ),
                BoxFunBean(
                    this.context.getString(R.string.box_fun_title4),
                    this.context.getString(R.string.box_fun_tip4),
                    R.mipmap.ic_suitable_wifi,
                ),
                BoxFunBean(
                    this.context.getString(R.string.box_fun_title5),
                    this.context.getString(R.string.box_fun_tip5),
                    R.mipmap.ic_good_cpu,
                )
            )
            val funAdapter = FunAdapter(requireContext())
            funAdapter.setItems(funList)
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = funAdapter
            // Turns off the over-scroll edge effect on the horizontal strip.
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * The lock covers only the check and the launch; the flag itself is flipped inside the
     * coroutine.
     */
    @Synchronized
    private fun loadBanner() {
        if (loadingBanner) {
            return
        }
        val bannerAdapter = binding.banner.adapter as BoxBannerAdapter
        // Fetches only while the adapter holds no banners, so once data is set, the calls from
        // onResume and onHiddenChanged do nothing.
        if (bannerAdapter.realCount == 0) {
            ViewVisibilityUtils.visible(binding.ivBannerPlace)
            ViewVisibilityUtils.gone(binding.banner)
            lifecycleScope.launch {
                loadingBanner = true
                val bannerList = boxViewModel.getBanners("1")
                loadingBanner = false
                // On a null or empty result the placeholder stays visible, and tapping it calls
                // loadBanner again.
                if (bannerList.isNullOrEmpty()) {
                    return@launch
                }
                ViewVisibilityUtils.gone(binding.ivBannerPlace)
                ViewVisibilityUtils.visible(binding.banner)
                //设置数据
                bannerAdapter.setDatas(bannerList)
                bannerAdapter.notifyDataSetChanged()
                // With more than one banner the pager is moved to item 1; any exception thrown
                // there is printed and ignored.
                if (bannerList.size > 1) {
                    try {
                        binding.banner.setCurrentItem(1)
                        binding.banner.setCurrentItem(1, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Fetches the config behind a loading dialog only when no video URL is stored; if the URL is
     * still missing afterwards, a failure toast is shown instead of the player.
     */
    private fun playIntroduce() {
        lifecycleScope.launch {
            if (UserConfig.getIntroduceVideoUrl().isNullOrEmpty()) {
                DialogHelper.showLoading(requireContext(), true)
                boxViewModel.loadConfig()
                DialogHelper.dismissLoading()
            }
            if (UserConfig.getIntroduceVideoUrl().isNullOrEmpty()) {
                ToastUtils.show(R.string.box_data_req_fail)
                return@launch
            }
            VideoPlayActivity.start(requireContext(), UserConfig.getIntroduceVideoUrl())
        }
    }

    /**
     * Chooses between the disconnected layout and showBinded. It is launched on lifecycleScope so
     * that calls made from the timer thread touch views on the main thread, and the context check
     * skips work once the fragment is detached.
     */
    private fun setDisplay(isManual: Boolean = false) {
        lifecycleScope.launch {
            if (context == null) {
                return@launch
            }
            if (TextUtils.isEmpty(AppConfig.getToken())) {
                showDisconnectedLayout()
            } else {
                if (!loginViewModel.isLoggedIn()) {
                    showDisconnectedLayout()
                } else {
                    showBinded(isManual)
                }
            }
        }
    }

    /**
     * isManual marks a user- or resume-driven refresh, as opposed to an automatic one from the
     * timer or an event. Without Wi-Fi it shows the remembered list, or the not-connected layout
     * if the adapter is empty, then refreshes net info and stops. With Wi-Fi it adjusts the
     * layouts, shows the loading or error state and then runs BindedDeviceLoader.
     */
    private fun showBinded(isManual: Boolean = false) {
        if (context == null) {
            return
        }
        // Clears the adapter when no bound devices are returned; the rest of the method does not
        // wait for this coroutine.
        lifecycleScope.launch {
            val list = boxViewModel.getBoundDevices()
            if (list.isNullOrEmpty()) {
                deviceListAdapter.setDevices(emptyList())
            }
        }
        with(binding) {
            if (!CommonUtils.isWifiConnected(requireContext())) {
                ViewVisibilityUtils.gone(layoutAddDevice.root)
                ViewVisibilityUtils.gone(layoutNoDevice.root)
                ViewVisibilityUtils.gone(tvAccTitle)
                ViewVisibilityUtils.visible(ivLeigodAcc)
                ViewVisibilityUtils.visible(tvConnectMethod)
                ViewVisibilityUtils.visible(tvDeviceManager)
                ViewVisibilityUtils.visible(tvDeviceList)
                if (deviceListAdapter.getDevices().isNullOrEmpty()) {
                    ViewVisibilityUtils.visible(layoutNetworkNotConnect.root)
                    ViewVisibilityUtils.gone(layoutDeviceList.root)
                } else {
                    ViewVisibilityUtils.gone(layoutNetworkNotConnect.root)
                    ViewVisibilityUtils.visible(layoutDeviceList.root)
                    ViewVisibilityUtils.visible(layoutDeviceList.tvCheck)
                    ViewVisibilityUtils.gone(layoutDeviceList.ivArrowGo)
                    layoutDeviceList.tvErrorTip.text =
                        getString(R.string.box_connect_to_last_box) // 连接记忆中的盒子
                    ViewVisibilityUtils.visible(layoutDeviceList.rlNetworkUnavailable)
                }
                lifecycleScope.launch {
                    deviceNetList = boxViewModel.requestDevicesNetInfo()
                }
                // return@with leaves only the with block, which ends the method, so the Wi-Fi path
                // below is skipped.
                return@with
            }
            // isShown is true only when the view and all its ancestors are visible. For example, a
            // no-device layout shown by applyConnectedState survives automatic ticks but is
            // replaced by the list when isManual is true.
            if (!(layoutAddDevice.root.isShown || layoutNoDevice.root.isShown) || isManual) {
                ViewVisibilityUtils.gone(layoutNetworkNotConnect.root)
                ViewVisibilityUtils.gone(layoutAddDevice.root)
                ViewVisibilityUtils.visible(layoutDeviceList.root)
                ViewVisibilityUtils.gone(layoutNoDevice.root)
            }
            if (!layoutAddDevice.root.isShown) {
                ViewVisibilityUtils.gone(tvAccTitle)
                ViewVisibilityUtils.visible(ivLeigodAcc)
                ViewVisibilityUtils.visible(tvConnectMethod)
                ViewVisibilityUtils.visible(tvDeviceManager)
                ViewVisibilityUtils.visible(tvDeviceList)
            }
            // With no devices, a manual refresh forces the loader and hides the error, while an
            // automatic one shows the loader only if no error is on screen, so a shown error is
            // not covered by a spinner every 5 s.
            if (deviceListAdapter.getDevices().isNullOrEmpty()) {
                if (isManual) {
                    ViewVisibilityUtils.visible(layoutDeviceList.llLoading.root)
                    ViewVisibilityUtils.gone(layoutDeviceList.llError.root)
                } else {
                    if (!layoutDeviceList.llError.root.isShown) {
                        ViewVisibilityUtils.visible(layoutDeviceList.llLoading.root)
                    }
                }
            } else {
                ViewVisibilityUtils.gone(layoutDeviceList.llLoading.root)
                ViewVisibilityUtils.gone(layoutDeviceList.llError.root)
            }
            // deviceNetList is assigned before the loader is built, so the loader works with the
            // fresh list; it is passed !isManual.
            lifecycleScope.launch {
                deviceNetList = boxViewModel.requestDevicesNetInfo()
                BindedDeviceLoader(binding, this@BoxFragment, !isManual).load()
            }
        }
    }

    /**
     * A logged-out user gets the disconnected layout; otherwise the no-device layout is shown
     * along with the list and manager headers.
     */
    internal fun applyConnectedState() {
        if (!loginViewModel.isLoggedIn()) {
            showDisconnectedLayout()
            return
        }
        with(binding) {
            ViewVisibilityUtils.gone(layoutNetworkNotConnect.root)
            ViewVisibilityUtils.gone(layoutAddDevice.root)
            ViewVisibilityUtils.gone(layoutDeviceList.root)
            ViewVisibilityUtils.visible(layoutNoDevice.root)
            ViewVisibilityUtils.visible(tvDeviceList)
            ViewVisibilityUtils.visible(tvDeviceManager)
        }
    }

    /**
     * Shows the add-device pitch and the plain title, and hides all device-list controls.
     */
    internal fun showDisconnectedLayout() {
        with(binding) {
            ViewVisibilityUtils.gone(tvDeviceList)
            ViewVisibilityUtils.gone(tvDeviceManager)
            ViewVisibilityUtils.gone(layoutNetworkNotConnect.root)
            ViewVisibilityUtils.visible(layoutAddDevice.root)
            ViewVisibilityUtils.gone(layoutDeviceList.root)
            ViewVisibilityUtils.gone(layoutNoDevice.root)
            ViewVisibilityUtils.visible(tvAccTitle)
            ViewVisibilityUtils.gone(ivLeigodAcc)
            ViewVisibilityUtils.gone(tvConnectMethod)
        }
    }

    /**
     * Timer runs its task on its own background thread, first at delay 0 and then every 5000 ms.
     * Each tick hops onto lifecycleScope; the first tick passes true to setDisplay and later ticks
     * pass false.
     */
    private fun startStatusCheck() {
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // 获取状态
                lifecycleScope.launch {
                    setDisplay(isFirstLoading)
                    isFirstLoading = false
                }
            }
        }, 0, 5000)
    }

    /**
     * Stops future ticks; the field keeps the cancelled timer.
     */
    private fun stopStatusCheck() {
        timer?.cancel()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoxBinding {
        return FragmentBoxBinding.inflate(inflater, container, false)
    }

    /**
     * Left empty; the timer and the EventBus registration are released in onDestroy.
     */
    override fun releaseResources() {
    }

    /**
     * Handles only an OK result for SELECT_GAME. The game is read from a bundle stored under
     * "gameBean" inside the extras. The device whose key equals "deviceKey" gets the game in the
     * adapter, and the repository is updated; only the first match is changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.log("resultCode=${resultCode}")
        if (SELECT_GAME == requestCode && Activity.RESULT_OK == resultCode) {
            val selectedGame = data?.extras?.getBundle("gameBean")?.getParcelable<GameBean>("gameBean")
            val key = data?.getStringExtra("deviceKey")
            val list = deviceListAdapter.getDevices()
            if (list != null) {
                for (device in list) {
                    if (device.key == key) {
                        device.currentGame = selectedGame
                        // The zone is the area flagged selected, or else the first area in the
                        // list, or none when the list is empty.
                        val selectZone =
                            selectedGame?.areaDTOS?.firstOrNull { it.selected }
                                ?: selectedGame?.areaDTOS?.firstOrNull()
                        deviceListAdapter.updateGame(device, selectedGame, selectZone)
                        lifecycleScope.launch {
                            boxViewModel.updateDeviceGame(DeviceGameBean(device.mac ?: "", selectedGame, device.name, device.ip, device.mac, device.type, device.isConnected))
                        }
                        break
                    }
                }
                // Refreshes the whole list even when no device matched the key.
                deviceListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Routes every listener set in bindClickListeners. The check buttons reuse the login and
     * permission flow, and error_action forces a manual reload.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_nn_box -> {
                EventUtils.track(1)
                requestLocationPermission()
            }

            R.id.btn_check_wifi, R.id.tv_check -> {
                requestLocationPermission()
            }

            R.id.error_action -> {
                showBinded(true)
            }

            R.id.iv_banner_place -> {
                loadBanner()
            }

            R.id.tv_tool_box, R.id.iv_tool_box -> {
                startActivity(Intent(requireContext(), ToolsActivity::class.java))
            }

            R.id.iv_menu -> EventBus.getDefault().post(MenuClickEvent(false))
            R.id.csl_know_acc_box -> {
                playIntroduce()
            }

            R.id.tv_device_manager -> {
                startActivity(Intent(requireContext(), NBoxSettingsActivity::class.java))
            }

            R.id.tv_goto_buy -> {
                CommonUtils.openUrl(requireContext(), UserConfig.getBuyLink())
            }
        }
    }

    /**
     * Undoes the EventBus registration made in initData and stops the timer before calling super.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopStatusCheck()
        super.onDestroy()
    }

    /**
     * A network change triggers an automatic refresh, so isManual is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnNetChanged) {
        setDisplay()
    }

    /**
     * When the fragment is shown again it marks the box page visible and retries the banner;
     * hiding it changes nothing here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            RepositoryFactory.setBoxPageVisible(true)
            loadBanner()
        }
    }

    override fun onResume() {
        super.onResume()
        RepositoryFactory.setBoxPageVisible(true)
        loadBanner()
        // Completes the settings path begun in requestLocationPermission: binding opens only if
        // permission was granted in settings.
        if (gotoSettings) {
            gotoSettings = false
            if (PermissionUtils.hasPermissions(requireActivity(), PermissionUtils.LOCATION_PERMISSIONS)
            ) {
                onLocationGranted()
            }
        }
        // The adapter status is refreshed first, then a manual layout refresh runs, then the buy
        // link is checked.
        deviceListAdapter.refreshStatus()
        setDisplay(true)
        checkBuyLink()
    }

    /**
     * Registers for EventBus and sets up the banner and list. deviceListAdapter is created before
     * startStatusCheck because the first tick, at delay 0, reaches showBinded, which uses it. The
     * buy views are shown here only if a link is already stored; checkBuyLink in onResume updates
     * them later.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        if (UserConfig.getBuyLink().isNotEmpty()) {
            with(binding.layoutAddDevice) {
                ViewVisibilityUtils.visible(tvGotoBuy)
                ViewVisibilityUtils.visible(tvNoBox)
            }
        }
        binding.banner
            .setAdapter(BoxBannerAdapter())
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setIndicator(EllipseIndicator(requireContext()))
            .setOnBannerListener(BannerPageClickListener)
        // The last argument is the item callback for choosing a game: it opens GameSelectActivity
        // with the device's plate id, key and name, plus the current game ids when a game is set.
        deviceListAdapter = DeviceListAdapter(this, requireContext(), boxViewModel, DeviceItemBindCallback, DeviceItemRemoveCallback, object :
            Function1<Int, Unit> {
            override fun invoke(position: Int) {
                deviceListAdapter.getDevices()?.let { list ->
                    if (position >= list.size) {
                        return
                    }
                    val device = list[position]
                    val plateId = device.id
                    val gameBean = device.currentGame

                    // Without a plate id, game selection cannot start, so only a toast is shown.
                    if (plateId == null) {
                        ToastUtils.show(R.string.box_unknown_id)
                    } else {
                        val intent = Intent(requireContext(), GameSelectActivity::class.java)
                        intent.putExtra("PlateId", plateId.toInt())
                        intent.putExtra("deviceKey", device.key)
                        intent.putExtra("DeviceName", device.name)
                        gameBean?.let {
                            intent.putExtra("GameBaseId", gameBean.gameBaseId)
                            intent.putExtra("gameAreaId", gameBean.areaId)
                        }
                        // The result comes back in onActivityResult under SELECT_GAME.
                        startActivityForResult(intent, SELECT_GAME)
                    }
                }
            }
        })
        with(binding.layoutDeviceList.recyclerView) {
            // Disables item animations, so the frequent full refreshes from the timer and events
            // redraw without animating.
            itemAnimator = null
            adapter = deviceListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        startStatusCheck()
        loadBanner()
        initFunctionList()
    }

    /**
     * Every listener is this fragment, so all taps are handled in onClick.
     */
    override fun bindClickListeners() {
        with(binding) {
            layoutAddDevice.llNnBox.setOnClickListener(this@BoxFragment)
            layoutDeviceList.llError.errorAction.setOnClickListener(this@BoxFragment)
            layoutNetworkNotConnect.btnCheckWifi.setOnClickListener(this@BoxFragment)
            ivBannerPlace.setOnClickListener(this@BoxFragment)
            ivToolBox.setOnClickListener(this@BoxFragment)
            tvToolBox.setOnClickListener(this@BoxFragment)
            ivMenu.setOnClickListener(this@BoxFragment)
            layoutAddDevice.cslKnowAccBox.setOnClickListener(this@BoxFragment)
            tvDeviceManager.setOnClickListener(this@BoxFragment)
            layoutDeviceList.tvCheck.setOnClickListener(this@BoxFragment)
            layoutAddDevice.tvGotoBuy.setOnClickListener(this@BoxFragment)
        }
    }

    /**
     * After a change in bind status, the display is recomputed, the bind status is refreshed and
     * the adapter is emptied, so the next showBinded starts from the no-device state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBindNboxStatus) {
        setDisplay()
        lifecycleScope.launch {
            boxViewModel.refreshBindStatus()
        }
        deviceListAdapter.setDevices(emptyList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccStatusEvent) {
        // isAcc can be null; in that case the handler returns before refreshing. On start, the
        // zone is the selected area, else the first one, as in onActivityResult.
        when (event.isAcc()) {
            true -> deviceListAdapter.onAccStarted(
                event.getKey(),
                areaDto = event.getGameBean()?.areaDTOS?.firstOrNull { it.selected }
                    ?: event.getGameBean()?.areaDTOS?.firstOrNull()
            )
            false -> deviceListAdapter.onAccStopped(event.getKey())
            else -> return
        }
        deviceListAdapter.notifyDataSetChanged()
        setDisplay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnNboxAccStopped) {
        // The event can arrive while the fragment is detached or before initData has created the
        // adapter, so both are checked first.
        if (context != null) {
            if (this::deviceListAdapter.isInitialized) {
                deviceListAdapter.onNboxAccStopped()
            }
        }
    }
}
