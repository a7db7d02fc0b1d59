// Stand-in for ARouter's Postcard: a route path plus the extras to start its activity with.
package com.alibaba.android.arouter.facade

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

class Postcard(val path: String) {
    val extras = Bundle()

    fun withString(key: String, value: String?): Postcard = apply { extras.putString(key, value) }

    fun withInt(key: String, value: Int): Postcard = apply { extras.putInt(key, value) }

    /** Starts the activity that declares [path]; a path no activity declares does nothing. */
    fun navigation(): Any? {
        val target = ARouter.getInstance().find(path) ?: return null
        val context = ARouter.getInstance().context
        context.startActivity(Intent(context, target).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return null
    }
}
