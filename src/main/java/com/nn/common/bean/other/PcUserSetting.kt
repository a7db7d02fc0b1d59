/*
 * Gson fills usePauseTime from the JSON key is_use_pause_time; it stays null when that key is
 * absent.
 */
package com.nn.common.bean.other

import com.google.gson.annotations.SerializedName

/** The PC account's settings; is_use_pause_time 1 means the auto switch is on. */
class PcUserSetting(@SerializedName("is_use_pause_time") private val usePauseTime: Int?) {
    fun is_use_pause_time(): Int? = usePauseTime
}
