/*
 * Account values come from the preferences through SpUtils, and endpoints come from string
 * resources. The endpoint readers need BaseApplication's instance, so call them only after its
 * onCreate.
 */
package com.nn.common.config

import com.nn.common.R
import com.nn.common.base.BaseApplication
import com.nn.common.utils.SpUtils

/** App-wide settings and the signed-in account's token and id. */
object AppConfig {
    /**
     * Null when no token is stored.
     */
    fun getToken(): String? = SpUtils.getString("token", null)

    /** The signed-in user's id, 0 when signed out. */
    fun getUserId(): Long = SpUtils.prefs().getLong("user_id", 0L)

    fun getWechatAppId(): String = BaseApplication.getContext().getString(R.string.wechat_app_id)

    fun getBaseUrl(): String = BaseApplication.getContext().getString(R.string.api_base_url)

    fun getRouterUrl(): String = BaseApplication.getContext().getString(R.string.router_base_url)
}
