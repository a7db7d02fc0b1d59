/*
 * Shows the paired box's cached Wi-Fi name, firmware version and MAC address, and routes taps
 * either to sub-screens or to restart, reset and unbind requests on the router. Each of those
 * three requests follows the same chain: a confirm dialog, a loading indicator, a RouterApi call,
 * and a JsonCallback that hides the loading and shows a success dialog or a failure toast. A call
 * counts as successful only when the response and its data are both non-null and data.isSuccess is
 * true. The activity listens on EventBus from initView until onDestroy, and in that window a
 * network-change event dismisses the restart success dialog held in the dialog field.
 */
package com.nn.box.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.shared.box.api.router.RouterApi
import app.shared.box.api.router.RouterStatus
import app.shared.box.databinding.ActivityNboxSettingsBinding
import app.lib.common.network.callback.JsonCallback
import app.shared.common.state.BoxStateManager
import app.shared.common.util.AppNavigator
import com.nn.common.utils.DialogHelper
import com.nn.common.utils.EventTracker
import app.shared.common.util.PreferenceUtils
import com.nn.common.utils.ToastUtils
import com.nn.common.utils.view.ViewVisibilityUtils
import com.nn.box.R
import com.nn.box.bean.OptRouter
import com.nn.box.bean.UnbindRouter
import com.nn.common.base.BaseActivity
import com.nn.common.bean.other.MainTab
import com.nn.common.bean.other.OnNetChanged
import com.nn.common.bean.other.TabType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for all six clickable views, so a single onClick dispatches on the
 * view id.
 */
class NBoxSettingsActivity : BaseActivity<ActivityNboxSettingsBinding>(), View.OnClickListener {
    /**
     * Set only by showRestartSuccessDialog, so it stays null until a restart succeeds, and it is
     * read only by onEvent.
     */
    private var dialog: Dialog? = null

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun dataBinding(): ActivityNboxSettingsBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_nbox_settings)
    }

    override fun initView() {
        // Paired with unregister in onDestroy; without this call onEvent would never receive
        // OnNetChanged.
        EventBus.getDefault().register(this)
        binding.layoutWifiSetting.setOnClickListener(this)
        binding.layoutNetSetting.setOnClickListener(this)
        binding.layoutHostDeviceManager.setOnClickListener(this)
        binding.tvRestart.setOnClickListener(this)
        binding.tvReset.setOnClickListener(this)
        binding.tvUnbind.setOnClickListener(this)
    }

    override fun initData() {
        setStatusBarDarkMode(true)

        binding.tvTitle.text = getString(R.string.box_device_manager)

        // Values come from preferences under these keys, and a missing key leaves the row showing
        // empty text.
        val wifiName = PreferenceUtils.getString("last_nbox_wifi", "")
        binding.tvWifiSettingValue.text = wifiName
        // 固件版本
        binding.tvRomVersionValue.text = PreferenceUtils.getString("last_nbox_fwver", "")

        // mac地址，2位字节一组，中间‘:’ 分割
        val mac = PreferenceUtils.getString("last_nbox_mac", "")
        // Only a bare 12-character string is split into pairs, e.g. "A1B2C3D4E5F6" becomes
        // "A1:B2:C3:D4:E5:F6".
        val macFormat = if (mac.length == 12) {
            mac.substring(0, 2) + ":" +
            mac.substring(2, 4) + ":" +
            mac.substring(4, 6) + ":" +
            mac.substring(6, 8) + ":" +
            mac.substring(8, 10) + ":" +
            mac.substring(10, 12)
        } else {
            // Any other length is shown unchanged, including an empty string or a value that
            // already has colons (17 characters).
            mac
        }

        binding.tvMacValue.text = macFormat

        ViewVisibilityUtils.updateVisibility(binding.layoutNetSetting)
    }

    override fun onClick(v: View?) {
        // A null view yields a null id that matches no branch, so nothing happens.
        when (v?.id) {
            R.id.layout_wifi_setting -> { // 设置Wi-Fi
                EventTracker.trackBoxSetting(1)
                startActivity(Intent(this, NBoxWiFiSettingsActivity::class.java))
            }
            R.id.layout_net_setting -> { // 设置IP
                EventTracker.trackBoxSetting(2)
                startActivity(Intent(this, NBoxIPSettingsActivity::class.java))
            }
            R.id.layout_host_device_manager -> {
                startActivity(Intent(this, HostDeviceManagerActivity::class.java))
            }
            R.id.tv_restart -> {
                EventTracker.trackBoxSetting(3)
                DialogHelper.showConfirmDialog(this, getString(R.string.box_is_to_reboot_title),
                              getString(R.string.box_is_to_reboot_content),
                              false,
                              getString(R.string.box_cancel),
                              getString(R.string.box_reboot_now),
                              false) {
                                  // Only a true answer sends the request; otherwise the dialog
                                  // closes and nothing is sent.
                                  if (it) {
                                      // Shown before the request starts; both callback paths below
                                      // hide it again.
                                      DialogHelper.showLoading(this, false)
                                      RouterApi.restart(object : JsonCallback<OptRouter> {
                                          override fun onSuccess(optRouter: OptRouter?) {
                                              DialogHelper.hideLoading()
                                              // A response without data, or with isSuccess false,
                                              // is treated the same as a network failure.
                                              if (null != optRouter && null != optRouter.data && optRouter.data!!.isSuccess) {
                                                  showRestartSuccessDialog()
                                              } else {
                                                  ToastUtils.show(R.string.box_restart_failure)
                                              }
                                          }

                                          override fun onFailure(e: Throwable) {
                                              DialogHelper.hideLoading()
                                              ToastUtils.show(R.string.box_restart_failure)
                                          }
                                      })
                                  }
                              }
            }
            R.id.tv_reset -> {
                EventTracker.trackBoxSetting(4)
                DialogHelper.showConfirmDialog(this, getString(R.string.box_reset_title),
                              getString(R.string.box_reset_content),
                              false,
                              getString(R.string.box_cancel),
                              getString(R.string.box_reset_now),
                              false) {
                                  if (it) {
                                      DialogHelper.showLoading(this, false)
                                      // Set before the request and cleared first in both
                                      // callbacks, so the flag cannot stay true after a success or
                                      // an error.
                                      RouterStatus.setResetting(true)
                                      RouterApi.reset(object : JsonCallback<OptRouter> {
                                          override fun onSuccess(optRouter: OptRouter?) {
                                              RouterStatus.setResetting(false)
                                              DialogHelper.hideLoading()
                                              if (null != optRouter && null != optRouter.data && optRouter.data!!.isSuccess) {
                                                  showRecoverySuccessDialog()
                                              } else {
                                                  ToastUtils.show(R.string.box_submit_failure)
                                              }
                                          }

                                          override fun onFailure(e: Throwable) {
                                              RouterStatus.setResetting(false)
                                              DialogHelper.hideLoading()
                                              ToastUtils.show(R.string.box_submit_failure)
                                          }
                                      })
                                  }
                              }
            }
            R.id.tv_unbind -> {
                EventTracker.trackBoxSetting(0)
                // The Wi-Fi name falls back to the unknown label when its key is absent. The model
                // key defaults to null instead, so its fallback is applied by the elvis operator
                // two lines down.
                val wifiName = PreferenceUtils.getString("last_nbox_wifi", getString(R.string.box_unknown_value))
                val modelType = PreferenceUtils.getString("last_nbox_model", null)
                // Builds two lines joined by a newline, the Wi-Fi name and then the model, shown
                // as the detail text of the confirm dialog.
                val content = getString(R.string.box_wifi_name_full, wifiName) + "\n" +
                        getString(R.string.box_model_type_full, modelType ?: getString(R.string.box_unknown_value))
                DialogHelper.showDetailConfirmDialog(this, getString(R.string.box_unbind_title),
                               getString(R.string.box_unbind_content),
                               content,
                               false,
                               getString(R.string.box_cancel),
                               getString(R.string.box_unbind),
                               false) {
                                   if (it) {
                                       DialogHelper.showLoading(this, false)
                                       RouterApi.unbind(object : JsonCallback<UnbindRouter> {
                                           override fun onSuccess(unbindRouter: UnbindRouter?) {
                                               DialogHelper.hideLoading()
                                               if (null != unbindRouter && null != unbindRouter.data && unbindRouter.data!!.isSuccess) {
                                                   // After a successful unbind the box state is
                                                   // refreshed, but this screen stays open; no
                                                   // navigation happens here.
                                                   BoxStateManager.refresh()
                                                   ToastUtils.show(R.string.box_unbind_success)
                                               } else {
                                                   ToastUtils.show(R.string.box_submit_failure)
                                               }
                                           }

                                           override fun onFailure(e: Throwable) {
                                               DialogHelper.hideLoading()
                                               ToastUtils.show(R.string.box_submit_failure)
                                           }
                                       })
                                   }
                               }
            }
        }
    }

    /**
     * The refresh runs in the dialog's callback, so it happens only after the user acknowledges
     * the message, not when the reset succeeds.
     */
    private fun showRecoverySuccessDialog() {
        DialogHelper.showMessageDialog(this, getString(R.string.box_reminder),
                       getString(R.string.box_recovery_success),
                       false) { BoxStateManager.refresh() }
    }

    /**
     * Keeps the returned dialog so a later network change can close it without the user acting.
     */
    private fun showRestartSuccessDialog() {
        // kept so that a network change can dismiss it
        dialog = DialogHelper.showDismissibleMessageDialog(this, getString(R.string.box_reminder),
                                getString(R.string.box_restart_success),
                                false) {
            // The box tab is requested by event before returning to the main screen, so the main
            // screen can switch to that tab.
            EventBus.getDefault().post(MainTab(TabType.TAB_BOX))
            AppNavigator.returnToMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery to an activity that is being destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode makes dismiss run on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnNetChanged) {
        try {
            // The field is never reset after dismissal, so each later network change calls dismiss
            // again on the same dialog. Any exception this throws is printed and swallowed so the
            // event handler cannot crash the activity.
            if (null != dialog) dialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
