/*
 * Wraps one TabType value, fixed at construction, as a main tab.
 */
package com.nn.common.bean.other

class MainTab(
    //类型
    val tab: TabType
)
