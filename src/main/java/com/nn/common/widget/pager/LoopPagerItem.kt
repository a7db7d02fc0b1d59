/*
 * A plain holder; a null image is handed to Glide as it is.
 */
package com.nn.common.widget.pager

/** One page of a [com.nn.common.widget.looppager.CustomLoopPager]: the address of its image. */
class LoopPagerItem {
    var image: String? = null
}
