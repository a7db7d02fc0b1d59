// Stand-in for the image selector library's (com.yuyh.library.imgsel, not served) list settings,
// with the setters the app calls. The stand-in list offers single selection without camera or
// crop, which is what the app asks for; multiSelect, rememberSelected, maxNum, needCamera,
// needCrop and cropSize are kept but not acted on.
package com.yuyh.library.imgsel.config

import java.io.Serializable

class ISListConfig private constructor(builder: Builder) : Serializable {
    val multiSelect = builder.multiSelect
    val rememberSelected = builder.rememberSelected
    val maxNum = builder.maxNum
    val needCamera = builder.needCamera
    val needCrop = builder.needCrop
    val cropSize = builder.cropSize
    val btnBgColor = builder.btnBgColor
    val btnTextColor = builder.btnTextColor
    val statusBarColor = builder.statusBarColor
    val backResId = builder.backResId
    val title = builder.title
    val titleColor = builder.titleColor
    val titleBgColor = builder.titleBgColor

    class Builder {
        internal var multiSelect = true
        internal var rememberSelected = true
        internal var maxNum = 9
        internal var needCamera = true
        internal var needCrop = false
        internal var cropSize = intArrayOf(1, 1, 500, 500)
        internal var btnBgColor = 0
        internal var btnTextColor = 0
        internal var statusBarColor = 0
        internal var backResId = 0
        internal var title = ""
        internal var titleColor = 0
        internal var titleBgColor = 0

        fun multiSelect(value: Boolean) = apply { multiSelect = value }
        fun rememberSelected(value: Boolean) = apply { rememberSelected = value }
        fun maxNum(value: Int) = apply { maxNum = value }
        fun needCamera(value: Boolean) = apply { needCamera = value }
        fun needCrop(value: Boolean) = apply { needCrop = value }
        fun cropSize(aspectX: Int, aspectY: Int, outputX: Int, outputY: Int) =
            apply { cropSize = intArrayOf(aspectX, aspectY, outputX, outputY) }
        fun btnBgColor(value: Int) = apply { btnBgColor = value }
        fun btnTextColor(value: Int) = apply { btnTextColor = value }
        fun statusBarColor(value: Int) = apply { statusBarColor = value }
        fun backResId(value: Int) = apply { backResId = value }
        fun title(value: String) = apply { title = value }
        fun titleColor(value: Int) = apply { titleColor = value }
        fun titleBgColor(value: Int) = apply { titleBgColor = value }
        fun build() = ISListConfig(this)
    }
}
