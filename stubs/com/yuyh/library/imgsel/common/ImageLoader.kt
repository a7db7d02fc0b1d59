// Stand-in for the image selector library's (com.yuyh.library.imgsel, not served) loader contract:
// how the picture list draws one picture.
package com.yuyh.library.imgsel.common

import android.content.Context
import android.widget.ImageView

fun interface ImageLoader {
    /** Shows the picture at [path] in [imageView]. */
    fun displayImage(context: Context, path: String, imageView: ImageView)
}
