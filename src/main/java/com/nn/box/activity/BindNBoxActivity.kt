/*
 * bind shows the checking view, asks RouterManager to find the connected box, and on success reads
 * the stored MAC and posts it to the bind endpoint on an IO thread. The reply picks onBound or
 * showFailure; retry reruns the whole chain, while Done only closes the screen.
 */
package com.nn.box.activity

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.modules.common.manager.RouterManager
import app.modules.common.net.result.ResponseStatus
import app.shared.common.util.PreferenceUtils
import com.google.gson.reflect.TypeToken
import com.nn.box.R
import com.nn.common.base.BaseActivity
import com.nn.common.bean.other.NResponse
import com.nn.common.bean.other.OnBindNboxStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.core.common.net.api.client.ApiWrapper
import org.greenrobot.eventbus.EventBus
import shared.app.box.databinding.ActivityBindBoxBinding

/**
 * Binds the box the phone is connected to: reads the router's facts, then binds the box's MAC to
 * the account through the backend. Success shows the box, answers RESULT_OK and posts
 * [OnBindNboxStatus]; a failure shows why, with a retry.
 */
class BindNBoxActivity : BaseActivity<ActivityBindBoxBinding>() {

    override fun isTitleBarEnabled(): Boolean = true

    override fun dataBinding(): ActivityBindBoxBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_bind_box)

    override fun initView() {
        binding.tvTitle.text = getString(R.string.box_binding_title)
        binding.layoutChecking.btnRetry.setOnClickListener { bind() }
        binding.layoutSuccess.btnDone.setOnClickListener { finish() }
    }

    override fun initData() {
        bind()
    }

    private fun bind() {
        showChecking()
        RouterManager.refresh { found ->
            if (isFinishing || isDestroyed) return@refresh
            if (!found) {
                showFailure(getString(R.string.box_binding_no_box))
                return@refresh
            }
            // Read after the router check, from the key that BoxStateManager clears when no box is
            // bound.
            val mac = PreferenceUtils.getString("last_nbox_mac", "")
            lifecycleScope.launch {
                val response = withContext(Dispatchers.IO) {
                    val api = ApiWrapper.getInstance()
                    try {
                        api.post<NResponse<Any>>(api.api("box/bind"), object : TypeToken<NResponse<Any>>() {}.type, mapOf("mac" to mac))
                    } catch (e: Exception) {
                        // Any exception becomes null, which shows the generic request-failure text
                        // instead of ending the coroutine with an error.
                        null
                    }
                }
                when {
                    response == null -> showFailure(getString(R.string.box_data_req_fail))
                    // Only a SUCCESS status binds; any other status shows the backend's retMsg, or
                    // a stock failure text when that is null.
                    response.status == ResponseStatus.SUCCESS -> onBound()
                    else -> showFailure(response.retMsg ?: getString(R.string.box_binding_failure))
                }
            }
        }
    }

    private fun onBound() {
        // The result is set before the screen closes, so the caller gets RESULT_OK whether Done or
        // back ends it.
        setResult(Activity.RESULT_OK)
        binding.layoutChecking.root.visibility = View.GONE
        binding.layoutSuccess.root.visibility = View.VISIBLE
        val unknown = getString(R.string.box_unknown_value)
        // A missing wifi or model value shows the unknown text, e.g. a stored model with no wifi
        // gives the unknown name on the first line.
        binding.layoutSuccess.tvBoxInfo.text =
            getString(R.string.box_wifi_name_full, PreferenceUtils.getString("last_nbox_wifi", unknown)) + "\n" +
                getString(R.string.box_model_type_full, PreferenceUtils.getString("last_nbox_model", unknown))
        // The same event BoxStateManager posts after it re-reads the binding.
        EventBus.getDefault().post(OnBindNboxStatus())
    }

    private fun showChecking() {
        binding.layoutSuccess.root.visibility = View.GONE
        binding.layoutChecking.root.visibility = View.VISIBLE
        binding.layoutChecking.pbChecking.visibility = View.VISIBLE
        binding.layoutChecking.tvCheckingState.text = getString(R.string.box_binding_checking)
        binding.layoutChecking.btnRetry.visibility = View.GONE
    }

    /**
     * The checking layout stays up with the spinner hidden and retry shown; the success layout is
     * not touched.
     */
    private fun showFailure(reason: String) {
        binding.layoutChecking.pbChecking.visibility = View.GONE
        binding.layoutChecking.tvCheckingState.text = reason
        binding.layoutChecking.btnRetry.visibility = View.VISIBLE
    }
}
