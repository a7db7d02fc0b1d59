package com.nn.common.bean.other

/** A pay result: code 0 paid, -1 failed or cancelled. */
class PayEvent(val code: Int, val msg: String)
