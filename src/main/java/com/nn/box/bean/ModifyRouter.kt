package com.nn.box.bean

/** Answer of the router to a Wi-Fi change. */
class ModifyRouter(var data: RouterResult? = null)
