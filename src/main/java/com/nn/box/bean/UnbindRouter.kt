package com.nn.box.bean

/** Answer of the router to an unbind. */
class UnbindRouter(var data: RouterResult? = null)
