package com.nn.box.bean

/** What the box router answers to a command. */
class RouterResult(val isSuccess: Boolean)
