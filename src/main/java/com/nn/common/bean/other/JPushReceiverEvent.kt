package com.nn.common.bean.other

/** A pushed message was stored. */
class JPushReceiverEvent
