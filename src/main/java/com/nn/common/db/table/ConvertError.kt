package com.nn.common.db.table

/**
 * Why a download ended in error; kept as JSON in `download_info.convertError`.
 */
data class ConvertError(
    var code: Int = 0,
    var msg: String? = null
) {
    /** The code with the message, e.g. "404: Not Found", or the code alone without a message. */
    fun fullMsg(): String = if (msg.isNullOrEmpty()) "$code" else "$code: $msg"
}
