package com.nn.common.bean.other

/** A tab's menu button was tapped; the main screen opens its side menu, or closes it when [close]. */
class MenuClickEvent(val close: Boolean)
