/*
 * Three outcomes, with an expired token kept apart from other failures.
 */
package app.modules.common.net.result

/** Outcome of a backend call, read from its envelope. */
enum class ResponseStatus {
    SUCCESS,
    TOKEN_EXPIRE,
    FAILURE
}
