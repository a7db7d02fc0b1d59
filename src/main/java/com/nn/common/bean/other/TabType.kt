/*
 * The constants carry no codes; only their name and ordinal tell them apart.
 */
package com.nn.common.bean.other

/** The main screen's tabs. */
enum class TabType {
    TAB_BOX,
    TAB_MESSAGE,
    TAB_MINE
}
