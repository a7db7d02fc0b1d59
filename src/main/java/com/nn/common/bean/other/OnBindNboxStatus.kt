package com.nn.common.bean.other

/** The box was bound or unbound. */
class OnBindNboxStatus
