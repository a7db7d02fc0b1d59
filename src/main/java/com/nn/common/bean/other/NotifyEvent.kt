package com.nn.common.bean.other

/** Day or night theme changed. */
class NotifyEvent(val isNight: Boolean)
