/*
 * Builds two identical lookup tables that turn a DownloadStatus into the small case number a when
 * block branches on.
 */
package app.core.download.mappings

import lib.core.data.model.state.DownloadStatus

/**
 * Case numbers of the download button's `when` blocks, indexed by [DownloadStatus] ordinal:
 * 1 idle, 2 completed, 3 paused or failed, 4 downloading, 5 waiting; 0 falls to the else branch.
 * [switchMapOne] serves the "older version installed" branch, [switchMapTwo] the "not installed" one.
 */
object DownloadStatusSwitchMaps {
    @JvmField
    val switchMapOne: IntArray = caseNumbers()

    /**
     * Built by its own call, so writing into one array leaves the other unchanged.
     */
    @JvmField
    val switchMapTwo: IntArray = caseNumbers()

    private fun caseNumbers(): IntArray {
        // Sized by the enum, so every status has a slot; unassigned slots keep the default 0.
        val cases = IntArray(DownloadStatus.values().size)
        cases[DownloadStatus.IDLE.ordinal] = 1
        cases[DownloadStatus.COMPLETED.ordinal] = 2
        cases[DownloadStatus.PAUSED.ordinal] = 3
        cases[DownloadStatus.FAILED.ordinal] = 3
        cases[DownloadStatus.DOWNLOADING.ordinal] = 4
        cases[DownloadStatus.WAITING.ordinal] = 5
        return cases
    }
}
