package com.nn.common.bean.other

import com.nn.common.db.table.DownloadInfo

/** A download changed ([downloadInfo]) or records were reset or removed ([gameBaseIds]). */
class DownloadEvent(val downloadInfo: DownloadInfo?, val gameBaseIds: List<String>?)
