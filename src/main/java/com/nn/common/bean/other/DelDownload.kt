package com.nn.common.bean.other

import java.io.File

/** Asks the main screen to delete a download: its file, and its record when [deleteRecord]. */
class DelDownload(val file: File?, val gameBaseId: String?, val deleteRecord: Boolean)
