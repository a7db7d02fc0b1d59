package com.nn.common.utils

import android.content.Context

/** Opens screens that live outside the module that asks for them. */
object RouterHelper {
    /** Opens sign-in. */
    fun toLogin(context: Context) = PackageUtils.gotoLogin(context)
}
