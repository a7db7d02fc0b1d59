package com.nn.box.bean

/** Answer of the router to a restart or reset. */
class OptRouter(var data: RouterResult? = null)
