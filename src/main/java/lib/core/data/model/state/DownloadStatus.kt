/*
 * Enumerates download states. Stored rows hold IDLE as 0 through FAILED as 5.
 */
package lib.core.data.model.state

/**
 * State of a game download. Stored by ordinal in `download_info.state`, so new values go at the
 * end only.
 */
enum class DownloadStatus {
    IDLE,
    WAITING,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED
}
