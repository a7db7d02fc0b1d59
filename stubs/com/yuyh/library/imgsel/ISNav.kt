// Stand-in for the image selector library's (com.yuyh.library.imgsel, not served) entry point:
// keeps the loader that draws the pictures and opens the picture list for a result.
package com.yuyh.library.imgsel

import android.app.Activity
import android.content.Intent
import com.yuyh.library.imgsel.common.ImageLoader
import com.yuyh.library.imgsel.config.ISListConfig
import com.yuyh.library.imgsel.ui.ISListActivity

class ISNav private constructor() {
    var imageLoader: ImageLoader? = null
        private set

    fun init(loader: ImageLoader) {
        imageLoader = loader
    }

    /**
     * Opens the list of the device's pictures; the chosen path comes back to [activity]'s
     * onActivityResult under [requestCode], as the one element of the String list extra "result".
     */
    fun toListActivity(activity: Activity, config: ISListConfig, requestCode: Int) {
        val intent = Intent(activity, ISListActivity::class.java).putExtra(ISListActivity.EXTRA_CONFIG, config)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        private val shared by lazy { ISNav() }

        @JvmStatic
        fun getInstance(): ISNav = shared
    }
}
