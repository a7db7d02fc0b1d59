/*
 * Fills the same envelope role as NResponse but with an integer code. netError's null code, or any
 * code other than 0 and 401 (for example 500), gives FAILURE.
 */
package com.nn.common.bean.other

import app.modules.common.net.result.ResponseStatus

/** The PC account service's envelope: code 0 is success, 401 an expired token. */
class PCResponse<T>(val code: Int?, val msg: String?, val data: T?) {
    val status: ResponseStatus
        get() = when (code) {
            0 -> ResponseStatus.SUCCESS
            401 -> ResponseStatus.TOKEN_EXPIRE
            else -> ResponseStatus.FAILURE
        }

    companion object {
        fun <T> netError(): PCResponse<T> = PCResponse(null, null, null)
    }
}
