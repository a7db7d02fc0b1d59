package com.nn.common.bean.other

/** Acceleration through the box stopped. */
class OnNboxAccStopped
