package com.nn.common.bean.other

/** A package install was seen. */
class InstallEvent
