/*
 * Callers branch on status, which reads only retCode; success is parsed but never consulted.
 * netError's null retCode maps to FAILURE, as does any other code such as "500".
 */
package com.nn.common.bean.other

import app.modules.common.net.result.ResponseStatus

/** The backend's envelope: retCode "100" is success, "401" an expired token. */
class NResponse<T>(
    val retCode: String?,
    val retMsg: String?,
    val retData: T?,
    val success: Boolean?,
) {
    val status: ResponseStatus
        get() = when (retCode) {
            "100" -> ResponseStatus.SUCCESS
            "401" -> ResponseStatus.TOKEN_EXPIRE
            else -> ResponseStatus.FAILURE
        }

    companion object {
        /** What a call that never reached the backend returns. */
        fun <T> netError(): NResponse<T> = NResponse(null, null, null, false)
    }
}
