package com.nn.common.bean.acc

/** A package change for the game lists: [type] 1 = added or replaced, 2 = removed. */
data class LocalGameUpdateParam(val packageName: String, val type: Int)
