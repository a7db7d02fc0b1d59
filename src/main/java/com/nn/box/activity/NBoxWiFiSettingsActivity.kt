/*
 * Shows the last saved box Wi-Fi SSID and lets the user switch to a form that changes the SSID and
 * password. The tv_alter button serves both modes: in view mode it opens the form, and in edit
 * mode it submits once all three fields hold non-blank text. Text watchers recolor that button as
 * the fields fill. Leaving with text in any field asks for confirmation first. Submission checks
 * the input locally, shows a loading dialog and passes the request to BoxRepository with a
 * ModifyRouterCallback that reports the outcome.
 */
package com.nn.box.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.nn.box.R
import com.nn.common.base.BaseActivity
import app.modules.box.databinding.ActivityNboxWifiSettingsBinding
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.common.utils.DialogHelper
import app.modules.common.util.KeyboardUtils
import com.nn.common.utils.SpUtils
import com.nn.common.utils.ToastUtils
import app.modules.common.util.ext.focus
import com.nn.common.utils.ext.gone
import com.nn.common.utils.ext.visible
import org.jetbrains.anko.textColor

/**
 * WiFi设置
 */
class NBoxWiFiSettingsActivity : BaseActivity<ActivityNboxWifiSettingsBinding>(),
    View.OnClickListener, TextWatcher {

    override fun isDataBound(): Boolean = true

    override fun dataBinding(): ActivityNboxWifiSettingsBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_nbox_wifi_settings)
    }

    override fun bindListeners() {
        binding.tvAlter.setOnClickListener(this)
        binding.etSsidInput.addTextChangedListener(this)
        binding.etPwdInput.addTextChangedListener(this)
        binding.etConfirmInput.addTextChangedListener(this)
    }

    override fun initData() {
        initStatusBar(true)
        // When nothing is stored under this key, the unknown-value string is shown instead.
        val lastWifi = SpUtils.getString("last_nbox_wifi", null)
        binding.tvSsidValue.text = lastWifi
            ?: getString(R.string.box_unknown_value)
        // Starts in view mode with layoutAlter hidden, so back presses skip the unsaved-input
        // check until editing begins.
        exitEditMode()
    }

    override fun onBackPressed() {
        // The discard prompt applies only in edit mode, and the text is trimmed, so fields holding
        // only spaces count as empty.
        if (binding.layoutAlter.visibility == View.VISIBLE) {
            val ssid = binding.etSsidInput.text.toString().trim()
            val pwd = binding.etPwdInput.text.toString().trim()
            val confirm = binding.etConfirmInput.text.toString().trim()

            if (!TextUtils.isEmpty(ssid) || !TextUtils.isEmpty(pwd) || !TextUtils.isEmpty(confirm)) {
                DialogHelper.showConfirmDialog(
                    this, getString(R.string.box_quit_edit_title),
                    getString(R.string.box_quit_edit_content),
                    getString(R.string.box_quit_edit), true
                ) {
                    // The flag is true only when the user confirms, so cancelling keeps the
                    // activity open.
                    if (it)
                        super.onBackPressed()
                }
                // Returns so the activity is not closed before the dialog is answered.
                return
            }
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_alter) {
            // The visibility of layoutInfo tells the mode: enterEditMode hides it and exitEditMode
            // shows it.
            if (binding.layoutInfo.visibility == View.VISIBLE)
                enterEditMode()
            else {
                //格式正确下修改参数
                if (isFormComplete())
                    // isFormComplete only checks that the trimmed fields are non-empty;
                    // submitWifiSettings enforces the detailed rules.
                    submitWifiSettings()

            }
        }

    }

    /**
     * 进入编辑状态
     */
    private fun enterEditMode() {
        binding.layoutInfo.gone()
        binding.layoutAlter.visible()
        binding.tvPwdTip.visible()
        binding.tvAlter.text = getString(R.string.box_save)
        // The button stays grey until afterTextChanged finds all three fields filled.
        binding.tvAlter.textColor =
            ContextCompat.getColor(
                this@NBoxWiFiSettingsActivity,
                R.color.common_B2B2B2
            )
        binding.etSsidInput.focus()
        binding.etPwdInput.focus()
        binding.etConfirmInput.focus()
    }

    /**
     * 退出编辑状态
     */
    private fun exitEditMode() {
        binding.layoutInfo.visible()
        binding.layoutAlter.gone()
        binding.tvPwdTip.gone()
        binding.tvAlter.text = getString(R.string.box_alter)
        binding.tvAlter.textColor =
            ContextCompat.getColor(
                this@NBoxWiFiSettingsActivity,
                R.color.common_333333
            )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit to any of the three watched fields, so the button color follows
        // form completeness as the user types.
        if (isFormComplete()) {
            binding.tvAlter.textColor = ContextCompat.getColor(this@NBoxWiFiSettingsActivity, R.color.common_20C5CE)
        } else {
            binding.tvAlter.textColor = ContextCompat.getColor(this@NBoxWiFiSettingsActivity,R.color.common_B2B2B2)
        }
    }

    /**
     * 保存WiFi设置
     */
    private fun submitWifiSettings() {
        // The text is read untrimmed, so the space checks below also catch leading or trailing
        // spaces that isFormComplete ignored.
        val ssid = binding.etSsidInput.text.toString()
        val password = binding.etPwdInput.text.toString()
        val confirmPassword = binding.etConfirmInput.text.toString()
        KeyboardUtils.hideSoftInput(this)
        if (ssid.isEmpty()) {
            ToastUtils.show(R.string.box_wifi_ssid_hint)
            return
        }
        if (password.isEmpty()) {
            ToastUtils.show(R.string.box_password_hint)
            return
        }
        if (confirmPassword.isEmpty()) {
            ToastUtils.show(R.string.box_password_confirm_hint)
            return
        }

        if (ssid.contains(" ")) {
            ToastUtils.show(R.string.box_ssid_no_black)
            return
        }

        if (password.contains(" ") || confirmPassword.contains(" ")) {
            ToastUtils.show(R.string.box_password_no_black)
            return
        }

        // For example, an 11-character SSID is rejected, while one of 10 or fewer characters
        // passes.
        if (ssid.length > 10) {
            ToastUtils.show(R.string.box_ssid_wrong)
            return
        }

        // Both entries must be 8 to 16 characters long; for example, a 7-character password fails
        // here before the two values are compared.
        if (password.length < 8 || confirmPassword.length < 8 || password.length > 16 || confirmPassword.length > 16) {
            ToastUtils.show(R.string.box_password_wrong)
            return
        }

        // Checked after the format rules, so a mismatch is reported only when both values have
        // already passed them.
        if (password != confirmPassword) {
            ToastUtils.show(R.string.box_password_diff)
            return
        }

        // ModifyRouterCallback dismisses this dialog in both onSuccess and onFailure.
        DialogHelper.showLoading(this, false)
        BoxRepository.modifyRouter(ssid, password, ModifyRouterCallback())
    }

    /**
     * Trimming first makes whitespace-only input count as missing; spacing and length rules are
     * left to submitWifiSettings.
     */
    private fun isFormComplete(): Boolean {
        val ssid = binding.etSsidInput.text.toString().trim()
        val password = binding.etPwdInput.text.toString().trim()
        val confirmPassword = binding.etConfirmInput.text.toString().trim()
        return ssid.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty()
    }

}
