package com.nn.common.db.table

/**
 * Task type labels are stored as literal text; changing a value changes its matches.
 */
const val ACCELERATE_TASK = "加速任务"
const val DOWNLOAD_TASK = "下载任务"
const val INSTALL_TASK = "安装任务"
