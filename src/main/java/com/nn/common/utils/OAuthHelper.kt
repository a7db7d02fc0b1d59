/*
 * Packs the four sign-in values into an AuthResult and broadcasts them, as string extras under
 * ACTION_AUTH_RESULT, to a single named package. The extra keys openid, access_token, pay_token
 * and auth_time match the link's fragment names.
 */
package com.nn.common.utils

import android.app.Activity
import android.content.Intent

/**
 * Hands the result of a web sign-in (the `auth://…#openid=&access_token=&pay_token=&auth_time=`
 * link of the mobile-login page) back to the app that asked for it.
 */
object OAuthHelper {
    /** The broadcast action the asking app receives the result with. */
    const val ACTION_AUTH_RESULT = "com.nn.accelerator.box.action.AUTH_RESULT"

    data class AuthResult(val openId: String, val accessToken: String, val payToken: String, val authTime: String)

    fun buildAuthResult(openId: String, accessToken: String, payToken: String, authTime: String): AuthResult =
        AuthResult(openId, accessToken, payToken, authTime)

    /** Sends [result] to [packageName] only; nothing is sent without a package. */
    fun sendAuthResult(activity: Activity, packageName: String, result: AuthResult) {
        /**
         * An empty package returns before any intent is built; setPackage below limits delivery to
         * receivers in that one package.
         */
        if (packageName.isEmpty()) return
        val intent = Intent(ACTION_AUTH_RESULT).apply {
            setPackage(packageName)
            putExtra("openid", result.openId)
            putExtra("access_token", result.accessToken)
            putExtra("pay_token", result.payToken)
            putExtra("auth_time", result.authTime)
        }
        activity.sendBroadcast(intent)
    }
}
