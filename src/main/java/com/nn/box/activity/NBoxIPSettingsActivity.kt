/*
 * Shows the box's LAN address, MAC, model, firmware and Wi-Fi name, first from what is already
 * stored and then again after a router refresh. The address is taken from the router URL and the
 * other facts from preferences. Any missing value shows the unknown text.
 */
package com.nn.box.activity

import android.net.Uri
import androidx.databinding.DataBindingUtil
import app.modules.common.manager.RouterManager
import app.shared.common.util.PreferenceUtils
import com.nn.box.R
import com.nn.common.base.BaseActivity
import com.nn.common.config.AppConfig
import com.nn.common.utils.ToastUtils
import shared.app.box.databinding.ActivityNboxIpSettingsBinding

/**
 * The box's network facts, read-only: its address on the LAN, MAC (in pairs), model, firmware and
 * Wi-Fi name. The stored facts show at once and are re-read from the router.
 */
class NBoxIPSettingsActivity : BaseActivity<ActivityNboxIpSettingsBinding>() {

    override fun isTitleBarEnabled(): Boolean = true

    override fun dataBinding(): ActivityNboxIpSettingsBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_nbox_ip_settings)

    override fun initData() {
        binding.tvTitle.text = getString(R.string.box_ip_settings_title)
        showFacts()
        // The callback may arrive after the screen is gone; on success the facts are read again
        // from the same sources, and on failure the stored facts stay on screen.
        RouterManager.refresh { found ->
            if (isFinishing || isDestroyed) return@refresh
            if (found) showFacts() else ToastUtils.show(R.string.box_data_req_fail)
        }
    }

    private fun showFacts() {
        val unknown = getString(R.string.box_unknown_value)
        // Only the host part of the router URL is kept, so scheme, port and path are dropped; a
        // URL without a host shows the unknown text.
        binding.tvIpValue.text = Uri.parse(AppConfig.getRouterUrl()).host ?: unknown
        val mac = PreferenceUtils.getString("last_nbox_mac", "")
        binding.tvMacValue.text = when {
            mac.isEmpty() -> unknown
            // A bare 12-character MAC is grouped in pairs, e.g. "A1B2C3D4E5F6" becomes
            // "A1:B2:C3:D4:E5:F6"; any other length is shown as stored.
            mac.length == 12 -> mac.chunked(2).joinToString(":")
            else -> mac
        }
        binding.tvModelValue.text = PreferenceUtils.getString("last_nbox_model", unknown)
        binding.tvRomVersionValue.text = PreferenceUtils.getString("last_nbox_fwver", unknown)
        binding.tvWifiValue.text = PreferenceUtils.getString("last_nbox_wifi", unknown)
    }
}
