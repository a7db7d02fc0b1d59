package com.nn.box.bean

import androidx.annotation.DrawableRes

/** One feature card of the add-box page. */
data class BoxFunBean(val title: String, val tip: String, @DrawableRes val iconRes: Int)
