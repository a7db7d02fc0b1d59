/*
 * One kind, printed by name in EventLogger.log.
 */
package core.lib.common.util

/** Kind of an [EventLogger] entry. */
enum class LogCategory {
    BUSINESS
}
