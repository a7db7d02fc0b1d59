/*
 * Handles the router-change response. It always dismisses the loading dialog, and it shows a
 * success toast and refreshes RouterManager only when the nested result reports success.
 */
package com.nn.box.activity

import com.nn.box.R
import com.nn.box.bean.ModifyRouter
import app.modules.common.manager.RouterManager
import app.lib.common.network.callback.JsonCallback
import com.nn.common.utils.DialogHelper
import com.nn.common.utils.ToastUtils

/**
 * 修改wifi接口返回
 */
class ModifyRouterCallback : JsonCallback<ModifyRouter> {
    override fun onSuccess(data: ModifyRouter?) {
        DialogHelper.dismissLoading()
        if (data?.data != null) {
            if (data.data!!.isSuccess) {
                ToastUtils.show(R.string.box_save_success)
                RouterManager.refresh()
                return
            }

        }
        // Reached when data or its inner data is null, or when isSuccess is false.
        ToastUtils.show(R.string.box_save_failure)
    }

    override fun onFailure(error: Throwable) {
        DialogHelper.dismissLoading()
        ToastUtils.show(R.string.box_save_failure)
    }
}
