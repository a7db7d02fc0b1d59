/*
 * Keeps both links in SpUtils under fixed keys, filled by BoxRepository.loadConfig; the readers
 * turn a missing value into an empty string, never null.
 */
package com.nn.common.config

import com.nn.common.utils.SpUtils

/** Links the backend's config hands out; empty until loaded. */
object UserConfig {
    fun getBuyLink(): String = SpUtils.getString("buy_link", null) ?: ""

    fun getIntroduceVideoUrl(): String = SpUtils.getString("introduce_video_url", null) ?: ""

    fun setConfig(buyLink: String?, introduceVideoUrl: String?) {
        SpUtils.put("buy_link", buyLink)
        SpUtils.put("introduce_video_url", introduceVideoUrl)
    }
}
